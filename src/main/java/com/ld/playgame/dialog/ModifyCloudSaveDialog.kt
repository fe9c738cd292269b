/*
 * Shows a centered dialog where the user types a name and, if it is 2 to 30 characters long,
 * passes it to a callback. show stores the callback and displays the dialog, onCreateView inflates
 * the binding, and initViews attaches the button handlers through that binding, so they do nothing
 * while it is still null.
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
import com.ld.playgame.databinding.DialogModifyCloudSaveBinding

class ModifyCloudSaveDialog : BaseDialogFragment() {
    var binding: DialogModifyCloudSaveBinding? = null
    var onConfirm: ((String) -> Unit)? = null

    private fun onCancelClick(view: View) {
        dismissDialog()
    }

    private fun onConfirmClick(view: View) {
        // 判断长度
        if (binding?.etName?.text.toString().length < 2 || binding?.etName?.text.toString().length > 30) {
            ToastUtils.showShort(R.string.cloud_save_input_char)
            return
        }
        // This is reached only after the length check passes, so the callback never receives a
        // rejected name.
        onConfirm?.invoke(binding?.etName?.text.toString())
        dismissDialog()
    }

    override fun initViews(view: View?) {
        binding?.tvCancel?.setOnClickListener { onCancelClick(it) }
        binding?.tvConfirm?.setOnClickListener { onConfirmClick(it) }
    }


    companion object {
        fun show(fragmentManager: FragmentManager, onConfirm: ((String) -> Unit)?) {
            val dialog = ModifyCloudSaveDialog()
            dialog.onConfirm = onConfirm
            dialog.showDialog(fragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = DialogModifyCloudSaveBinding.inflate(inflater, container, false)
        return binding?.root
    }

    //控制Dialog位置 居中
    override fun gravity(): Int {
        return Gravity.CENTER
    }
}
