/*
 * Runs the ad-gated newbie reward flow on a PhoneFragment. It shows a loading dialog, stores it in
 * the fragment's loadingDialog, and asks AdManager to load an ad. When the ad is ready it is
 * shown, and the show callback clears KEY_NEWBIE_REWARD, then registers the device through the
 * fragment's viewModel inside the activity's lifecycleScope. Each outcome goes to the fragment
 * through updateRegistStatus: 1 on success, -1, -2 or -3 for a failed registration, -3 for a
 * failed ad and -4 for a timeout. Success shows a reward dialog and posts false to
 * EVENT_FLOAT_VISIBLE, while failures show a dialog without a cancel button.
 */
package com.ld.module_phone

import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.ad.AdCallback
import com.ld.common.ad.AdManager
import com.ld.mine.bean.UserInfo
import com.ld.common.ui.dialog.CommonDialog1
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.ui.dialog.LoadingAdsDialog
import com.ld.common.utils.FragmentUtils
import com.ld.module_phone.api.RegistResponse
import com.ld.network.entity.ApiResponse
import settings.AppSettings as SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import constants.Constant

/**
 * userInfo is read only to fill in the reward amount shown after a successful registration.
 */
class LoadingAdsAction(val fragment: PhoneFragment,private val userInfo: ApiResponse<UserInfo>?) :
    () -> Unit {
    override fun invoke() {
        fragment.run {
            // If no fragment manager is available, invoke returns before any ad is requested;
            // otherwise the dialog is kept on the fragment so the callbacks below can dismiss it.
            loadingDialog= LoadingAdsDialog.show(
                FragmentUtils.fragmentManager(fragment) ?: return,
                context?.getString(R.string.welfare_ads_loading) ?: ""
            )
            AdManager.instance.loadAd(activity ?: return, 5, object : AdCallback {
                override fun onAdsReady() {

                    // The flag is set false before registering, so it becomes true again only on
                    // the success branch below.
                    AdManager.instance.showAd(activity, "Newbie") {
                        SpUtils.getInstance().put(Constant.KEY_NEWBIE_REWARD,false)

                        // The launch runs on the main dispatcher in the activity's lifecycleScope,
                        // so the suspend registerDevice call and the dialog updates are tied to
                        // that activity's lifecycle.
                        activity?.lifecycleScope?.launch(Dispatchers.Main) {
                            loadingDialog?.dismissDialog()
                            // A null response and a response with null data are both handled as a
                            // failure.
                            val response = viewModel.registerDevice()
                            val data: RegistResponse? = response?.data
                            // Only status 1 counts as a successful registration.
                            if (data == null || data.status != 1) {
                                // Null data defaults to status 0, so a missing result and an
                                // explicit 0 both report -3, while -1 passes through and any other
                                // value, for example 2, reports -2.
                                val status = data?.status ?: 0
                                // Map the registration status to the result reported to the fragment
                                val result = when {
                                    status == 0 -> -3
                                    status == -1 -> -1
                                    else -> -2
                                }

                                updateRegistStatus(result)

                                // return@launch leaves only the coroutine, after the failed status
                                // has already been reported.
                                CommonDialog2.show(
                                    FragmentUtils.fragmentManager(fragment) ?: return@launch,
                                    context?.getString(R.string.newbie_award_claim_failed) ?: "",
                                    context?.getString(R.string.phone_newbie_try_later) ?: "",
                                    context?.getString(R.string.dialog_iknow) ?: "",
                                    showCancel = false
                                )
                            } else {

                                updateRegistStatus(1)
                                SpUtils.getInstance().put(Constant.KEY_NEWBIE_REWARD,true)

                                // The reward text divides the converted registReward by 100, so
                                // "150" shows 1.5, and it is empty when userInfo or registReward
                                // is null.
                                CommonDialog1.show(
                                    FragmentUtils.fragmentManager(fragment) ?: return@launch,
                                    com.ld.phone.R.drawable.ic_phone_newbie_reward,
                                    String.format(
                                        getString(R.string.phone_newbie_receive),
                                        userInfo?.data?.registReward?.let { FragmentUtils.stringToFloat(it) / 100f }?.toString() ?: ""
                                    ),
                                    getString(R.string.phone_newbie_content),
                                    context?.getString(R.string.phone_newbie_buy_now) ?: "",
                                    showCancel = false,
                                    showClose = false,
                                    cancelable = false,
                                    btnClick = ClaimBuyNowAction
                                )
                                // This false post is the counterpart of the true posts made by
                                // ShowFloatAction and OpenBuyPhoneAction.
                                LiveEventBus
                                    .get("EVENT_FLOAT_VISIBLE").post(false)
                            }
                        }
                    }
                }

                // An ad failure reports -3, the same code a registration with status 0 or missing
                // data reports.
                override fun onAdsFailed() {
                    loadingDialog?.dismissDialog()

                    updateRegistStatus(-3)

                    CommonDialog2.show(
                        FragmentUtils.fragmentManager(fragment) ?: return,
                        title = context?.getString(R.string.tip) ?: "",
                        content = context?.resources?.getString(R.string.welfare_ad_fail) ?: "",
                        btnText = context?.resources?.getString(R.string.dialog_iknow) ?: "",
                        cancelText = null,
                        showCancel = false,
                        cancelable = false
                    )
                }

                // A timeout reports -4, which sets it apart from an ad failure, and then shows the
                // same non-cancelable tip dialog.
                override fun onTimeout() {
                    updateRegistStatus(-4)

                    loadingDialog?.dismissDialog()
                    CommonDialog2.show(
                        FragmentUtils.fragmentManager(fragment) ?: return,
                        title = context?.getString(R.string.tip) ?: "",
                        content = context?.resources?.getString(R.string.welfare_ad_fail) ?: "",
                        btnText = context?.resources?.getString(R.string.dialog_iknow) ?: "",
                        cancelText = null,
                        showCancel = false,
                        cancelable = false
                    )
                }
            })

        }

    }
}
