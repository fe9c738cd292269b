/*
 * Full-width dialog anchored to the bottom that offers modify, delete and cancel actions for a
 * cloud save. show() builds an instance, stores the two optional callbacks and displays it.
 * onCreateView inflates the binding, and initView then attaches the click listeners. Modify and
 * delete run their callback, if one is set, before dismissing; cancel only dismisses.
 */
package com.ld.playgame.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.playgame.databinding.DialogCloudSaveManagerBinding

/**
 * 云存档管理Dialog
 */
class CloudSaveManagerDialog : BaseDialogFragment() {
    var mBinding: DialogCloudSaveManagerBinding? = null
    var onModify: (() -> Unit)? = null
    var onDelete: (() -> Unit)? = null

    override fun dialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun gravity(): Int = Gravity.BOTTOM

    override fun initView(view: View?) {
        // The binding must already be inflated here; if this ran before onCreateView, the
        // null-safe chain would leave all three targets without listeners.
        mBinding?.clDelete?.setOnClickListener(this::onDeleteClick)
        mBinding?.tvCancel?.setOnClickListener(this::onCancelClick)
        mBinding?.clModify?.setOnClickListener(this::onModifyClick)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogCloudSaveManagerBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    private fun onModifyClick(view: View) {
        onModify?.invoke()
        dismissDialog()
    }

    private fun onCancelClick(view: View) {
        dismissDialog()
    }

    private fun onDeleteClick(view: View) {
        onDelete?.invoke()
        dismissDialog()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, onModify: (() -> Unit)?, onDelete: (() -> Unit)?) {
            CloudSaveManagerDialog().apply {
                this.onModify = onModify
                this.onDelete = onDelete
            }.showDialog(fragmentManager)
        }
    }

}
