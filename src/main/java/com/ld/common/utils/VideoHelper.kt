/*
 * Decides from a stored preference and the current network whether videos may autoplay. Also drops
 * any video URL whose text contains a domain from the remote video filter config.
 */
package com.ld.common.utils

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.ld.common.manager.config.ConfigManager

const val TAG = "VideoHelper"

            /**
         * 检查自动播放设置是否允许播放
         */
        fun isAutoPlayAllowed(): Boolean {
            // 获取自动播放设置
            val autoPlaySet = SPUtils.getInstance().getInt("key_sp_auto_play_set", 1)
            // Stored values: -1 never plays, 0 plays on any connection, and anything else,
            // including the default 1, plays only on Wi-Fi. Every case except -1 also requires a
            // connection.
            LogUtils.debug(TAG, "autoPlaySet: $autoPlaySet")

            // 如果不自动播放，直接返回false
            if (autoPlaySet == -1) return false

            // 检查网络连接
            val isConnected = NetworkUtils.isConnected()
            LogUtils.debug(TAG, "isConnected: $isConnected")
            if (!isConnected) return false

            // 任何网络下都自动播放
            if (autoPlaySet == 0) return true

            // 否则仅在wifi环境下自动播放
            val isWifi = NetworkUtils.isWifiConnected()
            LogUtils.debug(TAG, "isWifi: $isWifi")
            return isWifi
        }

/**
 * 过滤视频URL
 */
fun filterVideoUrl(url: String?): String? {
    if (url == null) return null
    
    // 获取视频过滤配置
    val videoFilter = ConfigManager.videoFilter
    // A missing config, or enabled set to false or null, passes the URL through unchanged.
    if (videoFilter?.enabled != true) return url
    
    // 检查是否需要过滤
    val shouldFilter = videoFilter.domain?.let { domains ->
        domains.isNotEmpty() && domains.any { url.contains(it) }
    } ?: false
    
    if (shouldFilter) {
        LogUtils.debug(TAG, "过滤视频：$url")
        return null
    }
    
    return url
}
