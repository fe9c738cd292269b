/*
 * Builds a plain Dialog whose setters each return this, so calls can be chained. The content is
 * centered, full screen width when fullWidth is set and app screen width otherwise, and a touch
 * outside does not close it. Each button runs its stored action and then calls cancel. The dismiss
 * override runs dismissAction after the dialog closes, so the action also follows the cancel path,
 * since Dialog.cancel ends in dismiss. dismissSafely skips dismissing while its host Activity is
 * finishing or destroyed.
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
import com.ld.common.databinding.DialogTipsBinding
import com.ld.common.ext.hide

class CommonTipsDialog(context: Context, private val fullWidth: Boolean = false) :
    Dialog(context, R.style.DialogStyle) {
    private var leftClickAction: (() -> Unit)? = null
    private var rightClickAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null

    /**
     * Inflated when the object is constructed, so the setters can change views before show is
     * called.
     */
    private val binding = DialogTipsBinding.inflate(layoutInflater)

    init {
        setContentView(
            binding.root,
            ViewGroup.LayoutParams(
                if (fullWidth) ScreenUtils.getScreenWidth() else ScreenUtils.getAppScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        window?.attributes?.gravity = Gravity.CENTER

        // The close icon goes through dismissSafely, while both buttons call cancel directly.
        binding.ivClose.setOnClickListener {
            dismissSafely()
        }
        binding.buttonSure.setOnClickListener {
            rightClickAction?.invoke()
            cancel()
        }
        binding.buttonCancel.setOnClickListener {
            leftClickAction?.invoke()
            cancel()
        }
        setCanceledOnTouchOutside(false)
    }

    /**
     * super.dismiss runs first, so dismissAction sees the dialog already closed.
     */
    override fun dismiss() {
        super.dismiss()
        dismissAction?.invoke()
    }

    /**
     * Does nothing unless the dialog is showing. It looks through a single ContextWrapper layer:
     * if its base is an Activity, it dismisses only when that Activity is neither finishing nor
     * destroyed. Any other base context, or a context that is not a wrapper, dismisses at once.
     */
    fun dismissSafely() {
        if (isShowing) {
            (context as? ContextWrapper)?.baseContext?.let {
                if (it is Activity) {
                    if (it.isFinishing.not() && it.isDestroyed.not()) {
                        this.dismiss()
                    }
                } else {
                    this.dismiss()
                }
            } ?: run {
                this.dismiss()
            }
        }
    }

    /**
     * 设置对话框上面的文字
     */
    fun setTitle(title: String): CommonTipsDialog {
        binding.tvTitle.text = title
        return this
    }

    /**
     * 设置内容
     */
    fun setContent(content: String): CommonTipsDialog {
        binding.buttonSure.text = content
        return this
    }

    fun setContentColor(@ColorInt color: Int): CommonTipsDialog {
        binding.buttonSure.setTextColor(color)
        return this
    }

    /**
     * 设置右Button颜色
     */
    fun setRightButtonColor(@ColorInt color: Int): CommonTipsDialog {
        binding.buttonSure.helper.setBackgroundColorNormal(color)
        return this
    }

    /**
     * 设置左Button文字
     */
    fun setLeftButtonText(title: String): CommonTipsDialog {
        binding.buttonCancel.text = title
        return this
    }

    fun isFullWidth(): Boolean {
        return fullWidth
    }

    /**
     * 设置关闭按钮是否显示
     */
    fun setCloseVisible(closeVisible: Boolean): CommonTipsDialog {
        binding.ivClose.visibility = if (closeVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        return this
    }

    /**
     * 设置自定义消息内容
     */
    fun setMessage(message: String?): CommonTipsDialog {
        // isNullOrBlank also treats whitespace such as "  " as empty, and hides the view.
        if (message.isNullOrBlank()) {
            binding.tvMessage.hide()
        } else {
            binding.tvMessage.text = message
        }
        return this
    }

    /**
     * 设置按钮是否能显示
     *
     * @param cancelVisible 是否显示 Cancel 按钮
     * @param sureVisible   是否显示 Sure 按钮
     */
    fun setButtonsVisible(cancelVisible: Boolean, sureVisible: Boolean): CommonTipsDialog {
        // GONE rather than INVISIBLE, so a hidden button takes up no layout space.
        binding.buttonSure.visibility = if (sureVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.buttonCancel.visibility = if (cancelVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        return this
    }

    /**
     * 点击取消按钮的事件
     */
    fun setLeftClickAction(leftClick: () -> Unit): CommonTipsDialog {
        // Only stores the lambda, replacing any earlier one; the button listener set up in init
        // reads it when clicked.
        this.leftClickAction = leftClick
        return this
    }

    /**
     * 点击确定按钮的事件
     */
    fun setRightClickAction(rightClick: () -> Unit): CommonTipsDialog {
        this.rightClickAction = rightClick
        return this
    }

    /**
     * 对话框关闭的事件
     */
    fun setDismissAction(dismiss: () -> Unit): CommonTipsDialog {
        this.dismissAction = dismiss
        return this
    }
}
