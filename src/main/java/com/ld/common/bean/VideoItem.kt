package com.ld.common.bean

/**
 * 观看视频
 */
data class VideoItem(
    /**
     * 当前条数
     */
    var count: Int,
    /**
     * 总条数
     */
    val limit: Int,
    /**
     * 日限类型 1=日限 2=周限 3=月限
     */
    val limitType: Int,
    /**
     * 币类型
     */
    val targetCoinCode: String,
    /**
     * 币数量
     */
    val targetNum: Int,
    /**
     * 符合条件类型
     */
    val targetType: String,
    /**
     * 图标
     */
    val icon: String,
    /**
     * 任务id
     */
    val taskId:Int,
    /**
     * 任务描述
     */
    val name:String

){
    /**
     * Values for limitType: 1 is day, 2 is week, 3 is month. NONE is 0, a code the limitType docs
     * do not list.
     */
    companion object {
        const val NONE = 0
        const val TYPE_DAY = 1
        const val TYPE_WEEK = 2
        const val TYPE_MONTH = 3
    }
}
