/*
 * Holds one package's tracked state: status code, click time and start count; clickTime has no
 * default, so callers must supply it.
 */
package com.ld.growing

data class GameBean(
    val packageName: String,
    var status: Int = 0, // 0-待下载，1-下载完安装，2-下载完领取
    var clickTime: Long,
    var startCount: Int = 0,
)
