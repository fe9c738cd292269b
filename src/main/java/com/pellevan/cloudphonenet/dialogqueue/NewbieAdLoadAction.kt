/*
 * Runs the newbie reward flow when invoked: it shows a loading dialog, asks AdManager to load an
 * ad, and reacts to the listener's three outcomes. When the ad is ready it is shown, and its
 * completion callback fetches the registration status. That status decides the code recorded on
 * the task and whether a success or a failure dialog appears. A load failure or a timeout records
 * -3 or -4 and shows a tip dialog instead. Every button on these result dialogs posts true on
 * EVENT_FLOAT_VISIBLE and calls DialogQueue.instance.proceed(), so the queue moves on when the
 * user closes the dialog. Each step reads the activity again from the task and quietly stops if it
 * is null.
 */
package com.pellevan.cloudphonenet.dialogqueue

import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.ad.AdListener
import com.ld.common.ad.AdManager
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.mine.bean.UserInfo
import com.ld.common.ui.dialog.CommonDialog1
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.ui.dialog.LoadingAdsDialog
import com.ld.common.utils.FragmentUtils
import com.ld.network.entity.ApiResponse
import com.teldavia.pellevan.R
import settings.AppSettings as SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import constants.SpKeys

/**
 * Implements () -> Unit so it can be stored and called as a plain no-argument function. userInfo
 * is read only on success, to fill in the reward amount, and may be null.
 */
class NewbieAdLoadAction(
    private val task: NewbieDialogTask,
    private val userInfo: ApiResponse<UserInfo>?
) :
    () -> Unit {
    /**
     * The whole body is a let on the activity's fragment manager with an elvis return, so a
     * missing activity or fragment manager means no dialog, no ad request and no status change.
     */
    override fun invoke() {
        (NewbieDialogTask.activityOf(task)?.supportFragmentManager?.let { fm ->
            val message = NewbieDialogTask.activityOf(task)?.getString(R.string.welfare_ads_loading)
                ?: ""
            // The loading dialog is kept on the task because the listener callbacks run later and
            // dismiss it through NewbieDialogTask.loadingDialog rather than through a local
            // variable.
            NewbieDialogTask.setLoadingDialog(task, LoadingAdsDialog.show(fm, message))

            // If the activity became null after the loading dialog was shown, return@let exits
            // without requesting an ad.
            AdManager.instance.loadAd(
                NewbieDialogTask.activityOf(task) ?: return@let,
                5L, object : AdListener {
                    // The reward logic lives in the completion lambda passed to showAd, not in
                    // this callback itself. If the activity is gone, the plain return leaves
                    // without showing the ad.
                    override fun onAdsReady() {
                        AdManager.instance.showAd(
                            NewbieDialogTask.activityOf(task) ?: return, "Newbie"
                        ) {
                            // The claimed flag is first written as false, and only the success
                            // branch below sets it to true.
                            SpUtils.getInstance().put(SpKeys.NEWBIE_REWARD_CLAIMED, false)
                            // Launched on the activity's lifecycleScope, so the coroutine is
                            // cancelled if the activity is destroyed before the status fetch
                            // finishes.
                            NewbieDialogTask.activityOf(task)?.lifecycleScope?.launch(Dispatchers.Main) {
                                NewbieDialogTask.loadingDialog(task)?.dismiss()
                                val result =
                                    NewbieDialogTask.activityOf(task)?.viewModel?.fetchRegistStatus()

                                // A null result, null data or any status other than 1 takes the
                                // failure path.
                                if (result?.data?.status != 1) {
                                    // Map the registration status to the task result code
                                    val statusCode =
                                        when (result?.data?.status ?: 0) {
                                            // Worked cases: a status of 0 or a missing status
                                            // gives -3, -1 stays -1, and any other value, such as
                                            // 2 or -5, gives -2.
                                            0 -> -3
                                            -1 -> -1
                                            else -> -2
                                        }
                                    // The status code is recorded before the dialog is shown, so
                                    // it is set even if the fragment manager is missing and no
                                    // dialog appears.
                                    task.updateStatus(statusCode)
                                    NewbieDialogTask.activityOf(task)?.supportFragmentManager?.let { fm ->
                                        CommonDialog2.show(
                                            fm,
                                            NewbieDialogTask.activityOf(
                                                task
                                            )?.getString(R.string.newbie_award_claim_failed) ?: "",
                                            NewbieDialogTask.activityOf(
                                                task
                                            )?.getString(R.string.phone_newbie_try_later) ?: "",
                                            NewbieDialogTask.activityOf(task)?.getString(
                                                R.string.dialog_iknow
                                            ) ?: "",
                                            cancelable = false,
                                            cancelAction = {
                                                LiveEventBus.get("EVENT_FLOAT_VISIBLE").post(true)
                                                DialogQueue.instance.proceed()
                                            },
                                            dismissAction = {
                                                LiveEventBus.get("EVENT_FLOAT_VISIBLE").post(true)
                                                DialogQueue.instance.proceed()
                                            }
                                        )
                                    } ?: return@launch
                                } else {
                                    // On success the task gets 1, the claimed flag is stored as
                                    // true, and false is posted on EVENT_FLOAT_VISIBLE while the
                                    // dialog is open. Both button actions post true again.
                                    task.updateStatus(1)
                                    SpUtils.getInstance().put(SpKeys.NEWBIE_REWARD_CLAIMED, true)
                                    LiveEventBus.get("EVENT_FLOAT_VISIBLE").post(false)
                                    // The title fills the phone_newbie_receive format string with
                                    // the reward amount. The left button opens the buy-phone
                                    // screen before the queue proceeds, and the dialog can't be
                                    // dismissed by back or by an outside touch.
                                    NewbieDialogTask.activityOf(task)?.supportFragmentManager?.let { fm ->
                                        CommonDialog1.show(
                                            fm,
                                            R.drawable.ic_phone_newbie_top,
                                            String.format(
                                                NewbieDialogTask.activityOf(
                                                    task
                                                )?.getString(R.string.phone_newbie_receive)
                                                    .toString(),
                                                userInfo?.data?.registReward?.let {
                                                    // The reward is divided by 100 for display, so a
                                                    // value parsed as 250 shows as 2.5. If registReward
                                                    // is null, the amount is left empty.
                                                    FragmentUtils.parseFloat(it) / 100
                                                }?.toString() ?: ""
                                            ),
                                            NewbieDialogTask.activityOf(
                                                task
                                            )?.getString(R.string.phone_newbie_content)
                                                .toString(),
                                            NewbieDialogTask.activityOf(task)?.getString(
                                                R.string.phone_newbie_buy_now
                                            ) ?: "",
                                            cancelable = false,
                                            canceledOnTouchOutside = false,
                                            showClose = false,
                                            leftAction = {
                                                LiveEventBus.get("EVENT_FLOAT_VISIBLE").post(true)
                                                ActivityARouterHelper.launcherBuyPhone()
                                                DialogQueue.instance.proceed()
                                            },
                                            cancelAction = {
                                                LiveEventBus.get("EVENT_FLOAT_VISIBLE").post(true)
                                                DialogQueue.instance.proceed()
                                            }
                                        )
                                    } ?: return@launch
                                }
                            }
                        }
                    }

                    // A load failure records -3, the same code that a registration status of 0
                    // maps to.
                    override fun onLoadFailure() {
                        task.updateStatus(-3)
                        // The loading dialog is dismissed here, before the tip dialog is shown, so
                        // only one of them is on screen at a time.
                        NewbieDialogTask.loadingDialog(task)?.dismiss()
                        // With no fragment manager, no tip dialog is shown and
                        // DialogQueue.instance.proceed() is not called from this path.
                        NewbieDialogTask.activityOf(task)?.supportFragmentManager?.let { fm ->
                            CommonDialog2.show(
                                fm,
                                NewbieDialogTask.activityOf(task)?.getString(R.string.tip) ?: "",
                                NewbieDialogTask.activityOf(task)?.resources?.getString(R.string.welfare_ad_fail)
                                    ?: "",
                                NewbieDialogTask.activityOf(
                                    task
                                )?.resources?.getString(R.string.dialog_iknow) ?: "",
                                null,
                                false,
                                showCancel = false,
                                block = {
                                    LiveEventBus.get("EVENT_FLOAT_VISIBLE").post(true)
                                    DialogQueue.instance.proceed()
                                },
                                cancelAction = {
                                    LiveEventBus.get("EVENT_FLOAT_VISIBLE").post(true)
                                    DialogQueue.instance.proceed()
                                }
                            )
                        }
                    }

                    // A timeout records -4 but otherwise shows the same tip dialog as
                    // onLoadFailure, with the same float restore and queue advance on either
                    // button.
                    override fun onTimeout() {
                        task.updateStatus(-4)
                        NewbieDialogTask.loadingDialog(task)?.dismiss()
                        NewbieDialogTask.activityOf(task)?.supportFragmentManager?.let { fm ->
                            CommonDialog2.show(
                                fm,
                                NewbieDialogTask.activityOf(task)?.getString(R.string.tip) ?: "",
                                NewbieDialogTask.activityOf(task)?.resources?.getString(R.string.welfare_ad_fail)
                                    ?: "",
                                NewbieDialogTask.activityOf(
                                    task
                                )?.resources?.getString(R.string.dialog_iknow) ?: "",
                                null,
                                false,
                                showCancel = false,
                                block = {
                                    LiveEventBus.get("EVENT_FLOAT_VISIBLE").post(true)
                                    DialogQueue.instance.proceed()
                                },
                                cancelAction = {
                                    LiveEventBus.get("EVENT_FLOAT_VISIBLE").post(true)
                                    DialogQueue.instance.proceed()
                                }
                            )
                        }
                    }
                })
        } ?: return)
    }

}
