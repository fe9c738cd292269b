/*
 * Caches the Market fetched by checkMarket and answers display checks from it. checkMarket returns
 * at once, and until its EventScope coroutine stores the result, checks on a market channel see
 * null, so pay and market read as hidden. Off market channels the cache is ignored.
 */
package com.ld.common.manager.market

import com.ld.common.event.EventScope
import com.ld.common.ext.toJsonString
import com.ld.common.manager.config.ConfigModel
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.LogUtils
import kotlinx.coroutines.launch

object MarketManger {
    const val TAG = "MarketManger"

    private val configModel by lazy {
        ConfigModel()
    }

    private var currentMarket: Market?=null

    fun checkMarket() {
        EventScope.launch{
            val result = configModel.check()
            currentMarket = result.data
            LogUtils.debug("${TAG} check: ${currentMarket.toJsonString()}")
        }
    }

    fun getMarket(): Market? {
        return currentMarket
    }

    fun isPayDisplayed():Boolean{
        return if (ChannelHelper.isMarketChannel()) {
            currentMarket?.displayPay == 1
        } else {
            true
        }
    }


    fun isMarketShown():Boolean{
        return if (ChannelHelper.isMarketChannel()) {
            currentMarket?.isShow == true
        } else {
            true
        }
    }

    fun getLdPackage() :Int?{
        return if (ChannelHelper.isMarketChannel()) {
            // A missing config or a missing isLdPackage both give 0 here, unlike the null returned
            // off market channels.
            currentMarket?.isLdPackage?:0
        } else {
            null
        }
    }

}
