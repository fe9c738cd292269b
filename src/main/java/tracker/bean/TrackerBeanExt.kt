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
 * 封装的扩展方法: the one game track object every caller builds (home cards, categories, search,
 * game details).
 *
 * @param pos 1-based position of the card
 * @param contentType 自定义来源标识（如 cloud_game），为空则自动按规则判断
 * @param isShowDownload 0 when a download is shown, 1 otherwise
 * @param isDownload whether the click downloads (null for a plain item click)
 * @param videobarPos the item's index in a video bar, or the card's video type
 * @param setFirst, rank, extra: the recommend and category callers' own markers; GameTrackObj has
 * no field for them, so they are not reported
 */
fun CollectionAppData.toGameTrackObj(
    pos: Int? = null,
    contentType: String? = null,
    isShowDownload: Int? = null,
    isDownload: Boolean? = null,
    videobarPos: Int? = null,
    setFirst: Boolean = false,
    rank: Int = 0,
    extra: Any? = null,
): GameTrackObj {

    // 动态判断 source
    val finalSource = if (!contentType.isNullOrEmpty()) {
        contentType
    } else {
        // A non-empty contentType always wins; otherwise isLDGame outranks adsInfo, so a game
        // with both reports "ld_game".
        when {
            isLDGame -> "ld_game"
            adsInfo != null -> "cpi"
            else -> "app"
        }
    }

    // 格式化标签轨迹数据: only the first tagCount tags are tracked, and a null tags list yields
    // null, not an empty list.
    val formattedTagTrackList = tags?.take(tagCount)?.map {
        TagTackObj(type = it.type, name = it.name, packageCnt = it.packageCnt ?: 0)
    }

    return GameTrackObj(
        obj_type = finalSource,
        obj_unique = appInfo?.id,
        // Stays null when adsInfo is null.
        ad_id = adsInfo?.offerId,
        game_package_name = packageName,
        index = pos,
        banner_type = videobarPos,
        tags = formattedTagTrackList,
        install_type = isShowDownload ?: isDownload?.let { if (it) 1 else 0 },
    )
}

/**
 * 扩展均属 cloud_game 埋点逻辑
 */
fun YunGameInfo.toCloudGameTrackObj(
    index: Int? = null
): GameTrackObj {
    return GameTrackObj(
        obj_type = "cloud_game",
        obj_unique = this.gameId.toInt(),
        game_package_name = this.packageName,
        index = index
    )
}
