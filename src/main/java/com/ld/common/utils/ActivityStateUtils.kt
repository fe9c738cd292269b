package com.ld.common.utils

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils

object ActivityStateUtils {
    /**
     * True when the context belongs to an activity that is finishing or destroyed; a context of
     * no activity (the application) is never destroyed.
     */
    @JvmStatic
    fun isActivityDestroyed(context: Context?): Boolean {
        val activity = context?.let { ActivityUtils.getActivityByContext(it) } ?: return false
        return activity.isFinishing || activity.isDestroyed
    }
}
