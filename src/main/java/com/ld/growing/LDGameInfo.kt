/*
 * Holds one offer entry with its links, display text, reward and install status, and fills a link
 * template with device, user and placement values for that offer.
 */
package com.ld.growing

import com.ld.smile.internal.LDIdentifiers
import com.ld.smile.util.LDDeviceUtils

data class LDGameInfo(
    val clickUrl: String?,//点击
    val directLink: String?,//直接链接
    val iconUrl: String,//图片
    val isAndroidUrl: String,//直接链接
    val offerId: Int,//id
    val packageName: String,//包名
    val partner: String,//partner
    val regionCode: String,//地区
    val titleName: String,//标题
    val highlightText: String?,//副标题
    val awardAmount: String,//金额
    var status: Int = 0//是否安装
) {
    /**
     * Each placeholder is replaced in a fixed chain, and both ldp_position and {placement_id} get
     * the same position value; {click_id} becomes the current time in milliseconds, so repeated
     * calls on one template give different URLs.
     */
    fun replaceUrlArgs(url: String): String {
        if (url.isEmpty()) {
            return ""
        }
        // Any exception while reading the values or replacing yields an empty string, just like
        // empty input.
        return try {
            url.replace("\\{android_id\\}".toRegex(), LDDeviceUtils.getAndroidID())
                .replace("\\{advertising_id\\}".toRegex(), LDIdentifiers.advertId)
                .replace("ldp_adid".toRegex(), offerId.toString())
                .replace("ldp_openid".toRegex(), LDGrowing.openId)
                .replace("ldp_position".toRegex(), LDGrowing.position)
                .replace("\\{placement_id\\}".toRegex(), LDGrowing.position)
                .replace("\\{click_id\\}".toRegex(), System.currentTimeMillis().toString())
                .replace("ldp_version".toRegex(), LDDeviceUtils.getAppVersionName())
        } catch (e: Exception) {
            ""
        }
    }
}
