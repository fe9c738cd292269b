package com.ld.common.cpi.report

import ads.link.AdLinkBuilder
import android.content.Context
import com.ld.common.appcenter.bean.AdsInfo
import com.ld.common.utils.LogUtils
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reports an ad's click to its tracker: the ad's link, its placeholders filled in by
 * [linkBuilder], is requested once. Blocking: run it off the main thread.
 */
class CPIReporter(val context: Context, private val linkBuilder: AdLinkBuilder) {
    private val client by lazy { OkHttpClient() }

    fun reportUrl(link: String, packageName: String, adInfo: AdsInfo) {
        if (link.isBlank()) return
        val url = linkBuilder.buildLink(link, adInfo)
        runCatching { client.newCall(Request.Builder().url(url).build()).execute().close() }
            .onFailure { LogUtils.error(TAG, "click report of $packageName failed: $it") }
    }

    companion object {
        const val TAG = "CPIReporter"
    }
}
