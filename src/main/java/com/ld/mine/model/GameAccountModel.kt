package com.ld.mine.model

import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.GameAccountBean
import database.DatabaseProvider
import session.UserSession

/**
 * The game accounts the signed-in user saved on this device.
 */
class GameAccountModel : AndroidBaseRepository() {

    fun fetchAccounts(): MutableList<GameAccountBean>? =
        DatabaseProvider.getDatabase().gameAccountDao().queryAccountsByUid(UserSession.uid)?.toMutableList()
}
