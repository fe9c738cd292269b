/*
 * Runs the Premium Pro purchase flow for a VipComboActivity. It reads the selected Premium item
 * from the activity's view model and shows a pay dialog with its prices. When the dialog's
 * callback runs, it creates an order and then checks it, inside the activity's lifecycle scope. A
 * successful check shows the success dialog, posts a purchase event and refreshes VIP info. A
 * check that returns code -1 shows the balance-not-enough dialog instead.
 */
package com.syvitia.android.module_pay

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.syvitia.android.module_pay.dialog.PayDialog
import com.syvitia.android.module_pay.viewmodel.VipPackageViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

internal class PremiumProPayAction(
    private val activity: VipComboActivity
) : () -> Unit {

    override fun invoke() {

        val vipItem = (activity.getViewModel() as VipPackageViewModel)
            .premiumVipList
            ?.getOrNull((activity.getViewModel() as VipPackageViewModel).premiumSelectIndex)

        // A missing item or price falls back to 0, so originalPrice 100 and price 80 show a
        // discount of 20.
        val mon = vipItem?.originalPrice ?: 0
        val pay = vipItem?.price ?: 0
        val title = vipItem?.name ?: ""

        PayDialog.show(
            activity.supportFragmentManager,
            title,
            "${activity.getString(com.ld.common.R.string.pay_buy)} Premium Pro",
            com.syvitia.android.module_pay.R.drawable.ic_vip_pay_premium,
            mon,
            mon - pay,
            pay
        ) {
            activity.lifecycleScope.launch {
                val vm = activity.getViewModel() as VipPackageViewModel

                val orderResp = vm.fetchOrder(vipItem?.id.toString())

                if (orderResp == null || !orderResp.isSuccess) {
                    ToastUtils.W(orderResp?.msg)
                    return@launch
                }

                val orderId = orderResp.data?.id.toString()
                val checkResp = vm.checkOrder(orderId)

                // Any other failed check ends the flow without telling the user.
                if (checkResp != null && checkResp.isSuccess) {
                    activity.showPaySuccessDialog("Premium Pro")
                    LiveEventBus.get("EVENT_BUY_VIP_SUCCESS").post(Any())
                    activity.refreshVipInfo()
                } else if (checkResp?.code == -1) {
                    activity.showBalanceNotEnoughDialog()
                }

            }

        }
    }
}
