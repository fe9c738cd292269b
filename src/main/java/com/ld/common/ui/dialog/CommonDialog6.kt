/*
 * Shows a prompt dialog with a title, content, one positive button and a close icon. The companion
 * show passes the texts through the arguments Bundle, and initDialogViews reads them back. The
 * positive button runs positiveAction and then dismisses. The close icon only dismisses.
 */
package com.ld.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogCommon6Binding

/**
 * 通用提示Dialog对话框
 */
class CommonDialog6 : BaseDialogFragment() {
    var binding: DialogCommon6Binding? = null

    var positiveAction: (() -> Unit)? = null
    var negativeAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCommon6Binding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        // No view is hidden here; a missing key gives null, which leaves that text empty.
        val title = arguments?.getString("title")
        val content = arguments?.getString("content")
        val positiveButton = arguments?.getString("positiveButton")
        binding?.tvPositive?.text = positiveButton
        binding?.tvTitle?.text = title
        binding?.tvContent?.text = content

        binding?.tvPositive?.setOnClickListener {
            positiveAction?.invoke()
            safeDismiss()
        }
        // Closing through the icon dismisses without running either action.
        binding?.ivClose?.setOnClickListener {
            safeDismiss()
        }
    }

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            title: String,
            content: String,
            positiveButton: String,
            positiveAction: () -> Unit,
            negativeAction: (() -> Unit)? = null
        ) {
            val dialog = CommonDialog6()
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            args.putString("positiveButton", positiveButton)
            // The actions are fields and not arguments, so they are lost if the fragment is
            // re-created.
            dialog.positiveAction = positiveAction
            dialog.negativeAction = negativeAction
            dialog.arguments = args
            dialog.show(fragmentManager)
        }
    }
}
