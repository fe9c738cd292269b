/*
 * Shows the newbie reward dialog on a PhoneFragment after loading user info off the main thread.
 * The stored NEWBIE_REWARD_CLAIMED flag picks one of two dialogs. Both show the registration
 * reward from the fetched data, and both call viewModel.registerDevice from a Main-dispatcher
 * coroutine in lifecycleScope when OK is tapped. Only the second dialog acts on the result: it
 * records a newbie status through setNewbieStatus, then shows a failure or success dialog, and on
 * success posts to the event bus and writes the flag.
 */
package com.ld.module_phone

import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.ui.dialog.CommonDialog1
import com.ld.common.utils.FragmentUtils
import com.ld.module_phone.api.RegistResponse
import constants.SpKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.AppSettings as SpUtils

/**
 * Suspends while user info loads on the IO dispatcher; after withContext returns, the code resumes
 * on the caller's dispatcher, where the dialogs are built and shown.
 */
private suspend fun PhoneFragment.showNewbieDialog() {
    val registData = withContext(Dispatchers.IO) {
        viewModel.getUserInfo()
    }
    // The default of true means a missing key takes this branch, the same as a stored true. If
    // parseReward gives 500, title and content show 5.0; a null response, data or reward fills the
    // placeholder with an empty string.
    if(SpUtils.getInstance().getBoolean(SpKeys.NEWBIE_REWARD_CLAIMED, true)){
        FragmentUtils.getFragmentManager(this@showNewbieDialog)?.let { fm ->

            CommonDialog1.show(
                fragmentManager = fm,
                topIcon = com.ld.phone.R.drawable.ic_phone_newbie_top,
                title = String.format(getString(R.string.phone_newbie_get), registData?.data?.registReward?.let { FragmentUtils.parseReward(it) / 100f }?.toString() ?: ""),
                content = String.format(getString(R.string.phone_newbie_reward_content), registData?.data?.registReward?.let { FragmentUtils.parseReward(it) / 100f }?.toString() ?: ""),
                okButtonText = context?.getString(R.string.newbie_award_watch_ads).toString(),
                cancelText = context?.getString(R.string.phone_newbie_direct_buy),
                okButtonIcon = com.ld.common.R.drawable.ic_watch_ads,
                cancelable = false,
                okButtonClick = {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The result is discarded here, so this branch sets no status and shows no
                        // follow-up dialog.
                        viewModel.registerDevice()
                    }
                },
                cancelClick = {

                },
                closeClick = {
                }
            )
        }
    }else{
        // Reached only when the flag is stored as false.
        FragmentUtils.getFragmentManager(this)?.let { fm ->
            CommonDialog1.show(
                fragmentManager = fm,
                topIcon = com.ld.phone.R.drawable.ic_phone_newbie_reward,
                title = String.format(getString(R.string.phone_newbie_get), registData?.data?.registReward?.let { FragmentUtils.parseReward(it) / 100f }?.toString() ?: ""),
                content = String.format(getString(R.string.phone_newbie_reward_content), registData?.data?.registReward?.let { FragmentUtils.parseReward(it) / 100f }?.toString() ?: ""),
                okButtonText = FragmentUtils.getContext(this@showNewbieDialog)?.resources?.getString(R.string.welfare_get)?:"",
                cancelText = FragmentUtils.getContext(this@showNewbieDialog)?.resources?.getString(R.string.game_page_cancel)?:"",
                cancelable = false,
                okButtonClick = {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The call is awaited inside the coroutine, so the dialogs below appear
                        // only after it returns; a null result takes the failure path because null
                        // is not equal to 1.
                        val result = viewModel.registerDevice()
                        // A status of 1 means the reward was claimed
                        if (result?.data?.status != 1) {
                            // A null data or status becomes 0.
                            val status = (result?.data as RegistResponse?)?.status?:0
                            setNewbieStatus(
                                when{
                                    // Example: status 0 (or missing) gives -3, -1 gives -1, and
                                    // any other value that is not 1, such as 2, gives -2.
                                    status == 0 -> -3
                                    (status == -1) -> -1
                                    else -> -2
                                }
                            )
                            // If no fragment manager is found, the status is still set but no
                            // failure dialog is shown.
                            FragmentUtils.getFragmentManager(this@showNewbieDialog)?.let { fm ->
                                CommonDialog1.show(
                                    fragmentManager = fm,
                                    topIcon = com.ld.common.R.drawable.ic_reward_vip_fail,
                                    title = FragmentUtils.getContext(this@showNewbieDialog)?.getString(R.string.newbie_award_claim_failed)?:"",
                                    content = FragmentUtils.getContext(this@showNewbieDialog)?.getString(R.string.phone_newbie_try_later)?:"",
                                    okButtonText = FragmentUtils.getContext(this@showNewbieDialog)?.getString(R.string.dialog_iknow)?:"",
                                    cancelable = false,
                                    cancelOnTouchOutside = false,
                                )
                            }
                        } else {
                            setNewbieStatus(1)
                            // A null fragment manager ends the coroutine here, after the status is
                            // set but before the event is posted and before the flag is written.
                            val successFm = FragmentUtils.getFragmentManager(this@showNewbieDialog) ?: return@launch
                            CommonDialog1.show(
                                fragmentManager = successFm,
                                topIcon = com.ld.phone.R.drawable.ic_phone_newbie_reward,
                                title = FragmentUtils.getContext(this@showNewbieDialog)?.getString(R.string.newbie_award_success)?:"",
                                content = getString(R.string.phone_newbie_content),
                                okButtonText = FragmentUtils.getContext(this@showNewbieDialog)?.getString(R.string.phone_newbie_buy_now)?:"",
                                cancelable = false,
                                cancelOnTouchOutside = false,
                                okButtonClick = {
                                },
                            )
                            LiveEventBus.get<Boolean>("EVENT_FLOAT_VISIBLE").post(false)
                            // Writing true makes a later call take the first branch.
                            SpUtils.getInstance().putBoolean(SpKeys.NEWBIE_REWARD_CLAIMED, true)
                        }
                    }
                },

            )
        }
    }

}
