/*
 * Classifies links and dispatches them. An app-scheme URI whose host matches goes to the
 * UriHandler registered under its action query parameter. An http or https URI opens as a web
 * page, and anything else is dropped. Handlers live in one shared map filled by registerRoutes, so
 * a handler must be registered before dispatch for its action to be found. Both getRouteType and
 * handleLink first append an optional positionName parameter.
 */
package route

import android.net.Uri
import androidx.collection.ArrayMap
import androidx.core.net.toUri
import com.ld.common.R
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.utils.LogUtils
import com.ld.common.utils.ResourceUtils

object RouteComponent {
    const val TAG = "RouteComponent"

    /**
     * 添加位置字段
     */
    private fun appendPosition(url: String, position: String?): String {
        return if (position.isNullOrEmpty()) url else url + (if (url.contains('?')) "&" else "?") + "positionName=" + position
    }

    private val routes: MutableMap<String, UriHandler> = ArrayMap()

    /**
     * Returns -1 for an empty link, 4 for an app route, 2 for a web link and 0 otherwise.
     */
    fun getRouteType(link: String?, position: String? = ""): Int {
        if (link.isNullOrEmpty()) {
            return -1
        }
        val uri = appendPosition(link, position).toUri()
        if (uri.isAppScheme) {
            return 4
        }
        if (uri.scheme.isHttp) {
            return 2
        }
        return 0
    }

    private val Uri.isAppScheme: Boolean
        get() = ResourceUtils.getString(R.string.route_scheme) == scheme
                && ResourceUtils.getString(R.string.route_host) == host

    /**
     * A null scheme gives false.
     */
    private val String?.isHttp: Boolean
        get() {
            return try {
                val scheme = this?.lowercase()
                scheme == "http" || scheme == "https"
            } catch (e: Exception) {
                false
            }
        }

    fun registerRoutes(vararg baseRoute: UriHandler) {
        for (route in baseRoute) {
            // A later handler with the same action replaces the earlier one.
            routes[route.action] = route
        }
    }

    private fun findRoute(uri: Uri): UriHandler? {
        val action = uri.getQueryParameter("action")
        if (action != null) {
            return routes[action]
        }
        return null
    }

    fun dispatchUri(uri: Uri) {
        LogUtils.info(TAG, "uri $uri")
        if (uri.isAppScheme) {
            val route = findRoute(uri)
            if (route != null) {
                route.handle(uri)
            } else {
                LogUtils.error(TAG, "Route doesn't exist!")
            }
        } else if (uri.scheme.isHttp) {
            // Schemes that are neither the app scheme nor http or https are neither handled nor
            // logged.
            ActivityARouterHelper.launchWebV2("", uri.toString())
        }
    }


    fun handleLink(link: String?, position: String? = "") {
        if (link.isNullOrEmpty()) {
            LogUtils.error(TAG, "link is null")
            return
        }

        dispatchUri(appendPosition(link, position).toUri())
    }
}
