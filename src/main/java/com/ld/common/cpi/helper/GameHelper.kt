package com.ld.common.cpi.helper

import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.appcenter.model.AppCenterModel

/**
 * A game's app-centre entry (name, icon, download link, ad) by its package name; null when the
 * app centre has none or can't be reached.
 */
object GameHelper {

    /** The entry in [language] (the app centre's default when none is given). */
    suspend fun safeGetGameInfo(packageName: String, language: String?): CollectionAppData? =
        runCatching { AppCenterModel().getGameDetails(listOf(packageName), language).data?.list?.firstOrNull() }.getOrNull()

    /** The entry in [language] first, else in the app centre's default language. */
    suspend fun safeGetGameInfoWithLanguageFirst(packageName: String, language: String?): CollectionAppData? =
        safeGetGameInfo(packageName, language) ?: language?.takeIf { it.isNotBlank() }?.let { safeGetGameInfo(packageName, null) }
}
