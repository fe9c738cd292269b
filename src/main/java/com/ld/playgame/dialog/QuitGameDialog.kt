/*
 * Shows a quit prompt that cannot be closed by touching outside or pressing back, with either a
 * 15-second countdown or an immediate timeout. When the countdown is on, the confirm button reads
 * "continue (N)" and only dismisses; when the timer finishes, the text turns into a
 * long-inactivity notice, timeout fires, and confirm is rebound to call onQuit and then dismiss.
 * Without the countdown, timeout fires as soon as the views are set up, and confirm calls onQuit.
 * The callbacks live in plain fields, not in the arguments Bundle, so only the instance built by
 * show has them.
 */
package com.ld.playgame.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.playgame.databinding.DialogQuitGameBinding

class QuitGameDialog : BaseDialogFragment() {

    var mBinding: DialogQuitGameBinding? = null
    private var onQuit: (() -> Unit)? = null
    private var timeout: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            isNeedCountDown: Boolean = true,
            content: String,
            onQuit: () -> Unit,
            timeout: () -> Unit,
            onDismiss: () -> Unit
        ) {
            // The callbacks are assigned before showDialog so they are in place when initViews
            // runs.
            QuitGameDialog().let {
                it.onQuit = onQuit
                it.timeout = timeout
                it.onDismiss = onDismiss
                it.arguments = Bundle().apply {
                    this.putBoolean("isNeedCountDown", isNeedCountDown)
                    this.putString("content", content)
                }
                it.showDialog(fragmentManager)
            }

        }
    }

    override fun isTouchOutsideCancelable(): Boolean = false

    override fun isBackCancelable(): Boolean = false

    override fun initViews(view: View?) {
        // This is null when there are no arguments, so the comparisons below use == true / ==
        // false and a missing value takes neither branch.
        val isNeedCountDown = arguments?.getBoolean("isNeedCountDown")
        if (isNeedCountDown == true) {
            countDownTimer.start()
        } else {
            timeout?.invoke()
        }
        val content = arguments?.getString("content")
        mBinding?.tvContent?.text = content
        mBinding?.tvConfirm?.setOnClickListener {
            // With the countdown on, a click before it ends only dismisses; onQuit is reached
            // through the listener installed in onFinish.
            if (isNeedCountDown == false) {
                onQuit?.invoke()
            }
            dismissDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogQuitGameBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    // Counts down on the confirm button; when it runs out, the button turns into an exit action.
    private val countDownTimer: CountDownTimer = object : CountDownTimer(15000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 14,500 ms left shows "(14)".
            mBinding?.tvConfirm?.text = context?.getString(R.string.game_page_continue) + "(${millisUntilFinished / 1000})"
        }

        override fun onFinish() {
            mBinding?.tvContent?.text = context?.getString(R.string.game_page_long_time_no_operation)
            mBinding?.tvConfirm?.text = context?.getString(R.string.game_page_exit_game)
            timeout?.invoke()
            // This replaces the earlier listener, so after timeout the same button quits instead
            // of merely closing.
            mBinding?.tvConfirm?.setOnClickListener {
                onQuit?.invoke()
                dismissDialog()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling the timer and clearing onQuit and timeout keep a pending timer from calling
        // them once the dialog is gone; onDismiss is still run last.
        countDownTimer.cancel()
        onQuit = null
        timeout = null
        this.onDismiss?.invoke()
    }

    override fun getDialogWidth(): Int {
        // Falls back to 0 when the dialog has no activity.
        return activity?.resources?.getDimensionPixelSize(com.ld.playgame.R.dimen.yun_dp_295) ?: 0
    }
}
