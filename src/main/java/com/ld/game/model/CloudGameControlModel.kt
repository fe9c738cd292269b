package com.ld.game.model

import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.GameAccountBean
import database.DatabaseProvider
import session.UserSession

/**
 * The play screen's data: the game accounts the user saved on this device.
 */
class CloudGameControlModel : AndroidBaseRepository() {

    /** The user's saved accounts of one account type; null when the database can't be read. */
    fun loadGameAccounts(type: Int): List<GameAccountBean>? = runCatching {
        DatabaseProvider.getDatabase().gameAccountDao().queryAccountsByTypeAndUid(UserSession.uid, type)
    }.getOrNull()
}
