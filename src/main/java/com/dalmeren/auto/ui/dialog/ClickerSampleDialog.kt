/*
 * Shows a centered dialog that demonstrates one AutoMode, filling the title, description and
 * Lottie animation from that mode and then sizing the animation's height from its laid-out width.
 * The close icon and the OK button both dismiss it through debounced clicks. Any callback
 * registered through setDismissCallback runs after the base onDismiss, so it fires however the
 * dialog is dismissed.
 */
package com.dalmeren.auto.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.databinding.AutoDialogClickerSampleBinding
import com.ld.common.R
import com.ld.common.ui.dialog.BaseVbDialogFragment

class ClickerSampleDialog(
    private val autoMode: AutoMode,
) : BaseVbDialogFragment<AutoDialogClickerSampleBinding>() {

    /**
     * Null until setDismissCallback is called; only the most recently registered listener is kept,
     * and it is invoked from onDismiss.
     */
    private var dismissCallback: (() -> Unit)? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The title and description strings come from the shared common resources, while each
        // animation comes from this module's own raw resources.
        when (autoMode) {
            AutoMode.SINGLE -> {
                binder.tvTitle.setText(StringUtils.getString(R.string.auto_mode_single_click))
                binder.tvDescription.setText(StringUtils.getString(R.string.auto_mode_single_click_sample_desc))
                binder.lottieAnim.setAnimation(com.dalmeren.auto.R.raw.auto_single_click_mode)
            }

            AutoMode.MULTI -> {
                binder.tvTitle.setText(StringUtils.getString(R.string.auto_mode_multi_click))
                binder.tvDescription.setText(StringUtils.getString(R.string.auto_mode_multi_click_sample_desc))
                binder.lottieAnim.setAnimation(com.dalmeren.auto.R.raw.auto_multi_click_mode)
            }

            AutoMode.ADVANCED -> {
                binder.tvTitle.setText(StringUtils.getString(R.string.auto_mode_advanced))
                binder.tvDescription.setText(StringUtils.getString(R.string.auto_mode_advanced_sample_desc))
                binder.lottieAnim.setAnimation(com.dalmeren.auto.R.raw.auto_advanced_mode)
            }
        }

        // Posted so it runs after layout; before that the view's width is still 0, which would
        // make the computed height 0.
        binder.lottieAnim.post {
            updateAnimationHeight()
        }

        ClickUtils.applySingleDebouncing(binder.ivClose) {
            dismiss()
        }
        ClickUtils.applySingleDebouncing(binder.tvOk) {
            dismiss()
        }
    }

    // 按 550:310 的宽高比设置动画高度
    private fun updateAnimationHeight() {
        val lp = binder.lottieAnim.layoutParams
        val animWidth = binder.lottieAnim.width
        val animWidthDiameter = 550
        val animHeightDiameter = 310
        // Example: a width of 1100 px gives 1100 * 310 / 550 = 620 px; the division is done in
        // float and then truncated by toInt.
        lp.height = (animWidth * animHeightDiameter / animWidthDiameter.toFloat()).toInt()
        binder.lottieAnim.layoutParams = lp
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    fun setDismissCallback(listener: () -> Unit) {
        dismissCallback = listener
    }

    /**
     * super runs first, then the callback, so the callback sees the dialog already dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }
}
