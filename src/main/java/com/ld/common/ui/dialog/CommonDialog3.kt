/*
 * Shows a full-width prompt dialog with a title, content, icon and two buttons. The companion show
 * packs the texts, icon resource and cancelable flag into the arguments Bundle, and
 * initDialogViews reads them back. Each text view is hidden when its string is null or empty, so a
 * caller drops a button by leaving its label empty. A button click runs the matching action stored
 * on the instance and then calls safeDismiss.
 */
package com.ld.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogCommon3Binding

/**
 * 通用提示Dialog对话框
 */
class CommonDialog3 @JvmOverloads constructor(val cancelable: Boolean = true) :
    BaseDialogFragment() {

    /**
     * Null until onCreateView inflates the layout, so every use goes through a safe call.
     */
    var binding: DialogCommon3Binding? = null

    /**
     * These are plain fields, so an instance the fragment manager re-creates has them null, and
     * its buttons then only dismiss.
     */
    var positiveAction: (() -> Unit)? = null
    var negativeAction: (() -> Unit)? = null

    /**
     * Back press and outside touch both follow the one cancelable flag, kept in arguments when
     * set, so a non-cancelable dialog closes only through its buttons.
     */
    override fun isBackCancelable(): Boolean {
        return arguments?.getBoolean("cancelable", cancelable) ?: cancelable
    }

    override fun isOutsideTouchCancelable(): Boolean {
        return arguments?.getBoolean("cancelable", cancelable) ?: cancelable
    }

    /**
     * MATCH_PARENT makes the dialog span the whole window width rather than wrap its content.
     */
    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCommon3Binding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        binding?.tvTitle?.let {
            val title = arguments?.getString("title")
            it.text = title
            // Hidden for both null and "", so the default "" from show hides the title just as an
            // absent key would.
            it.isVisible = title != null && title.isNotEmpty()
        }
        binding?.tvContent?.let {
            val content = arguments?.getString("content")
            it.text = content
            it.isVisible = content != null && content.isNotEmpty()
        }
        binding?.tvNegative?.let {
            val negativeButton = arguments?.getString("negativeButton")
            it.text = negativeButton
            it.isVisible = negativeButton != null && negativeButton.isNotEmpty()
            // The action runs before safeDismiss, so it runs while the dialog is still attached.
            it.setOnClickListener {
                negativeAction?.invoke()
                safeDismiss()
            }
        }
        binding?.tvPositive?.let {
            val positiveButton = arguments?.getString("positiveButton")
            it.text = positiveButton
            it.isVisible = positiveButton != null && positiveButton.isNotEmpty()
            it.setOnClickListener {
                positiveAction?.invoke()
                safeDismiss()
            }
        }
        // getInt returns 0 for a missing key, so this block always runs; the check then leaves the
        // layout's own icon when show got a null or 0 resourceId.
        arguments?.getInt("resourceId")?.let {
            if (it > 0) {
                binding?.ivIcon?.setImageResource(it)
            }
        }
    }

    companion object {

        /**
         * Every text defaults to "", which hides its view; for example show(fm, content = "Hi",
         * positiveButton = "OK") shows only the content and one button.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String? = "",
            content: String? = "",
            resourceId: Int? = 0,
            positiveButton: String? = "",
            negativeButton: String? = "",
            positiveAction: (() -> Unit)? = null,
            negativeAction: (() -> Unit)? = null,
            cancelable: Boolean = true
        ) {
            val dialog = CommonDialog3(cancelable)
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            // A null resourceId stores no key, which initDialogViews reads back as 0.
            resourceId?.let {
                args.putInt("resourceId", it)
            }
            args.putString("positiveButton", positiveButton)
            args.putString("negativeButton", negativeButton)
            args.putBoolean("cancelable", cancelable)
            // The actions live on this instance, not in the arguments Bundle, so only the texts,
            // icon and cancelable flag are kept in arguments.
            dialog.positiveAction = positiveAction
            dialog.negativeAction = negativeAction
            dialog.arguments = args
            dialog.show(fragmentManager)
        }
    }
}
