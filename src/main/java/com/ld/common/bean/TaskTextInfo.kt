package com.ld.common.bean

/**
 * @Description 任务文字信息
 */
data class TaskTextInfo(
    val title: String,
    val subTitle: String,
    val description: String,
)
