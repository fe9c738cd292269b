/*
 * Reacts to package broadcasts: for an install action it resolves the package name, then sends a
 * GameEvent with code 1 unless the cache already holds an entry for that package.
 */
package com.ld.growing.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ld.growing.cache.LDGrowingCache

class ApkReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
        // Intents without a data URI are ignored.
        val data = intent.data ?: return
        var packageName: String
        // If the package manager lookup throws, the raw scheme-specific part of the URI is used as
        // the name.
        packageName = try {
            val pm = context.packageManager
            val packageInfo = pm.getPackageInfo(data.schemeSpecificPart, 0)
            packageInfo.packageName
        } catch (e: Exception) {
            data.schemeSpecificPart
        }
        if (TextUtils.equals(intent.action, "android.intent.action.PACKAGE_ADDED")) {
            val cache = LDGrowingCache.getReceiveGame(packageName)
            // Only report the install if no event was recorded for this package yet
            if(cache.isEmpty()){
                LDGameHelper.sendGameEvent(GameEvent(packageName, 1))
            }
        }
    }
}
