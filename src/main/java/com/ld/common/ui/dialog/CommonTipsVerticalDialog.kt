/*
 * Builds a centered, screen-width confirmation dialog with a title, an optional message, a close
 * icon and two buttons. Callers chain the setters to fill in text, colors, visibility and the two
 * click callbacks before showing it. Either button first runs its stored callback and then cancels
 * the dialog. Because cancel ends in dismiss, the overridden dismiss then runs the dismiss
 * callback, so that callback fires last on every closing path.
 */
package com.ld.common.ui.dialog

import com.blankj.utilcode.util.ScreenUtils
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.ld.common.R
import com.ld.common.databinding.DialogTipsVerticalBinding
import com.ld.common.ext.hide

class CommonTipsVerticalDialog(context: Context) :
    Dialog(context, R.style.DialogStyle) {

    /**
     * Left and right callbacks stay null until set; while one is null, its button only closes the
     * dialog.
     */
    private var leftClick: (() -> Unit)? = null
    private var rightClick: (() -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    private val binding: DialogTipsVerticalBinding =
        DialogTipsVerticalBinding.inflate(
            layoutInflater
        )

    init {
        // Width is the screen width in pixels from ScreenUtils, and height wraps the content.
        setContentView(
            binding.root, ViewGroup.LayoutParams(
                ScreenUtils.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        window?.attributes?.gravity = Gravity.CENTER
        // The close icon goes through dismissSafely, so it does nothing while the hosting activity
        // is finishing or destroyed.
        binding.ivClose.setOnClickListener { dismissSafely() }
        binding.buttonSure.setOnClickListener {
            rightClick?.let { it() }
            cancel()
        }

        binding.buttonCancel.setOnClickListener {
            leftClick?.let { it() }
            cancel()
        }
        // Outside taps do not close the dialog; the cancelable flag is left as it is, so back
        // still cancels.
        setCanceledOnTouchOutside(false)
    }

    override fun dismiss() {
        // The dismiss callback runs after the window is removed, whether dismissal comes from
        // cancel(), dismissSafely() or a direct call.
        super.dismiss()
        dismissCallback?.let { it() }
    }

    // Dismisses only while the hosting activity is still alive
    fun dismissSafely() {
        if (isShowing) {
            // Dialog wraps the given context in a theme wrapper, so baseContext is the context
            // passed in; a non-Activity context is dismissed without a lifecycle check.
            val contextWrapper = context as? ContextWrapper
            val baseContext = contextWrapper?.baseContext
            if (baseContext is Activity) {
                if (!baseContext.isFinishing && !baseContext.isDestroyed) {
                    dismiss()
                }
            } else {
                dismiss()
            }
        }
    }

    fun setMessage(message: String?): CommonTipsVerticalDialog {
        // Null, empty or whitespace-only text hides the message view instead of showing an empty
        // line.
        if (message.isNullOrBlank()) {
            binding.tvMessage.hide()
        } else {
            binding.tvMessage.text = message
        }
        return this
    }

    fun setDismissCallback(dismiss: () -> Unit): CommonTipsVerticalDialog {
        this.dismissCallback = dismiss
        return this
    }

    fun setCancelCallback(leftClick: () -> Unit): CommonTipsVerticalDialog {
        this.leftClick = leftClick
        return this
    }

    fun setCancelText(title: String): CommonTipsVerticalDialog {
        binding.buttonCancel.text = title
        return this
    }

    fun setSureBackgroundColor(@ColorInt color: Int): CommonTipsVerticalDialog {
        binding.buttonSure.helper.setBackgroundColorNormal(color)
        return this
    }

    fun setSureCallback(rightClick: () -> Unit): CommonTipsVerticalDialog {
        this.rightClick = rightClick
        return this
    }

    fun setSureText(content: String): CommonTipsVerticalDialog {
        binding.buttonSure.text = content
        return this
    }

    fun setSureTextColor(@ColorInt color: Int): CommonTipsVerticalDialog {
        binding.buttonSure.setTextColor(color)
        return this
    }

    fun setCloseVisible(visible: Boolean): CommonTipsVerticalDialog {
        binding.ivClose.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setTitleText(title: String): CommonTipsVerticalDialog {
        binding.tvTitle.text = title
        return this
    }

    fun setButtonsVisible(showCancel: Boolean, showSure: Boolean): CommonTipsVerticalDialog {
        binding.buttonSure.visibility = if (showSure) View.VISIBLE else View.GONE
        binding.buttonCancel.visibility = if (showCancel) View.VISIBLE else View.GONE
        return this
    }
}
