/*
 * Acts as a step in the dialog chain that, on the Google channel only, shows at most once per day
 * a tips dialog pointing users to a market landing page. Every path ends with
 * DialogChain.instance.proceed(), so this step never holds back later interceptors, and the chain
 * moves on while the tips are still on screen.
 */
package com.pellevan.cloudphonenet.dialog

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.pellevan.cloudphonenet.MainActivity
import com.ld.common.dialogqueue.IDialogInterceptor
import com.ld.common.ext.showCommonTips
import com.ld.common.manager.market.Market
import com.ld.common.manager.market.MarketManger
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.LogUtils
import com.ld.common.utils.AppNavigator
import dialog.DialogChain

class OfficialTransferTask(private val activity: MainActivity) : IDialogInterceptor {
    companion object {
        private const val TAG = "OfficialTransferTask"
        private const val KEY_TRANS_OFFICIAL_TIME = "key_trans_official_time"
    }

    override fun intercept() {

        if (!ChannelHelper.isGoogleChannel()) {
            LogUtils.debug(TAG, "is not g channel")
            DialogChain.instance.proceed()
            return
        }

        val showedTime =
            SPUtils.getInstance().getLong(KEY_TRANS_OFFICIAL_TIME)
        if (TimeUtils.isToday(showedTime)) {
            LogUtils.debug(TAG, "is same day")
            DialogChain.instance.proceed()
            return
        }

        // The show time is saved only when a market is both marked shown and available, so a day
        // with no market leaves the next launch free to try again.
        val show = MarketManger.isMarketShown()
        LogUtils.debug(TAG, "is show : $show")
        if (show) {
            MarketManger.getMarket()?.let { market ->
                SPUtils.getInstance().put(
                    KEY_TRANS_OFFICIAL_TIME,
                    System.currentTimeMillis()
                )
                activity.showCommonTips(
                    title = market?.title ?: "",
                    message = market?.popupText ?: "",
                    rightCallback = {
                        openLandingPage(market)
                    },
                )
            }
        }
        // Reached both after the tips are shown and when they are skipped.
        DialogChain.instance.proceed()
    }


    private fun openLandingPage(market: Market) {
        AppNavigator.openLink(activity, market.landingPage)
    }
}
