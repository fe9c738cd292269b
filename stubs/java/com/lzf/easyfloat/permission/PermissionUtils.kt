// Stand-in for EasyFloat's PermissionUtils (com.lzf.easyfloat.permission): may the app draw over other apps.
package com.lzf.easyfloat.permission

import android.content.Context
import android.provider.Settings

object PermissionUtils {
    @JvmStatic
    fun checkPermission(context: Context) = Settings.canDrawOverlays(context)
}
