/*
 * Shows a full-height tip dialog in one of two modes, picked by the isBuyPhone argument: getting a
 * phone with points, or buying game time. The companion show creates the dialog, puts the flag and
 * the remaining minutes in its arguments, and sets the confirm callback on the instance.
 * initDialogViews reads those arguments to choose which layout is visible and to fill its texts.
 * In game-time mode buildTipText marks the minutes inside the remaining-time text with a LinkSpan,
 * and after layout the title text is painted with a radial gradient.
 */
package com.ld.common.ui.dialog

import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogBuyPhoneTipBinding
import com.ld.common.ext.dpToPxInt
import com.ld.common.utils.LinkSpan
import com.ld.common.utils.ResourceUtils
import kotlin.math.sqrt

/**
 * 购买手机或游戏提示弹窗
 */
class BuyPhoneOrGameTipDialog : BaseDialogFragment() {

    private var binding: DialogBuyPhoneTipBinding? = null
    /**
     * Set only by the companion show and run when the confirm button is pressed.
     */
    private var confirmCallback: (() -> Unit)? = null

    override fun getWindowHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBuyPhoneTipBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        // Both a missing bundle and a missing key give false, so either case falls back to
        // game-time mode.
        val isBuyPhone = arguments?.getBoolean("isBuyPhone") ?: false
        if (isBuyPhone) {
            binding?.tvTitle?.text = ResourceUtils.getStringRes(R.string.phone_get_phone_from_point)
            binding?.layoutBuyPhone?.visibility = View.VISIBLE
            binding?.layoutBuyGameTime?.visibility = View.GONE
            binding?.tvBuyPhoneMethod?.text = ResourceUtils.getStringRes(R.string.buy_phone_method_tip)
            binding?.tvLdcoinTip?.text = ResourceUtils.getStringRes(R.string.buy_phone_ldcoin_tip)
            binding?.tvRecordTip?.text = ResourceUtils.getStringRes(R.string.buy_phone_record_tip)
        } else {
            binding?.tvTitle?.text = ResourceUtils.getStringRes(R.string.game_time_buy_dialog_tip)
            binding?.layoutBuyPhone?.visibility = View.GONE
            binding?.layoutBuyGameTime?.visibility = View.VISIBLE
            binding?.tvGameTimeMethod?.text = ResourceUtils.getStringRes(R.string.buy_game_time_method_tip)
            binding?.tvGameTimeRemain?.text = buildTipText()
            binding?.tvLdcoinTip?.text = ResourceUtils.getStringRes(R.string.buy_game_time_ldcoin_tip)
            binding?.tvRecordTip?.text = ResourceUtils.getStringRes(R.string.buy_game_time_record_tip)
        }

        // Posted so the gradient is computed after layout, when the title's width and height hold
        // measured sizes instead of zero.
        binding?.tvTitle?.let { titleView ->
            titleView.post {
                applyGradient(titleView)
            }
        }

        // Dismisses first and then runs the callback.
        binding?.btnConfirm?.setOnClickListener {
            safeDismiss()
            confirmCallback?.invoke()
        }
    }

    /**
     * Sizes a radial gradient to the title's text area, insetting 18dp on each side. Example at 2x
     * density (18dp = 36px): width 400 and height 96 give viewWidth 328, centerX 164, offsetX 128
     * and radius sqrt(128² + 96²) = 160. The orange centre sits 50px above the view and blends to
     * the black text colour at 0.7 of the radius (112px), and CLAMP keeps black beyond that.
     */
    private fun applyGradient(view: TextView) {
        try {
            val viewWidth = view.width - 18.dpToPxInt() * 2
            val viewHeight = view.height
            val centerX = viewWidth * 0.5f
            val offsetX = centerX - 18.dpToPxInt()
            val offsetY = -50f
            val radius = sqrt((offsetX * offsetX + viewHeight * viewHeight).toDouble()).toFloat()

            val gradient = RadialGradient(
                centerX,
                offsetY,
                radius,
                intArrayOf(
                    ColorUtils.getColor(R.color.color_text_orange),
                    ColorUtils.getColor(R.color.color_text_black_2)
                ),
                floatArrayOf(0f, 0.7f),
                Shader.TileMode.CLAMP
            )
            // A shader on the text paint recolours the drawn glyphs, and invalidate redraws the
            // view with it.
            view.paint.shader = gradient
            view.invalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Formats the remaining-time string with the minutes and spans the first place the minutes
     * text appears. For example, with minutes "30" the span runs from the index of "30" to that
     * index plus 2.
     */
    private fun buildTipText(): SpannableString {
        val gameMinutes = arguments?.getString("gameMinutes") ?: ""
        val tipText = getString(R.string.game_time_remain_dialog_tip, gameMinutes)
        val spanStr = SpannableString(tipText)

        val startIndex = tipText.indexOf(gameMinutes)
        val endIndex = startIndex + gameMinutes.length

        spanStr.setSpan(
            LinkSpan(requireContext()),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spanStr
    }

    companion object BuyPhoneTipLauncher {
        /**
         * 显示弹窗
         * @param isBuyPhone true-购买手机 false-购买游戏时间
         * @param gameMinutes 剩余游戏时间（分钟），仅购买游戏时间时使用
         * @param fragmentManager FragmentManager
         * @param confirmCallback 确认按钮回调
         */
        fun show(
            isBuyPhone: Boolean,
            gameMinutes: String?,
            fragmentManager: FragmentManager,
            confirmCallback: (() -> Unit)? = null
        ) {
            // The flag and the minutes travel in the arguments bundle that initDialogViews reads,
            // while the callback is set directly on the new instance.
            BuyPhoneOrGameTipDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("isBuyPhone", isBuyPhone)
                    putString("gameMinutes", gameMinutes)
                }
                this.confirmCallback = confirmCallback
            }.show(fragmentManager)
        }
    }
}
