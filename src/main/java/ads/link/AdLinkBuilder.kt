/*
 * Fills a link template with device, ad and user values and returns the finished string. buildLink
 * substitutes each known token in a fixed order on one shared StringBuilder, and
 * replacePlaceholder performs every in-place substitution.
 */
package ads.link

import android.content.Context
import android.text.TextUtils
import com.ld.common.appcenter.bean.AdsInfo
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.DeviceUtils
import service.LoginHelper
import service.ServiceLocator

/**
 * 广告链接处理器
 * 根据规则处理广告链接中的占位符
 */
class AdLinkBuilder(val context: Context): AdLinkProcessor {
    override fun buildLink(
        link: String,
        adInfo: AdsInfo
    ): String {
        // An empty link returns an empty string before any device or login lookups run.
        if (TextUtils.isEmpty(link)) return ""
        val builder = StringBuilder(link)

        val androidId = DeviceUtils.getAndroidId(context)
        // When the lookup yields null, the token is left in the link as written; the same holds
        // for advertising_id below.
        androidId?.let { replacePlaceholder(builder, "{android_id}", it) }

        // 替换 advertising_id
        val advertisingId = DeviceUtils.getGoogleAdId()
        advertisingId?.let { replacePlaceholder(builder, "{advertising_id}", it) }

        replacePlaceholder(builder, "ldp_adid", adInfo.offerId.toString())

        replacePlaceholder(builder, "ldp_openid", DeviceUtils.getOpenId())

        replacePlaceholder(builder, "{click_id}", System.currentTimeMillis().toString())

        // Both an empty and a null placement fall back to game_details, so this token is always
        // replaced.
        val placement = if (TextUtils.isEmpty(adInfo.placement)) "game_details" else adInfo.placement
        replacePlaceholder(builder, "ldp_position", placement ?: "game_details")

        replacePlaceholder(builder, "ldp_version", "8.1.7")

        replacePlaceholder(builder, "ldp_mac", DeviceUtils.getDeviceId())
        val uid = ServiceLocator.get(LoginHelper::class.java).getUid() ?: ""
        replacePlaceholder(builder, "ldp_uid", uid)

        return builder.toString()
    }

    /**
     * 替换所有占位符
     */
    private fun replacePlaceholder(builder: StringBuilder, placeholder: String, value: String) {
        // Each search restarts just past the inserted value, so a value that contains the token is
        // never rescanned. For "x{click_id}y{click_id}" both tokens are replaced, and an empty
        // value simply removes them.
        var start = builder.indexOf(placeholder)
        while (start != -1) {
            builder.replace(start, start + placeholder.length, value)
            start = builder.indexOf(placeholder, start + value.length)
        }
    }
}
