package com.ld.common.web.jsbridge.bean

import androidx.annotation.Keep

/**
 * 状态栏风格数据类
 */
@Keep
data class GetStatusBarMode(
    /** true = 亮色主题 */
    val light: Boolean
)
