package com.ld.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.Utils

/**
 * Leaves the app for a link: a web page or a scheme link in the app that handles it, or an app's
 * store page. Nothing happens when no app handles the link.
 */
object AppNavigator {

    fun openUrl(context: Context?, url: String?) {
        if (url.isNullOrBlank()) return
        open(context, Uri.parse(url))
    }

    fun openLink(context: Context?, url: String?) = openUrl(context, url)

    fun openInBrowser(context: Context?, url: String?) = openUrl(context, url)

    fun requestWebBrowse(context: Context?, url: String?) = openUrl(context, url)

    fun open(context: Context?, target: Uri?) {
        target ?: return
        val ctx = context ?: Utils.getApp()
        val intent = Intent(Intent.ACTION_VIEW, target)
        // A context that is not an activity can only start another app in a new task.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        IntentLauncher.startActivitySafely(ctx, intent)
    }

    /** The store page of the package in the Play Store app, or on the web when that is absent. */
    fun openGooglePlay(context: Context?, packageName: String?) {
        if (packageName.isNullOrBlank()) return
        HexDigest.openMarket(context ?: Utils.getApp(), packageName) {
            openUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    fun openAppStore(context: Context?, packageName: String?) = openGooglePlay(context, packageName)

    fun launcherGoogleMarketDetails(context: Context?, packageName: String?) = openGooglePlay(context, packageName)

    fun openApp(context: Context?, packageName: String?) = launchApp(packageName)
}
