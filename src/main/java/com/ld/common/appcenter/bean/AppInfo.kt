package com.ld.common.appcenter.bean

import androidx.annotation.Keep
import java.io.Serializable

/** An app of the app center as its lists and details answer it. */
@Keep
data class AppInfo(
    val id: Int? = null,
    val name: String? = null,
    val iconUrl: String? = null,
    val desc: String? = null,
    val appSimpleDesc: String? = null,
    val appContext: String? = null,
    val rating: String? = null,
    val downloadNum: Long? = null,
    var followerCount: Long? = null,
    var isFollow: Boolean = false,
    val appVersion: String? = null,
    val appDownloadUrl: String? = null,
    val appVideoOut: String? = null,
    val videoAdImgUrl: String? = null,
    val imgUrls: List<String>? = null,
    val seoUrl: String? = null,
    val updateTime: String? = null,
    val googleUpdateDate: String? = null,
) : Serializable
