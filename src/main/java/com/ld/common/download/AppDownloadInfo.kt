/*
 * Converts a DownloadParam into an AppDownloadInfo.
 */
package com.ld.common.download

import app.download2.DownloadParam
import com.ld.common.bean.AppDownloadInfo

/**
 * 下载参数转换为 AppDownloadInfo
 */
fun DownloadParam.toAppDownloadInfo(): AppDownloadInfo {
    // A null name or avatar becomes an empty string, while packageName and url pass through
    // unchanged.
    return AppDownloadInfo(
        packageName = packageName,
        name = name ?: "",
        avatar = avatar ?: "",
        downloadUrl = this.url
    )
}
