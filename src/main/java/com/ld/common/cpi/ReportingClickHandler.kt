/*
 * Wraps a caller's AdClickHandler so that all three handlers are set. Direct-link and detail
 * clicks first queue a report through AdShunter.reportUrl, while browser clicks do not. Each
 * handler then calls the caller's matching handler if present, or falls back to a default
 * navigation.
 */
package com.ld.common.cpi

import com.blankj.utilcode.util.Utils
import com.ld.common.appcenter.bean.AdsInfo
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.cpi.report.CPIReporter
import com.ld.common.utils.AppNavigator

/**
 * 包装原始处理器，在直接链接和详情跳转时上报广告点击
 */
class ReportingClickHandler(
    private val originHandler: AdClickHandler,
    private val cpiReporter: CPIReporter,
    private val adInfo: AdsInfo
) : AdClickHandler() {
    
    init {
        // 初始化包装后的处理函数
        assignDirectLinkHandler { url ->
            handleDirectLink(url)
        }
        
        assignBrowserHandler { url ->
            handleBrowser(url)
        }
        
        assignDetailHandler { pkg, from ->
            handleDetail(pkg, from)
        }
    }
    
    /**
     * The default ignores url and opens the store page for adInfo.packageName.
     */
    private fun handleDirectLink(url: String) {
        AdShunter.reportUrl(adInfo)
        // 调用原始处理器或使用默认实现
        originHandler.getDirectLinkHandler()?.invoke(url)
            ?: AppNavigator.launcherGoogleMarketDetails(Utils.getApp(), adInfo.packageName)
    }
    
    private fun handleBrowser(url: String) {
        // 调用原始处理器或使用默认实现
        originHandler.getBrowserHandler()?.invoke(url)
            ?: AppNavigator.requestWebBrowse(Utils.getApp(), url)
    }
    
    /**
     * The default uses the ad's packageName and placement, not the pkg and from arguments.
     */
    private fun handleDetail(pkg: String, from: String?) {
        AdShunter.reportUrl(adInfo)
        // 调用原始处理器或使用默认实现
        originHandler.getDetailHandler()?.invoke(pkg, from)
            ?: ActivityARouterHelper.launcherMobileGameDetails(
                adInfo.packageName,
                positionName = adInfo.placement
            )
    }
}
