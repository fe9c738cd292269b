package app.launcher

import android.content.Context

/**
 * Opens a web page, as a service found through the ServiceLocator.
 */
interface UrlLauncher {
    fun openUrl(context: Context, url: String)
}
