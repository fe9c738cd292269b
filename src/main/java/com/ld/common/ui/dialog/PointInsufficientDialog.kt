/*
 * Presents a centered dialog with fixed text telling the user they lack points, with cancel and
 * confirm buttons whose callbacks the caller sets by chaining. The title and confirm label always
 * come from string resources, and the constructor flag picks between the game-time and phone
 * messages. Each button runs its callback and then cancels. The overridden dismiss then runs the
 * dismiss callback, so every closing path ends with it.
 */
package com.ld.common.ui.dialog

import com.blankj.utilcode.util.ScreenUtils
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.ViewGroup
import com.ld.common.R
import com.ld.common.databinding.DialogPointInsufficientBinding
import com.ld.common.utils.getStringRes

class PointInsufficientDialog(
    context: Context,
    isGameTime: Boolean = false
) :
    Dialog(context, R.style.DialogStyle) {

    /**
     * Each callback is optional; while one is null, the matching button just closes the dialog.
     */
    private var leftClick: (() -> Unit)? = null
    private var rightClick: (() -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    private val binding: DialogPointInsufficientBinding =
        DialogPointInsufficientBinding.inflate(
            layoutInflater
        )

    init {
        setContentView(
            binding.root, ViewGroup.LayoutParams(
                ScreenUtils.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        window?.attributes?.gravity = Gravity.CENTER
        binding.buttonSure.setOnClickListener {
            rightClick?.let { it() }
            cancel()
        }

        binding.buttonCancel.setOnClickListener {
            leftClick?.let { it() }
            cancel()
        }
        // Outside taps are ignored, so the dialog closes only through a button, back or code.
        setCanceledOnTouchOutside(false)
        binding.tvTitle.text = getStringRes(R.string.game_time_buy_no_point_title)
        // isGameTime true selects game_time_buy_no_point_msg, and false selects
        // phone_no_point_msg.
        binding.tvMessage.text = if (isGameTime) getStringRes(R.string.game_time_buy_no_point_msg)
        else getStringRes(R.string.phone_no_point_msg)
        binding.buttonSure.text = getStringRes(R.string.phone_no_point_right)
    }

    override fun dismiss() {
        super.dismiss()
        dismissCallback?.let { it() }
    }

    // Dismisses only while the hosting activity is still alive
    fun dismissSafely() {
        if (isShowing) {
            // baseContext is the constructor context under the dialog's theme wrapper; only an
            // Activity base is checked for finishing or destroyed.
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

    fun setDismissCallback(dismiss: () -> Unit): PointInsufficientDialog {
        this.dismissCallback = dismiss
        return this
    }

    fun setCancelCallback(leftClick: () -> Unit): PointInsufficientDialog {
        this.leftClick = leftClick
        return this
    }

    fun setSureCallback(rightClick: () -> Unit): PointInsufficientDialog {
        this.rightClick = rightClick
        return this
    }


}
