/*
 * Saves game accounts through the database DAO and finds one by note for the current UserSession
 * uid.
 */
package com.ld.mine.model

import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.GameAccountBean
import database.DatabaseProvider
import session.UserSession

/**
 * 账号数据库操作模型
 */
class AccountStorageModel : AndroidBaseRepository() {

    /**
     * 插入账号到数据库
     */
    fun saveAccount(account: GameAccountBean): Long {
        return DatabaseProvider.getDatabase().gameAccountDao().insertAndReturnId(account)
    }

    /**
     * 根据账号代码查询账号
     */
    fun getAccountByNote(note: String): GameAccountBean? {
        // uid is read at each call, so lookups follow the signed-in user; null means no match.
        val uid = UserSession.uid
        return DatabaseProvider.getDatabase().gameAccountDao().queryAccount(uid, note)
    }
}
