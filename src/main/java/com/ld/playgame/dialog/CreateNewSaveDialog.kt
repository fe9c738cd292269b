/*
 * Centered dialog that asks for a name for a new cloud save. show() builds it with an optional
 * onSave callback; onCreateView inflates the binding, and initView wires confirm and cancel.
 * Confirm accepts names of 2 to 30 characters, passing the text to onSave and dismissing;
 * otherwise a toast appears and the dialog stays open.
 */
package com.ld.playgame.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.playgame.databinding.DialogCreateNewSaveBinding

class CreateNewSaveDialog : BaseDialogFragment() {

    var mBinding: DialogCreateNewSaveBinding? = null


    override fun initView(view: View?) {
        mBinding?.tvConfirm?.setOnClickListener(this::onConfirmClick)
        mBinding?.tvCancel?.setOnClickListener(this::onCancelClick)
    }

    override fun gravity(): Int = Gravity.CENTER


    var onSave: ((name: String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogCreateNewSaveBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    private fun onConfirmClick(view: View) {
        // A missing binding or text counts as length 0, so it is rejected; for example "a" (1) and
        // any 31-character name fail, while "ab" (2) passes.
        val nameLength = this.mBinding?.etName?.text?.length ?: 0
        if (nameLength < 2 || nameLength > 30) {
            ToastUtils.showShort(R.string.cloud_save_input_char)
        } else {
            onSave?.invoke(this.mBinding?.etName?.text.toString())
            dismissDialog()
        }
    }

    private fun onCancelClick(view: View) {
        dismissDialog()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, onSave: ((name: String) -> Unit)?) {
            CreateNewSaveDialog().apply {
                this.onSave = onSave
            }.showDialog(fragmentManager)
        }
    }

}
