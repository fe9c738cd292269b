/*
 * A centred dialog that cannot be cancelled by back or outside taps and counts down from
 * COUNTDOWN_SECONDS while warning about the session. The countdown begins in initDialogViews and
 * runs as a coroutine in the dialog's lifecycleScope, rewriting the tip text once per second.
 * Continue and close reset the controller's operation time, exit ends the cloud game, and each of
 * them then dismisses. If the count reaches zero, the dialog dismisses itself and passes
 * ERROR_HANG_UP_TIMEOUT to GameEnterErrorHelper with exitGame and needPop set.
 */
package com.ld.game.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogHangUpBinding
import com.ld.common.ext.dpToPxInt
import com.ld.common.utils.IntentLauncher
import com.ld.common.utils.LogUtils
import com.ld.game.service.PlayGameService
import com.ld.game.service.helper.GameEnterErrorHelper
import com.ld.game.service.helper.GameError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HangUpDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView; every use goes through a safe call, so a missing view is skipped
     * instead of crashing.
     */
    var binding: DialogHangUpBinding? = null

    override fun gravity(): Int = Gravity.CENTER

    /**
     * With back and outside taps disabled, the user can only pick a button or let the countdown
     * run out.
     */
    override fun isBackCancelable(): Boolean = false
    override fun isOutsideTouchCancelable(): Boolean = false
    override fun getWindowWidth(): Int = 315.dpToPxInt()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogHangUpBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        binding?.btnContinue?.setOnClickListener { keepSessionAlive() }
        binding?.ivClose?.setOnClickListener { keepSessionAlive() }
        binding?.btnExit?.setOnClickListener { exitSession() }
        startCountdown()
    }

    private fun keepSessionAlive() {
        PlayGameService.getYunGameController().resetOperationTime()
        safeDismiss()
    }

    private fun exitSession() {
        PlayGameService.exitCloudGame()
        safeDismiss()
    }

    private fun startCountdown() {
        // The coroutine is tied to the dialog's lifecycle, so once that lifecycle is destroyed it
        // is cancelled and no timeout error is raised.
        lifecycleScope.launch {
            // Trace: 180 is shown, then there is a 1 s wait per step down to 0; 0 is shown and the
            // loop breaks without a delay, giving 181 updates over about 180 seconds.
            var countdown = COUNTDOWN_SECONDS
            while (countdown >= 0) {
                updateSecond(countdown)
                if (countdown == 0) {
                    break
                }
                countdown--
                delay(1000)
            }
            dismissAllowingStateLoss()
            GameEnterErrorHelper.handleError(
                GameError.ERROR_HANG_UP_TIMEOUT,
                IntentLauncher.getCurrentContext()
                    .getString(R.string.game_hung_up_timeout_tips),
                exitGame = true,
                needPop = true
            )
        }
    }

    private fun updateSecond(second: Int) {
        LogUtils.debug(TAG, "updateSecond: $second")
        val fullText = getString(R.string.game_hung_up_tips, second)
        val spannable = SpannableString(fullText)
        val numStr = second.toString()
        // Only the first match of the digits in the formatted text is styled; if none is found,
        // the text is set without spans.
        val startIndex = fullText.indexOf(numStr)
        if (startIndex >= 0) {
            val endIndex = startIndex + numStr.length
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_text_green
                    )
                ),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding?.tvTips?.text = spannable
    }

    companion object {
        const val TAG = "PlayGame-HangUpDialog"

        const val COUNTDOWN_SECONDS = 180

        fun show(fragmentManager: FragmentManager) {
            val hangUpDialog = fragmentManager.findFragmentByTag(TAG)
            // Looks up the tag, so a second dialog is created only when none is present or the
            // earlier one is no longer added.
            if (hangUpDialog == null || !hangUpDialog.isAdded) {
                HangUpDialog().show(fragmentManager, TAG)
            }
        }
    }
}
