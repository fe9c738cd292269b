package com.ld.growing.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.ld.smile.LDSdk
import com.ld.smile.util.LDLog

/** Whether the app [packageName] is installed on this device. */
fun isInstalled(packageName: String?): Boolean {
    if (packageName.isNullOrEmpty()) return false
    return try {
        LDSdk.getApp().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

object LDGrowingUtils {

    /** Opens the app's Play Store page (the store app, else the web page) to download it. */
    @JvmStatic
    fun startDownloadIntent(context: Context, packageName: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .setPackage("com.android.vending").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(market) }
            .recoverCatching { context.startActivity(web) }
            .onFailure { LDLog.e("LDGrowingUtils-> startDownloadIntent failed : $it") }
    }
}
