package com.ld.mine.viewmodel

import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.arch.base.android.BaseViewModel

/**
 * The about screen: its page view, and its clicks reported by the id of the view clicked.
 */
class AboutAppViewModel : BaseViewModel<AndroidBaseRepository>() {
    override val pageName: String
        get() = "about_page"

    fun trackClick(viewId: String) = trackClick(mapOf("view_id" to viewId))
}
