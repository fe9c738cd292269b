/*
 * Runs one step of a dialog chain that offers a newly registered user a reward for watching a
 * rewarded ad. process starts a main-thread coroutine that fetches user info and shows an offer
 * dialog. If the user accepts, it loads and shows an ad, claims the reward through the view model
 * and shows a success or failure dialog. Each dialog that ends the flow calls DialogChain.next
 * from its button, and most paths also post event 68 on AppEventBus, with false only after a
 * successful claim. Results are reported through reportTrialFailed as numeric codes, and the
 * activity reference shared by all callbacks is cleared in onDestroy.
 */
package com.pellevan.cloudphonenet.dialog

import account.UserInfoManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pellevan.cloudphonenet.MainActivity
import com.pellevan.cloudphonenet.viewmodel.MainViewModel
import com.ld.common.ad.AdsCallback
import com.ld.common.ad.AdsHelper
import com.ld.common.arch.mmkv.MmkvStore
import com.ld.common.event.AppEventBus
import com.ld.common.event.LDReportEvent
import com.ld.common.ui.dialog.CommonDialog1
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.ui.dialog.LoadingAdsDialog
import com.ld.common.utils.ShowOnceHelper
import com.teldavia.pellevan.R
import constants.SpKeys as MmkvKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import report.ReportManager
import java.util.HashMap

/**
 * The activity is nullable and mutable so onDestroy can drop it; every later use goes through a
 * safe call and does nothing once it is null.
 */
class NewbieDialogTask(private var activity: MainActivity?) : IDialogInterceptor {

    /**
     * Set when the user accepts the offer and dismissed by whichever ad callback runs, so the
     * spinner stays up during the ad load and, on the ready path, until the ad's completion lambda
     * runs.
     */
    private var loadingDialog: LoadingAdsDialog? = null

    /**
     * Called by the dialog chain; the work runs in the activity's lifecycleScope, so launch
     * returns at once and the coroutine is cancelled if the activity is destroyed.
     */
    override fun process() {
        activity?.lifecycleScope?.launch(Dispatchers.Main) {
            // fetchUserInfo is awaited on the main dispatcher; a null activity or view model makes
            // userInfo null, which skips the whole offer.
            val vm = activity?.getViewModel() as MainViewModel?
            val userInfo = vm?.fetchUserInfo()

            // Only users whose account data carries a non-blank registReward see the offer; the
            // same value is substituted into the title and content strings below.
            val trialPlanName = userInfo?.data?.registReward

            if (!trialPlanName.isNullOrBlank()) {
                // The offer is limited by ShowOnceHelper per uid under the key NewbieDialogTask;
                // when it may not show again, event 68 is posted with true and the coroutine ends
                // without a dialog.
                if (!ShowOnceHelper.canShow("NewbieDialogTask", UserInfoManager.uid)) {
                    AppEventBus.getInstance().post(68, true)
                    return@launch
                }

                // Without a fragment manager no dialog can be hosted, so the coroutine ends here.
                val folder = activity?.supportFragmentManager ?: return@launch
                val title = String.format(activity?.resources?.getString(R.string.newbie_award_title)?: "", userInfo?.data?.registReward ?: "30")
                val content = String.format(activity?.resources?.getString(R.string.newbie_award_content)?: "", userInfo?.data?.registReward ?: "30")
                val leftButtonText = activity?.resources?.getString(R.string.newbie_award_watch_ads)?: ""
                val rightButtonText = activity?.resources?.getString(R.string.game_page_cancel)?: ""

                // The left button starts the ad flow; the right button declines, posting event 68
                // with true and advancing the chain.
                CommonDialog1.show(
                    folder,
                    R.drawable.ic_reward_vip,
                    title,
                    content,
                    leftButtonText,
                    rightButtonText,
                    R.drawable.ic_watch_ads,
                    isBlur = false,
                    leftButtonCallback = {
                        activity?.supportFragmentManager?.let {
                            // The loading dialog is shown before the ad request starts, so it is
                            // visible even if loadRewardAds answers right away.
                            loadingDialog = LoadingAdsDialog.show(
                                it,
                                activity?.getString(R.string.welfare_ads_loading) ?: ""
                            )
                            // If the activity was cleared between the tap and this point, the
                            // lambda returns and no ad is requested.
                            AdsHelper.loadRewardAds(activity ?: return@show, callback = object :
                                AdsCallback {
                                override fun onAdsReady() {
                                    // The claim runs only inside the completion lambda passed to
                                    // showAds, so no reward is requested until showAds invokes it.
                                    AdsHelper.showAds("Newbie") {
                                        // The claimed flag is written as false before the claim
                                        // request, so a claim that fails or never finishes leaves
                                        // it false; only the success branch sets it to true.
                                        MmkvStore.getInstance()
                                            .putBoolean(MmkvKeys.NEWBIE_REWARD_CLAIMED, false)
                                        activity?.lifecycleScope?.launch(Dispatchers.Main)
                                        {
                                            // The loading dialog is dismissed before the claim
                                            // request is awaited, so no spinner covers the network
                                            // call.
                                            loadingDialog?.safeDismiss()

                                            val vm = activity?.getViewModel() as MainViewModel?

                                            val result = vm?.registNewbieReward()


                                            // finalStatus keeps the raw server status, which is
                                            // null when the call returned no result or data, while
                                            // status below is the code sent to reporting.
                                            val finalStatus = result?.data?.status

                                            // Result code reported when claiming fails
                                            val status =
                                                when (result?.data?.status ?: 0) {
                                                    // Worked example: a null result or status 0 reports
                                                    // -3, status -1 reports -1, and any other status
                                                    // such as 2 reports -2; status 1 never uses this
                                                    // value because it takes the success branch.
                                                    0 -> -3
                                                    -1 -> -1
                                                    else -> -2
                                                }

                                            // Anything other than exactly 1, including a null
                                            // result, counts as a failed claim.
                                            if (finalStatus != 1) {
                                                reportTrialFailed(status)

                                                val folder = activity?.supportFragmentManager ?: return@launch

                                                // The failure dialog cannot be cancelled or closed
                                                // by touching outside, so the chain advances only
                                                // through its button, which posts event 68 with true
                                                // before DialogChain.next.
                                                CommonDialog1.show(
                                                    folder,
                                                    R.drawable.ic_reward_vip_fail,
                                                    activity?.getString(R.string.newbie_award_claim_failed) ?: "",
                                                    activity?.getString(R.string.newbie_award_claim_failed_content) ?: "",
                                                    activity?.getString(R.string.dialog_iknow) ?: "",
                                                    isBlur = false,
                                                    isCanCancel = false,
                                                    isCanceledOnTouchOutside = false,
                                                    leftButtonCallback = {
                                                        AppEventBus.getInstance().post(
                                                            68,
                                                            true
                                                        )
                                                        DialogChain.next()
                                                    }
                                                )
                                            } else {
                                                // Success is reported through the same event with
                                                // result 1, which sets it apart from the failure
                                                // codes -1 to -4 used elsewhere in this class.
                                                reportTrialFailed(1)

                                                // Persisted before the success dialog appears, so
                                                // the flag is set even if the user never taps its
                                                // button.
                                                MmkvStore.getInstance()
                                                    .putBoolean(MmkvKeys.NEWBIE_REWARD_CLAIMED, true)

                                                // This is the only place event 68 is posted with
                                                // false; every other post in this class uses true.
                                                AppEventBus.getInstance().post(
                                                    68,
                                                    false
                                                )

                                                val folder = activity?.supportFragmentManager ?: return@launch

                                                // As with the failure dialog, the chain advances
                                                // only from the button, and this dialog posts no
                                                // further event.
                                                CommonDialog1.show(
                                                    folder,
                                                    R.drawable.ic_reward_vip_15min,
                                                    activity?.getString(R.string.newbie_award_success)
                                                        ?: "",
                                                    activity?.getString(R.string.newbie_award_success_content)
                                                        ?: "",
                                                    activity?.getString(R.string.newbie_award_play_now)
                                                        ?: "",
                                                    isBlur = false,
                                                    isCanCancel = false,
                                                    isCanceledOnTouchOutside = false,
                                                    leftButtonCallback = {
                                                        DialogChain.next()
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }

                                // Timeout reports -4, dismisses the loading dialog and shows a
                                // notice whose only button is the right one, since the left text
                                // is null; that button posts event 68 with true before advancing
                                // the chain.
                                override fun onTimeout() {
                                    reportTrialFailed(-4)
                                    loadingDialog?.safeDismiss()
                                    activity?.supportFragmentManager?.let {
                                        CommonDialog2.show(
                                            it,
                                            activity?.getString(R.string.tip) ?: "",
                                            activity?.resources?.getString(R.string.welfare_ad_fail)?:"",
                                            activity?.resources?.getString(R.string.dialog_iknow)?:"",
                                            null,
                                            isCanCancel = false,
                                            isCanceledOnTouchOutside = false,
                                            rightButtonCallback = {
                                                AppEventBus.getInstance().post(
                                                    68,
                                                    true
                                                )
                                                DialogChain.next()
                                            }
                                        )
                                    }
                                }

                                // Load failure reports -3, the same code as a claim that returns
                                // status 0 or no result; otherwise it behaves exactly like
                                // onTimeout.
                                override fun onLoadFailure() {
                                    reportTrialFailed(-3)
                                    loadingDialog?.safeDismiss()
                                    activity?.supportFragmentManager?.let {
                                        CommonDialog2.show(
                                            it,
                                            activity?.getString(R.string.tip) ?: "",
                                            activity?.resources?.getString(R.string.welfare_ad_fail)?:"",
                                            activity?.resources?.getString(R.string.dialog_iknow)?:"",
                                            null,
                                            isCanCancel = false,
                                            isCanceledOnTouchOutside = false,
                                            rightButtonCallback = {
                                                AppEventBus.getInstance().post(
                                                    68,
                                                    true
                                                )
                                                DialogChain.next()
                                            }
                                        )
                                    }
                                }

                            })
                        }
                    },
                    rightButtonCallback = {
                        AppEventBus.getInstance().post(
                            68,
                            true
                        )
                        DialogChain.next()
                    }
                )
            }
        }
    }

    /**
     * Builds a fresh two-entry map on each call, holding the event name and the given result code,
     * and sends it to ReportManager under user_operation.
     */
    fun reportTrialFailed(status: Int) {
        val event = HashMap<String, Any>()
        event["operation_event"] = LDReportEvent.EVENT_TRAIL_FAILED.eventName
        event["operation_result"] = status
        ReportManager.getInstance().report(
            "user_operation",
            event,
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing the reference means ad and claim callbacks that arrive after destruction fall
        // through their safe calls instead of using a destroyed activity.
        activity = null
    }
}
