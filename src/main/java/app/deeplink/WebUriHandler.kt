/*
 * Opens a URL-decoded url parameter in the external browser, in a web dialog over the top
 * FragmentActivity, or in the in-app web screen with a title, depending on type.
 */
package app.deeplink

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.utils.AppNavigator
import route.UriHandler
import service.ServiceLocator
import app.web.WebDialogLauncher
import config.UrlConfig
import java.net.URLDecoder

class WebUriHandler : UriHandler {

    override fun handle(uri: Uri) {
        // The value arrives percent-encoded: "%3A%2F%2F" decodes to "://" and "+" to a space, and
        // a malformed escape throws IllegalArgumentException out of handle.
        uri.getQueryParameter("url")?.let { encodeUrl ->
            val url = URLDecoder.decode(encodeUrl, "UTF-8")
            // A page off the app's site opens in the browser, outside the app's web views and their bridge.
            val type = if (UrlConfig.isSiteUrl(url)) uri.getQueryParameter("type") else "browser"
            val title = uri.getQueryParameter("title")
            val showTitleBar = uri.getQueryParameter("showTitleBar")
            // A site URL whose type is missing or anything but browser or dialog goes to the
            // in-app web screen.
            when (type) {
                "browser" -> {
                    AppNavigator.openInBrowser(ActivityUtils.getTopActivity(), url)
                }

                "dialog" -> {
                    ActivityUtils.getTopActivity()?.let { activity ->
                        if (activity is FragmentActivity) {
                            ServiceLocator.get(WebDialogLauncher::class.java).openUrl(activity, url)
                        }
                    }
                }

                else -> {
                    // The title-bar flag is true only for the exact string "true".
                    ActivityARouterHelper.launchWebV2(title, url, showTitleBar == "true")
                }
            }
        }
    }

    override val action: String = "web"
}
