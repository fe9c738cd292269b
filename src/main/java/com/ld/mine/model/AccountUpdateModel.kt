/*
 * Hands an edited account straight to the DAO update and returns the count it reports, with no uid
 * scoping here.
 */
package com.ld.mine.model

import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.GameAccountBean
import database.DatabaseProvider

/**
 * 更新账号数据库操作模型
 * 负责更新本地数据库中的游戏账号信息
 */
class AccountUpdateModel : AndroidBaseRepository() {

    /**
     * 更新账号到数据库
     * @param account 要更新的账号对象
     */
    fun updateAccount(account: GameAccountBean): Int {
        return DatabaseProvider.getDatabase().gameAccountDao().updateAccount(account)
    }
}
