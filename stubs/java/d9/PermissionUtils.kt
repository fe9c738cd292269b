// Stand-in for EasyFloat's PermissionUtils under its short name in package d9: may the app draw over other apps.
package d9

import android.content.Context
import android.provider.Settings

object PermissionUtils {
    @JvmStatic
    fun checkPermission(context: Context) = Settings.canDrawOverlays(context)
}
