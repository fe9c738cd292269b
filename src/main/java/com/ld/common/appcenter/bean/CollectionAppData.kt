/*
 * Serializable record for a collection entry that decides which media to show: getCoverUrl picks
 * the first non-empty image in a fixed priority order, and isVideo reports when neither banner
 * image exists but a video URL does.
 */
package com.ld.common.appcenter.bean

import com.ld.common.utils.filterVideoUrl
import java.io.Serializable

data class CollectionAppData(
    val appInfo: AppInfo?,
    val adsInfo: AdsInfo?,
    val dalmerenGame: DalmeRenGame?,
    val extraInfos: ExtraInfos?,
    val collectionItem: CollectionItem?,
    val tags: List<Tag>?,
    val name: String?,
    val language: String?,
    val packageName:String?,
    val iconUrl:String?,
    val packageInfo : GiftInfo?,
    var tagCount: Int =0) :Serializable{
    private fun getBannerImage(): String?{
        return collectionItem?.collectionItemExtra?.bannerImage
    }

    private fun getBigCardInfo():String?{
        return extraInfos?.dalmerenV3?.content?.bigCardBanner
    }

    /**
     * Priority is collection banner, then dalmerenV3 big card banner, then the first imgUrls
     * entry; e.g. an empty banner with big card "x" yields "x".
     */
    fun getCoverUrl(): String{
        val bannerImage = getBannerImage()
        val bigCardInfo = getBigCardInfo()
        val listImage = appInfo?.imgUrls?.firstOrNull()
        val appVideoOut = filterVideoUrl(appInfo?.appVideoOut)

        // 如果bannerImage存在，返回bannerImage
        if (!bannerImage.isNullOrEmpty()) {
            return bannerImage
        }
        // 如果bigCardInfo存在，返回bigCardInfo
        if (!bigCardInfo.isNullOrEmpty()) {
            return bigCardInfo
        }
        // 如果listImage存在，返回listImage
        if (!listImage.isNullOrEmpty()) {
            return listImage
        }
        // With no image at all the result is an empty string, never null.
        return ""
    }

    fun getVideoUrl(): String? {
        return filterVideoUrl(appInfo?.appVideoOut)
    }

    /**
     * A null packageName gives false.
     */
    val isLDGame: Boolean
        get() = packageName?.endsWith(".ld") ?: false

    /**
     * 同时为空则是视频展示
     */
    val isVideo: Boolean
        get() {
            val bannerImage = getBannerImage()
            val bigCardInfo = getBigCardInfo()
            val videoUrl = getVideoUrl()
            // Blank, not just empty, banner strings count as absent here; a non-blank video URL is
            // still required.
            return bannerImage.isNullOrBlank()  && bigCardInfo.isNullOrBlank() && videoUrl?.isNotBlank() == true
    }
}
