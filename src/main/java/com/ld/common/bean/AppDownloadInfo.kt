/*
 * Immutable record of an app's package name, name, avatar and a download URL that may be null.
 */
package com.ld.common.bean

data class AppDownloadInfo(
    val packageName: String, val name: String, val avatar: String, val downloadUrl: String?
)
