package model

import com.ld.common.appcenter.CollectionItemType
import com.ld.common.appcenter.GroupBean
import com.ld.common.appcenter.StyleCode
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.appcenter.bean.HomeBannerBean
import com.ld.common.appcenter.bean.HomeRankTabBean
import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.common.appcenter.module.StyleModule

/** The cloud game centre's banner module (StyleCode.MODULE_BANNER). */
class BannerModule(group: GroupBean) : StyleModule(StyleCode.MODULE_BANNER, group)

/** The cloud game centre's recommended-games grid (StyleCode.MODULE_RECOMMEND). */
class RecommendModule(group: GroupBean) : StyleModule(StyleCode.MODULE_RECOMMEND, group)

/** The cloud game centre's ranking module (StyleCode.MODULE_RANK). */
class RankModule(group: GroupBean) : StyleModule(StyleCode.MODULE_RANK, group)

/** The first three games of a ranking, shown together as its header row. */
data class HeaderItem(val list: List<YunGameInfo>)

/** The page's groups as the modules the cloud game centre shows, by each group's style code; others are left out. */
fun List<GroupBean>?.toStyleModules(): List<StyleModule> = orEmpty().mapNotNull { group ->
    when (group.getStyleCode()) {
        StyleCode.MODULE_BANNER.value -> BannerModule(group)
        StyleCode.MODULE_RECOMMEND.value -> RecommendModule(group)
        StyleCode.MODULE_RANK.value -> RankModule(group)
        else -> null
    }
}

/** A collection's entries as banners: the item's images and link, and the cloud game it shows, if any. */
fun List<CollectionAppData>?.toHomeBanners(): List<HomeBannerBean> = orEmpty().map { app ->
    val extra = app.collectionItem?.collectionItemExtra
    val itemType = app.collectionItem?.gameType ?: CollectionItemType.PLACEHOLDER.value
    HomeBannerBean(
        itemType,
        app.collectionItem?.id?.toLong() ?: 0,
        extra?.bannerImage.orEmpty(),
        extra?.topAtmosphereImage.orEmpty(),
        extra?.jumpLink.orEmpty(),
        if (itemType == CollectionItemType.CLOUD_GAME.value) AppUtils.toYunGameInfo(app) else null,
    )
}

object AppUtils {
    /** The cloud games among a collection's entries. */
    fun toYunGameInfoList(apps: List<CollectionAppData>?): List<YunGameInfo> = apps.orEmpty().mapNotNull(::toYunGameInfo)

    /** An entry's cloud game, null for an entry that is none. */
    fun toYunGameInfo(app: CollectionAppData): YunGameInfo? {
        val game = app.dalmerenGame ?: return null
        return YunGameInfo().apply {
            gameId = game.id?.toLong() ?: 0
            gameName = game.gameName ?: app.name.orEmpty()
            gameIcon = game.icon ?: app.iconUrl.orEmpty()
            packageName = game.packageName ?: app.packageName.orEmpty()
            categoryList = app.tags.orEmpty().mapNotNull { it.name }
            cover = game.banner?.split(",")?.firstOrNull().orEmpty()
        }
    }

    /** A ranking group's target groups as its tabs, titled from each group's text. */
    fun toRankTabs(groups: List<GroupBean>): List<HomeRankTabBean> = groups.map { group ->
        HomeRankTabBean(group.code.orEmpty(), group.getTextInfo()?.title.orEmpty(), false, group.appCollections)
    }
}
