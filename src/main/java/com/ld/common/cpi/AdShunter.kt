/*
 * Routes an ad click to a detail page, a direct link or a browser, based on the ad's action type
 * and URLs. handle wraps the caller's handlers in a ReportingClickHandler, so direct-link and
 * detail clicks are reported through a lazily built CPIReporter before the caller's handler or a
 * default navigation runs. Without ad info it only opens the detail page and reports nothing.
 */
package com.ld.common.cpi

import ads.link.AdLinkBuilder
import androidx.core.net.toUri
import com.blankj.utilcode.util.Utils
import com.ld.base.ad.report.CPIReportWorker
import com.ld.common.appcenter.bean.AdsInfo
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.cpi.report.CPIReporter
import com.ld.common.utils.LogUtils

/**
 * 广告点击分流工具类。
 * 根据广告信息决定打开详情页、打开直接链接、在浏览器中打开等不同行为。
 */
object AdShunter {

    const val TAG = "AdShunter"

    private val urlResolverLazy = lazy { AdLinkBuilder(Utils.getApp()) }

    /**
     * Building the reporter also builds the URL resolver, because the resolver is passed in here.
     */
    private val reporterLazy = lazy { CPIReporter(Utils.getApp(), getUrlResolver()) }

    /**
     * 获取URL解析器
     */
    fun getUrlResolver(): AdLinkBuilder = urlResolverLazy.value

    /**
     * 获取游戏ID，优先使用URL参数中的gameId，否则使用包名
     */
    fun getGameId(adInfo: AdsInfo): String {
        // Example: a clickUrl ending in ?gameid=123 gives 123; lowercase gameid is checked before
        // gameId, and if neither is present or the value is blank, the package name is used.
        val gameId = adInfo.clickUrl?.toUri()?.getQueryParameter("gameid")
            ?: adInfo.clickUrl?.toUri()?.getQueryParameter("gameId")
            ?: ""
        return gameId.ifBlank { adInfo.packageName ?: "" }
    }

    /**
     * 获取广告上报实例
     */
    fun getReporter(): CPIReporter = reporterLazy.value

    /**
     * 分发点击行为，支持详情页、直接链接、浏览器打开三种方式
     * 
     * @param packageName 包名
     * @param adsInfo 广告信息
     * @param from 请求来源
     * @param builder 点击事件处理配置块
     */
    fun handle(
        packageName: String,
        adsInfo: AdsInfo?,
        from: String? = "",
        builder: AdClickHandler.() -> Unit = {}
    ) {
        if (adsInfo == null) {
            val adClickHandler = AdClickHandler()
            builder(adClickHandler)
            // invoke returns Unit, so the fallback runs only when no detail handler was set.
            adClickHandler.getDetailHandler()?.invoke(packageName, from)
                ?: ActivityARouterHelper.launcherMobileGameDetails(packageName, positionName = from)
            return
        }
        val click = AdClickHandler().apply(builder)
        val handler = ReportingClickHandler(click, getReporter(), adsInfo)
        when (adsInfo.adActionType) {
            AdsInfo.AdActionType.GooglePlay -> when {
                isMarketLink(adsInfo) -> handler.getDetailHandler()?.invoke(getGameId(adsInfo), from)
                // The direct link handler receives the package name, not the link.
                !adsInfo.directLink.isNullOrBlank() -> handler.getDirectLinkHandler()?.invoke(adsInfo.packageName ?: "")
                else -> {
                    handler.getBrowserHandler()?.invoke(getUrlResolver().buildLink(adsInfo.clickUrl ?: "", adsInfo))
                }
            }

            AdsInfo.AdActionType.OuterBrowser -> {
                handler.getBrowserHandler()?.invoke(getUrlResolver().buildLink(adsInfo.clickUrl ?: "", adsInfo))
            }

            AdsInfo.AdActionType.PageDetail -> {
                handler.getDetailHandler()?.invoke(adsInfo.packageName ?: "", from)
            }
        }
    }

    /**
     * 判断是否为市场链接
     */
    fun isMarketLink(adInfo: AdsInfo): Boolean {
        return adInfo.adActionType == AdsInfo.AdActionType.GooglePlay
                && adInfo.directLink.isNullOrBlank()
                && (adInfo.clickUrl?.contains("ldmarket://details") == true)
    }

    /**
     * 上报广告点击
     */
    fun reportUrl(adInfo: AdsInfo) {
        // Queued on CPIReportWorker; the report sends directLink and packageName, with empty
        // strings in place of nulls.
        CPIReportWorker.instance.scheduleJob {
            LogUtils.debug(TAG, "reportUrl: ${adInfo.directUrl}")
            getReporter().reportUrl(adInfo.directLink ?: "", adInfo.packageName ?: "", adInfo)
        }
    }
}
