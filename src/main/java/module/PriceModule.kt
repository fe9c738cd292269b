package module

import com.ld.common.dalmeren.bean.PriceInfo

/** The plans of one server and version, priced in points or in coins, for BuyPhonePriceView. */
class PriceModule(private val prices: List<PriceInfo>, private val pointBuy: Boolean) : StyleModule() {
    fun priceList(): List<PriceInfo> = prices

    fun isPointBuy(): Boolean = pointBuy
}
