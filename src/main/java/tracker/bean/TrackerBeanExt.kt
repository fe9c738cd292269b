package tracker.bean

import androidx.core.net.toUri

import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.common.utils.track.bean.GameTrackObj
import com.ld.common.utils.track.bean.TagTackObj

fun CollectionAppData.getVideoType(): Int = if (isVideo) 1 else 0

/**
 * 根据 adsInfo 返回 actionType:
 * 0: 游戏详情页
 * 1: 应用市场
 * 2: 应用
 * 3: 浏览器
 * 其他: -1 (未知情况)
 */
fun getActionType(adsInfo: String?): Int {
    // 1. 基础判断：为空或只有空白直接返回 -1
    if (adsInfo.isNullOrBlank()) return -1

    // 2. 尝试解析 Uri，解析失败返回 -1
    val uri = runCatching { adsInfo.toUri() }.getOrNull() ?: return -1

    // 提取 "action" 参数
    val action = uri.getQueryParameter("action")

    // Only exact matches count: action=page with target=mobileGameDetail gives 0, action=web with
    // type=app gives 2, and any other or missing value gives -1.
    return when (action) {
        "page" -> {
            // target 为 mobileGameDetail 返回 0
            if (uri.getQueryParameter("target") == "mobileGameDetail") {
                0
            } else {
                -1
            }
        }

        "appStore" -> 1

        "web" -> {
            // 根据 type 区分是 app 还是 browser
            when (uri.getQueryParameter("type")) {
                "browser" -> 3
                "app" -> 2
                else -> -1
            }
        }

        else -> -1 // action 不匹配的情况
    }
}

/**
 * 封装的扩展方法
 *
 * @param index 当前卡片的一级 index
 * @param subIndex 当前卡片的二级 subIndex
 * @param source 自定义来源标识（如 ld_game），不传则自动按规则判断
 * @param type 自定义类型
 * @param needTagTrack 是否生成 tagTrackObj
 * @param appStoreId 应用商店ID，默认为 null
 * @param packageName 包名，默认取 CollectionAppData.packageName
 */
fun CollectionAppData.toGameTrackObj(
    index: Int? = null,
    subIndex: Int? = null,
    source: String? = null,
    type: Int? = null,
    needTagTrack: Boolean = true,
    appStoreId: Int? = null,
    packageName: String? = this.packageName
): GameTrackObj {

    // 动态判断 source
    val finalSource = if (!source.isNullOrEmpty()) {
        source
    } else {
        // A non-empty source argument always wins; otherwise isLDGame outranks adsInfo, so a game
        // with both reports "ld_game".
        when {
            isLDGame -> "ld_game"
            adsInfo != null -> "cpi"
            else -> "app"
        }
    }

    // 提取基础信息
    val finalStoreId = appInfo?.id ?: -1
    // Stays null when adsInfo is null.
    val finalOfferClickId = adsInfo?.offerId

    // 格式化标签轨迹数据
    val formattedTagTrackList = if (needTagTrack) {
        // Only the first tagCount tags are tracked, and a null tags list yields null, not an empty
        // list. A negative tagCount makes take throw IllegalArgumentException.
        tags?.take(tagCount)?.map {
            TagTackObj(
                type = it.type,
                source = it.name ?: "",
                sourceId = it.packageCnt ?: 0
            )
        }
    } else {
        null
    }

    return GameTrackObj(
        source = finalSource,
        storeId = finalStoreId,
        offerClickId = finalOfferClickId,
        packageName = packageName,
        index = index,
        subIndex = subIndex,
        tagTrackObj = formattedTagTrackList,
        type = type,
        appStoreId = appStoreId
    )
}

/**
 * 扩展均属 cloud_game 埋点逻辑
 */
fun YunGameInfo.toCloudGameTrackObj(
    index: Int? = null
): GameTrackObj {
    return GameTrackObj(
        source = "cloud_game",
        storeId = this.gameId.toInt(),
        packageName = this.packageName,
        index = index
    )
}
