/*
 * Runs the renewal purchase on the main dispatcher inside the activity's lifecycle scope, and
 * ignores its Int argument. It first creates an order for the selected devices and the chosen
 * price, then pays that order. Each failure and success shows its own dialog. Several paths post
 * EVENT_REFRESH_PHONE_LIST so listeners reload the phone list.
 */
package com.ld.module_phone.activity

import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.Records
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.common.utils.ResourceUtils
import com.ld.module_phone.api.RenewalResponse
import com.ld.module_phone.api.YunPhonePriceBean
import com.ld.module_phone.model.PhoneRenewalViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PhoneRenewalActivityInitView31(
    private val activity: PhoneRenewalActivity,
    private val selectItem: YunPhonePriceBean?
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Builds the comma-separated device id list, adding the separator after every index
            // except the last, so ids 7 and 9 become "7,9" and a single id has no comma.
            val idsBuilder = StringBuilder()
            val selectedList = activity.selectedRecords()
            selectedList.forEachIndexed { index: Int, records: Records ->
                idsBuilder.append(records.deviceId)
                if (index != activity.selectedRecords().size - 1) {
                    idsBuilder.append(",")
                }
            }
            // When no price item is selected, the order is created with price id 0.
            activity.viewModel<PhoneRenewalViewModel>().let { viewModel ->
                val createOrderResp = viewModel.createOrder(
                    idsBuilder.toString(),
                    selectItem?.id ?: 0
                )

                // A null response counts as a failure, the same as isSuccess false. The dialog
                // text falls back to an empty string, and its confirm button opens the pay
                // activity.
                if (createOrderResp?.isSuccess != true) {
                    CommonDialog2.show(
                        activity.supportFragmentManager,
                        ResourceUtils.getString(R.string.tip),
                        createOrderResp?.msg?.toString().orEmpty(),
                        ResourceUtils.getString(R.string.common_confirm),
                        ResourceUtils.getString(R.string.game_page_cancel),
                        onConfirmClick = {
                            ActivityARouterHelper.launcherPayActivity()
                        }
                    )
                    // Stopping here means payRenewal only runs after an order was created.
                    return@launch
                }
                // If the order response has no data, the order id passed to payRenewal falls back
                // to an empty string.
                val renewalResponse = createOrderResp?.data as RenewalResponse?
                val resultResp = viewModel.payRenewal(renewalResponse?.id ?: "")
                // On success the refresh event is posted at once with Any(), and the success
                // dialog's confirm button posts it again with 1.
                if (resultResp?.isSuccess == true) {
                    //刷新手机列表
                    LiveEventBus.get("EVENT_REFRESH_PHONE_LIST").post(Any())
                    CommonDialog3.show(
                        activity.supportFragmentManager,
                        activity.getString(R.string.pay_success),
                        activity.getString(R.string.phone_device_pay_success),
                        R.drawable.ic_pay_success,
                        activity.getString(R.string.phone_device_replace_return),
                        activity.getString(R.string.game_page_cancel),
                        {
                            //刷新手机列表
                            LiveEventBus.get("EVENT_REFRESH_PHONE_LIST").post(1)
                        }
                    )

                } else if (resultResp?.code == -1) {
                    // A result code of -1 shows the wallet-balance message, and its confirm button
                    // opens the pay activity.
                    CommonDialog2.show(
                        activity.supportFragmentManager,
                        ResourceUtils.getString(R.string.tip),
                        activity.getString(R.string.wallet_no_money_content),
                        ResourceUtils.getString(R.string.game_pay_operation_pay),
                        ResourceUtils.getString(R.string.game_page_cancel),
                        onConfirmClick = {
                            ActivityARouterHelper.launcherPayActivity()
                        }
                    )
                } else {
                    // Any other failure, including a null result, shows the server message, and
                    // its confirm button posts the list refresh event.
                    CommonDialog2.show(
                        activity.supportFragmentManager,
                        ResourceUtils.getString(R.string.tip),
                        resultResp?.msg?.toString().orEmpty(),
                        ResourceUtils.getString(R.string.common_confirm),
                        ResourceUtils.getString(R.string.game_page_cancel),
                        onConfirmClick = {
                            //刷新手机列表
                            LiveEventBus.get("EVENT_REFRESH_PHONE_LIST").post(Any())
                        }
                    )
                }

            }
        }

    }
}
