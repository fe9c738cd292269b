/*
 * Room entity with one row per download, keyed by tag, holding URL, directory, file name, byte
 * progress, chunking flag, integer status and optional app metadata; timestamp defaults to object
 * creation time.
 */
package com.ld.ldownload.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "download_model_table")
data class DownloadModel(
    @PrimaryKey
    val tag: String,                    // 唯一标识
    val fileName: String,               // 文件名
    val filePath: String,               // 保存下载文件的目录
    val url: String,                    // 下载链接
    val downloadedBytes: Long,          // 已下载的字节数
    val totalBytes: Long,               // 文件总字节数
    val isChunked: Boolean,             // 是否为分片下载
    val status: Int,                    // 下载状态
    val packageName: String? = null,    // 包名
    val name: String? = null,           // 显示名称
    val avatar: String? = null,         // 图标
    val versionName: String? = null,    // 应用版本名
    val extra1: String? = null,         // 额外字段1
    val extra2: String? = null,         // 额外字段2
    val downloadId: String? = null,     // 下载ID
    val timestamp: Long = System.currentTimeMillis() // 时间戳
) {
    /**
     * Built on each read from filePath and fileName, for example "/dl" and "a.apk" give
     * "/dl/a.apk"; a trailing slash in filePath gives a double slash.
     */
    val absolutePath: String
        get() = "$filePath/$fileName"   // 完整路径
}
