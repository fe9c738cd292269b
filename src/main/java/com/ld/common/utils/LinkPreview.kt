package com.ld.common.utils

import androidx.annotation.Keep

/**
 * 链接预览信息
 */
@Keep
data class LinkPreview(
    // 网站标题
    val title: String?,
    // 网站描述
    val description: String?,
    // 预览图 URL
    val imageUrl: String?
)
