/*
 * Fetches coins through the activity's view model and returns its nullable response unchanged.
 */
package com.syvitia.android.module_pay

import com.syvitia.android.module_pay.api.MyCoins
import com.ld.network.entity.ApiResponse

internal suspend fun ExchangeActivity.refreshCoinData(): ApiResponse<MyCoins>? {
    return getViewModel().fetchMyCoins()
}
