/*
 * Exchanges one item as a callable action: invoke launches a coroutine in the activity's lifecycle
 * scope and runs the exchange call on the IO dispatcher. Back on the main thread, it posts a coin
 * refresh event. Only on success does it show the success dialog and call refreshCoin.
 */
package com.syvitia.android.module_pay

import androidx.lifecycle.lifecycleScope
import com.syvitia.android.module_pay.api.ExchangeItem
import com.syvitia.android.module_pay.dialog.PaySuccessDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExchangeBinderConvertAction(
    private val activity: ExchangeActivity,
    private val data: ExchangeItem,
    private val iconResource:Int
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val convert = withContext(Dispatchers.IO) {
               activity.getViewModel().exchange(data.id.toString())
            }
            // This event is posted even when the exchange fails or returns null.
            LiveEventBus.get("EVENT_REFRESH_COIN").post(Any())
            if (convert?.isSuccess==true){
                PaySuccessDialog.show(
                    activity.supportFragmentManager, data.faceValue,
                    iconResource,data.type
                )
                activity.refreshCoin()
            }
        }
    }

}
