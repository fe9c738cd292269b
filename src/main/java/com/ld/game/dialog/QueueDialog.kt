/*
 * Shows a bottom-anchored, full-width queue dialog that rewrites its text from game events and
 * closes when the game leaves the queue state. initDialogViews collects
 * PlayGameService.gameEvent(): a position event reformats the text, and a state change to anything
 * but QUEUE dismisses the dialog. Neither back nor an outside tap cancels it, so it closes only
 * through that state change or through b or c, which both exit the cloud game first.
 */
package com.ld.game.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogQueueBinding
import com.ld.common.ext.launchFlowFragment
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.GameEvent
import com.ld.game.service.PlayGameService

class QueueDialog : BaseDialogFragment(true) {

    private var binding: DialogQueueBinding? = null

    companion object {

        const val TAG = "PlayGame-HangUpDialog"

        fun show(fragmentManager: FragmentManager) {
            val dialog = QueueDialog()
            dialog.show(fragmentManager)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogQueueBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        // Events are handled in arrival order; only these two event types act, the rest fall into
        // the empty else.
        launchFlowFragment {
            PlayGameService.gameEvent().collect { event ->
                when (event) {
                    is GameEvent.QueuePositionEvent -> {
                        updateQueueText(event.position)
                    }

                    is GameEvent.GameStateChangeEvent -> {
                        // A change whose target is still QUEUE keeps the dialog open.
                        if (event.to != GameEnterStateType.QUEUE) {
                            safeDismiss()
                        }
                    }
                    else -> {}
                }
            }
        }
        binding?.b?.setOnClickListener { exitGame() }
        binding?.c?.setOnClickListener { exitGame() }
    }

    /**
     * Exits the cloud game before dismissing; b and c share this path.
     */
    fun exitGame() {
        PlayGameService.exitCloudGame()
        safeDismiss()
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isOutsideTouchCancelable(): Boolean {
        return false
    }

    override fun isBackCancelable(): Boolean {
        return false
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Formats num into the resource string, then makes the first occurrence of its digits yellow
     * and bold. For num = 42, numText is "42" and the spans cover startIndex to startIndex + 2; if
     * indexOf returns -1 the text is shown unstyled.
     */
    private fun updateQueueText(num: Int) {
        val text = getString(R.string.game_queue_dialog_content, num)
        val spannableString = SpannableString(text)
        val numText = num.toString()
        val startIndex = text.indexOf(numText)
        if (startIndex >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_text_yellow)),
                startIndex, startIndex + numText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex, startIndex + numText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // Positions of ten digits or more also get a fixed 12dp size; the true flag means the
            // size is in dp.
            if (num >= 1000000000) {
                spannableString.setSpan(
                    AbsoluteSizeSpan(12, true),
                    startIndex, startIndex + numText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }
        binding?.d?.text = spannableString
    }
}
