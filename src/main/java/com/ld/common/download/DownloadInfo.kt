/*
 * Converts collection-screen and my-games entries into GameDownloadInfo records, tagging each with
 * an appPage label whose default depends on the source.
 */
package com.ld.common.download

import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.appcenter.bean.MyGamesInfo
import download2.GameDownloadInfo

/**
 * 游戏收藏界面游戏数据转换为游戏下载数据
 * @receiver CollectionAppData
 * @return GameDownloadInfo
 */
fun CollectionAppData.collectionToDownloadInfo(
    appPage: String = "game_details"
): GameDownloadInfo {
    // The download URL and version come from the nested appInfo, so both are null when appInfo is
    // missing.
    return GameDownloadInfo(
        name = name,
        packageName = packageName,
        icon = iconUrl,
        adsInfo = adsInfo,
        downloadUrl = appInfo?.appDownloadUrl,
        version = appInfo?.appVersion,
        appPage = appPage
    )
}

/**
 * 我的游戏转换为下载数据
 * @receiver MyGamesInfo
 * @return GameDownloadInfo
 */
fun MyGamesInfo.myGamesToDownloadInfo(appPage: String = "my_games"): GameDownloadInfo {
    // This source has no ads data, so adsInfo is always null.
    return GameDownloadInfo(
        name = name,
        packageName = packageName,
        icon = icon,
        adsInfo = null,
        downloadUrl = downloadUrl,
        version = version,
        appPage = appPage
    )
}
