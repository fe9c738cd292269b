package com.ld.common.utils.track.bean

import androidx.annotation.Keep

/**
 * 埋点页面信息
 */
@Keep
data class ApkTrackInfo(
    var pageName: String,
    var pageSite: String? = null,
)
