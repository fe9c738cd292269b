package com.ld.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/**
 * The context pages are started and resources are read from: the activity in front, or the
 * application while there is none.
 */
object IntentLauncher {
    @JvmStatic
    val instance: IntentLauncher get() = this

    @JvmStatic
    fun getCurrentContext(): Context = ActivityUtils.getTopActivity() ?: Utils.getApp()

    /** Starts the intent; false (and nothing started) when no activity handles it. */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent): Boolean = try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
