/*
 * Shows the Premium Pro payment dialog for the selected premium package. On confirm, it launches a
 * coroutine on the activity's lifecycleScope that fetches an order, checks it, and on success
 * notifies the activity and posts EVENT_BUY_VIP_SUCCESS.
 */
package com.syvitia.android.module_pay

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.syvitia.android.module_pay.dialog.PayDialog
import com.syvitia.android.module_pay.viewmodel.VipPackageViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

/**
 * 🚀 Открывает окно оплаты Premium Pro
 */
internal class PremiumProPayAction(private val activity: VipComboActivity) : () -> Unit {
    override fun invoke() {
        val vipViewModel = activity.viewModel as VipPackageViewModel
        // An out-of-range premiumSelectIndex or null list yields null, leaving prices at 0 and the
        // name empty.
        val vipInfo = vipViewModel.premiumVipList?.getOrNull(vipViewModel.premiumSelectIndex)
        val orgPrice = vipInfo?.originalPrice ?: 0
        val price = vipInfo?.price ?: 0
        val name = vipInfo?.name ?: ""
        // The discount shown is originalPrice minus price, so 50 and 35 give 15.
        PayDialog.show(
            activity.supportFragmentManager,
            name,
            activity.getString(com.ld.common.R.string.pay_buy) + " Premium Pro",
            R.drawable.ic_vip_pay_premium,
            vipInfo?.originalPrice ?: 0,
            orgPrice - price,
            price
        ) {
            activity.lifecycleScope.launch {
                val vipViewModel = activity.viewModel as VipPackageViewModel
                val orderResponse = vipViewModel.fetchOrder(vipInfo?.id.toString())
                // When the fetch is null or unsuccessful, the elvis branch hands its msg, possibly
                // null, to ToastUtils.W.
                orderResponse?.takeIf {
                    it.isSuccess
                }?.also {
                    // Only a successful check marks the purchase; code -1 calls onOrderFailed,
                    // other codes do nothing.
                    vipViewModel.checkOrder(it.data?.id.toString())?.also { response ->
                        if (response.isSuccess) {
                            activity.onVipBought("Premium Pro")
                            LiveEventBus.get("EVENT_BUY_VIP_SUCCESS").post(Any())
                            activity.refreshVipInfo()
                        } else if (response.code == -1) {
                            activity.onOrderFailed()
                        }
                    }
                } ?: ToastUtils.W(orderResponse?.msg)
            }
        }
    }
}
