/*
 * Shows a fixed maintenance notice taken from its layout. initView binds nothing and sets no
 * listeners, so the dialog carries no data or callbacks.
 */
package com.ld.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogMaintainBinding

/**
 * 维护提示
 */
class MaintainDialog : BaseDialogFragment() {

    var binding: DialogMaintainBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogMaintainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView(view: View?) {
    }

    companion object MaintainDialogFactory {
        /**
         * Returns the new dialog after showDialog, so callers can keep a reference to it.
         */
        fun show(
            fm: FragmentManager
        ) = MaintainDialog().apply {

            showDialog(fm)
        }
    }
}
