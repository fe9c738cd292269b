/*
 * Shows a VIP-expired dialog that cannot be closed by touching outside or pressing back, and
 * reports user choices through a Callback held statically in the companion. The action button
 * starts a PayCountDownTimer that writes the remaining seconds onto it and calls
 * callback.onTimeout when it finishes. Action reports onClose, exit reports onRenew, and toVip
 * asks for confirmation before opening a web page that carries the session uid and token. Every
 * path that ends the dialog's interaction cancels countDownTimer first, and destroying the view
 * cancels it too.
 */
package com.ld.playgame.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.utils.FragmentUtils
import app.view2.ToastUtils2
import com.ld.playgame.YunGameControlActivity
import com.ld.playgame.databinding.DialogVipExpiredBinding
import link.DeepLinkRouter
import session.UserSession

class VipExpiredDialog : BaseDialogFragment() {

    var mBinding: DialogVipExpiredBinding? = null
    companion object {
        // Shared with the countdown timer, which reports the timeout through it.
        internal var callback: Callback? = null
        fun show(fragmentManager: FragmentManager, noFCoins: Boolean, onCallback: Callback) {
            VipExpiredDialog().let {
                it.arguments = Bundle().apply {
                    this.putBoolean("noFCoins", noFCoins)
                }
                // Inside let, this is the companion, so this sets the shared static callback; a
                // later show replaces it for any dialog already open.
                this.callback = onCallback
                it.showDialog(fragmentManager)
            }
        }
    }

    /**
     * This is public so PayCountDownTimer can cancel it from its own onFinish.
     */
    var countDownTimer: CountDownTimer? = null

    override fun isTouchOutsideCancelable(): Boolean = false

    override fun isBackCancelable(): Boolean = false

    /**
     * Neither click handler calls dismissDialog; each only stops the timer and reports to the
     * callback.
     */
    private fun onDismissClick(view: View) {
        countDownTimer?.cancel()
        callback?.onClose()
    }

    private fun onRenewClick(view: View) {
        countDownTimer?.cancel()
        callback?.onRenew()
    }

    private fun onOpenWebClick(view: View) {
        // Outside YunGameControlActivity the click does nothing.
        if (activity is YunGameControlActivity) {
            val myLogin = UserSession
            val uid = myLogin.uid
            // uid and token are read when the button is clicked and are put into the query string
            // of the page opened on confirm.
            val token = myLogin.token
            // If no fragment manager is found, the elvis return leaves onOpenWebClick without
            // showing anything.
            YunCommonDialog.factory.show(
                fragmentManager = FragmentUtils.getFragmentManagerOrNull(this) ?: return,
                icon = R.drawable.ic_reward_vip_fail,
                title = getString(R.string.tip),
                content = resources.getString(R.string.vip_open_web),
                confirm = resources.getString(R.string.common_use_confirm),
                cancel = resources.getString(R.string.common_use_cancel),
                isNeedCountDown = false,
                onConfirm = {
                    ToastUtils2.openUrl(com.blankj.utilcode.util.a.P(), DeepLinkRouter.buildUrl("https://www.pay-portal.example/recharge/vip?uid=$uid&token=$token&loginSource=android"))
                }
            )
        }
    }

    override fun initViews(view: View?) {
        mBinding?.apply {
            content.text = context?.resources?.getString(R.string.vip_expired_note2)
            action.apply {
                text = context?.resources?.getString(R.string.to_pay)
                setOnClickListener {
                    onDismissClick(it)
                }
            }

            exit.text = getString(R.string.exchange_do_tasks)
            exit.setOnClickListener {
                onRenewClick(it)
            }

            // The plain label is set before the timer starts; each tick then rewrites it with the
            // seconds appended.
            action.text = getText(R.string.to_pay)
            // Inside apply, this is the binding, which the timer updates; the dialog is passed so
            // it can read strings and cancel countDownTimer.
            countDownTimer = PayCountDownTimer(this, this@VipExpiredDialog)
            countDownTimer?.start()
        }
        mBinding?.toVip?.setOnClickListener {
            onOpenWebClick(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogVipExpiredBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from writing into the destroyed view and keeps onTimeout from firing after
        // the view is gone.
        countDownTimer?.cancel()
    }

    /**
     * onTimeout comes from PayCountDownTimer finishing, onRenew from the exit button, and onClose
     * from the action button.
     */
    interface Callback {
        fun onTimeout()
        fun onRenew()
        fun onClose()
    }
}
