/*
 * Emits an app event for each installed package and logs removed packages. Register it with the
 * companion intentFilter so that only these two package actions reach onReceive.
 */
package com.ld.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.ld.common.event.AppEvent
import com.ld.common.event.AppEventManager

/**
 * 应用安装广播接收器
 */
class ApkInstallerReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "ApkInstallerReceiver"
        
        /**
         * 带有包安装和卸载动作的IntentFilter
         */
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry the package name as a package: URI, so the filter needs
            // this scheme to match them.
            addDataScheme("package")
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action ?: return
        // The scheme-specific part of package:com.example is com.example; this is null when the
        // intent has no data.
        val packageName = intent.data?.schemeSpecificPart
        
        when (action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                // Without a package name, nothing is logged or emitted.
                packageName?.let {
                    LogUtils.info(TAG, "安装应用: $it")
                    // 发出安装事件
                    AppEventManager.emit(AppEvent.ApkInstall(it))
                }
            }
            Intent.ACTION_PACKAGE_REMOVED -> {
                LogUtils.info(TAG, "卸载应用: $packageName")
            }
        }
    }
}
