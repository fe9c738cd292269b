/*
 * Holds no data and only forwards page view and click events to the base class tracking methods,
 * with "index" as the page name.
 */
package com.ld.home.viewmodel

import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.arch.base.android.BaseViewModel

class HomeViewModel : BaseViewModel<AndroidBaseRepository>() {

    override val pageName: String get() {
        return "index"
    }

    /*埋点*/

    /**
     * 页面曝光
     */
    fun trackPageView() {
        trackViewPage()
    }

    fun trackPageClick(pageSite: String) {
        trackClick(mapOf("page_site" to pageSite))
    }
}
