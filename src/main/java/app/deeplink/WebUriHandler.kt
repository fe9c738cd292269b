package app.deeplink

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.utils.AppNavigator
import route.UriHandler
import service.ServiceLocator
import app.web.WebDialogLauncher
import java.net.URLDecoder

class WebUriHandler : UriHandler {

    override fun handle(uri: Uri) {
        uri.getQueryParameter("url")?.let { encodeUrl ->
            val url = URLDecoder.decode(encodeUrl, "UTF-8")
            val type = uri.getQueryParameter("type")
            val title = uri.getQueryParameter("title")
            val showTitleBar = uri.getQueryParameter("showTitleBar")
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
                    ActivityARouterHelper.launchWebV2(title, url, showTitleBar == "true")
                }
            }
        }
    }

    override val action: String = "web"
}
