/*
 * Callback for a confirmed exchange. On the fragment's lifecycle scope it calls queryMyCoins with
 * the item id on the IO dispatcher, then posts a coin refresh event whether or not the call
 * succeeded. Only on success does it show the pay success dialog and reload the exchange list and
 * coin balance.
 */
package com.ld.reward.fragment

import androidx.lifecycle.lifecycleScope
import com.syvitia.android.module_pay.api.ExchangeItem
import com.syvitia.android.module_pay.dialog.PaySuccessDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.utils.FragmentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private class ExchangeConfirmAction(
    private val fragment: RewardFragment,
    private val item: ExchangeItem,
    private val iconResource: Int
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                RewardFragment.welfareViewModel(fragment).queryMyCoins(item.id.toString())
            }
            LiveEventBus.get("EVENT_REFRESH_COIN").post(Any())
            if (result != null && result.isSuccess) {
                // The fragment may have detached while the IO call ran, so the dialog is skipped,
                // along with the reloads after it, as it is when no fragment manager is found.
                if (fragment.isDetached) return@launch
                val fragmentManager = FragmentUtils.getManager(fragment) ?: return@launch
                PaySuccessDialog.launcher.show(fragmentManager, item.faceValue, iconResource, item.type)
                RewardFragment.welfareViewModel(fragment).loadExchangeList()
                RewardFragment.welfareViewModel(fragment).refreshCoin()
            }
        }
    }
}
