/*
 * Opens an app's store listing for a deep link's packageName parameter, first through the Play
 * Store app and, if starting that throws, through the Play Store web page; a link without the
 * parameter is only logged.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.Utils
import com.ld.common.utils.LogUtils
import route.UriHandler

class AppStoreUriHandler : UriHandler {

    override fun handle(uri: Uri) {
        uri.getQueryParameter("packageName")?.let { packageName ->
            openMarketDetails(packageName)
        } ?: kotlin.run {
            LogUtils.info("packageName is empty")
        }
    }

    fun openMarketDetails(packageName: String) {
        try {
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // Pinning the package makes startActivity throw when that app is absent, which
                // triggers the web fallback.
                setPackage("com.android.vending")
                // Required because the application context, not an activity, starts it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            Utils.getApp().startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
            // Fall back to the Play Store web page
            openPlayStoreWeb(packageName)
        }
    }

    fun openPlayStoreWeb(packageName: String) {
        try {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            Utils.getApp().startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override val action: String = "appStore"
}
