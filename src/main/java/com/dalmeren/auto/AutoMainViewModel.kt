/*
 * Thin view model for the auto clicker screen. It forwards service calls to AutoClickerService and
 * wraps each tracking id in a single-entry map for the base class's tracking methods.
 */
package com.dalmeren.auto

import android.content.Context

import com.dalmeren.auto.core.AutoClickerService
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.utils.LogUtils

class AutoMainViewModel : BaseViewModel<AndroidBaseRepository>() {

    override val pageName: String
        get() = "auto_clicker"

    /**
     * Delegates entirely to AutoClickerService.init().
     */
    fun stopAutoClickerService() {
        AutoClickerService.init()
    }

    fun reportClickSite(clickSite: String) {
        // Only one key, "view_id", is sent; the click site string becomes its value.
        trackClickSite(LinkedHashMap<String, String>().apply {
            this["view_id"] = clickSite
        })
    }

    fun reportViewSite(clickSite: String) {
        trackViewSite(LinkedHashMap<String, String>().apply {
            this["view_id"] = clickSite
        })
    }

    /**
     * Inverts the permission check, so the dot shows exactly when permission is missing.
     */
    fun needsPermissionRedDot(context: Context): Boolean {
        val hasPermission = AutoClickerService.hasPermission(context)
        LogUtils.debug("${getClassName()} checkPermissionRedDot: ${!hasPermission}")
        return !hasPermission
    }
}
