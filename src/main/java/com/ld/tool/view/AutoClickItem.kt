package com.ld.tool.view

import auto.script.Script
import com.dalmeren.auto.core.AutoMode

/**
 * 点击项包装类
 */
data class AutoClickItem(
    val type: AutoClickItemType,

    /**
     * 自动点击任务
     */
    val autoMode: AutoMode? = null,


    // 其他几种类型数据类
    val autoScript: Script? = null,
)
