package com.ld.common.appcenter

/**
 * @Description: 工具轮播图
 */
data class ToolBannerBean(
    val type: String?,
    //图
    val icon: String?,
    //标题
    val text: String?,
    //背景图
    val bannerImage: String?,

    val jumpType: String?,
    //链接
    val jumpLink: String?,
    )
