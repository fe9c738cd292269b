/*
 * Lists installed apps that have a launcher activity and starts an app by package name, both
 * through the application context from Utils.getApp(). The AppLauncher object only forwards to the
 * two top-level functions, and its two list methods return the same result.
 */
package com.ld.common.utils

import com.blankj.utilcode.util.IntentUtils
import android.content.Intent
import android.util.Log
import com.blankj.utilcode.util.Utils

suspend fun getLauncherApps() : List<AppInfo> {
    return try{
        Utils.getApp().packageManager.run {
            val mainIntent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            };
            queryIntentActivities(mainIntent, 0)
        }.mapNotNull { it.activityInfo.applicationInfo }.map {
            AppInfo(it.packageName)
        }
    }catch (e: Exception){
        e.printStackTrace()
        emptyList()
    }
}

fun launchApp(appName: String?){
    if (appName.isNullOrBlank()) {
        return
    }
    val launchIntent: Intent? = IntentUtils.getLaunchAppIntent(appName)
    if (launchIntent == null) {
        Log.e("AppUtils", "Didn't exist launcher activity.")
        return
    }
    try{
        Utils.getApp().startActivity(launchIntent)
    }catch (e: Exception){
        e.printStackTrace()
    }
}

object AppLauncher {
    suspend fun getInstalledApps() = getLauncherApps()

    suspend fun getAllInstalledApps() = getLauncherApps()

    fun launchApp(appName: String?) = com.ld.common.utils.launchApp(appName)
}
