/*
 * Serializable record of one promoted game's ad data, plus placement constants and a typed view of
 * the raw action code. Callers read adActionType, which converts actionType through the companion
 * lookup each time it is read.
 */
package com.ld.common.appcenter.bean

import java.io.Serializable

/**
 * Every property is nullable; placement is the only var, so it can be changed after construction.
 */
data class AdsInfo(
    val actionType: String?,//跳转的方式 1.浏览器 2.详情页 4.Google Play
    val adOptimizable: Int?,//该游戏是否是广告优化游戏
    val adaptationUrl: String?,//适配的广告链接
    val adaptationVersion: String?,//适配广告的版本
    val appSimpleDesc: String?,//游戏描述
    val banner: String?,
    val carouselImgUrls: List<String>?,//游戏图片集
    val clickUrl: String?,//点击广告的Url
    val directLink: String?,//跳转链接
    val directUrl: String?,
    val gameOnline: String?,
    val gameType: String?,//游戏类型
    val googleDetails: Int?,
    val googleOptimizable: Int?,//是否是广告优化游戏
    val iconUrl: String?,//图标地址
    val imageUrl: String?,
    val isAndroidUrl: String?,
    val language: String?,
    val lowestVersion: String?,
    val matching123: Int?,
    val offerId: Int?,
    val packageName: String?,//包名
    val titleName: String?,//游戏名称
    val videoUrl: String?,//游戏视频
    var placement: String?,//广告位
) : Serializable {
    object AdPosition {
        const val RecommendCard: String = "tab_recommend_card"
        const val Category = "tab_category_result"
        const val GameDetails = "game_details"
        const val Search = "search_result"
        const val GameCenter = "game_center"
        const val IMGameCard: String = "IM_game_card"
    }

    /**
     * Each subtype carries the raw actionType code as id; no subtype has code "3".
     */
    sealed class AdActionType(val id: String) {
        data object OuterBrowser : AdActionType(id = "1")
        data object PageDetail : AdActionType(id = "2")
        data object GooglePlay : AdActionType(id = "4")


        companion object {
            /**
             * Keys must match each object's id, because a subtype missing here is never returned
             * by get.
             */
            private val mapping = mapOf(
                "1" to OuterBrowser,
                "2" to PageDetail,
                "4" to GooglePlay
            )

            // Unknown or missing ids fall back to the detail page
            fun get(actionType: String?): AdActionType {
                // For example, "4" gives GooglePlay, while "3" or null gives PageDetail.
                return mapping[actionType] ?: PageDetail
            }
        }
    }

    /**
     * Has no backing field, so it is not stored when serialized and plays no part in equals.
     */
    val adActionType: AdActionType
        get() = AdActionType.get(actionType)
}
