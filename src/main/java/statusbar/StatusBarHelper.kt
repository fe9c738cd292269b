package statusbar

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status bar helpers for screens drawn under the status bar.
 */
object StatusBarHelper {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Moves the view's content below the status bar by adding its height to the top padding.
     */
    @JvmStatic
    fun fitStatusBar(activity: Activity, view: View?) {
        view ?: return
        view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
    }

    @JvmStatic
    fun setTitleBar(activity: Activity, view: View?) = fitStatusBar(activity, view)

    @JvmStatic
    fun fitTitleBar(activity: Activity, view: View?) = fitStatusBar(activity, view)

    /**
     * Dark status bar icons, for light backgrounds.
     */
    @JvmStatic
    fun setLightMode(activity: Activity?) = setLightIcons(activity, false)

    /**
     * Light status bar icons, for dark backgrounds.
     */
    @JvmStatic
    fun setDarkMode(activity: Activity?) = setLightIcons(activity, true)

    private fun setLightIcons(activity: Activity?, light: Boolean) {
        val window = activity?.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !light
    }
}
