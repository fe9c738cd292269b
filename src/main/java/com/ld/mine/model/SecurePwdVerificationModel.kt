/*
 * Verifies a trade password remotely, and looks up or deletes local accounts by note, scoped to
 * the current UserSession uid.
 */
package com.ld.mine.model

import env.AppEnv
import service.ServiceCreator
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.GameAccountBean
import com.ld.common.dalmeren.MineService
import com.ld.common.ext.toJsonRequestBody
import com.ld.network.entity.ApiResponse
import database.DatabaseProvider
import session.UserSession

/**
 * 安全密码验证相关接口
 */
class SecurePwdVerificationModel : AndroidBaseRepository() {

    /** 延迟初始化的 Service 实例，只创建一次 */
    private val service: MineService by lazy {
        // Created once on first use, from the base URL current at that moment.
        ServiceCreator.builder(AppEnv.instance.current().dalmeRenBaseUrl()).create(MineService::class.java)
    }

    /**
     * 校验安全密码
     */
    suspend fun verifySecurePwd(tradePwd:String):ApiResponse<Any>{
        // The body has the single key tradePwd and is serialized to JSON before the call.
        val requestMap = mutableMapOf<String,Any>()
        requestMap["tradePwd"] = tradePwd
        return executeHttp {
            service.verifySecurePwd(requestMap.toJsonRequestBody())
        }
    }

    /**
     * 删除当前用户下指定账号代码的账号，返回删除的条数
     */
    fun countByNote(account: GameAccountBean): Int {
        val uid = UserSession.uid
        // Only the bean's note is used; its other fields play no part in the delete.
        return DatabaseProvider.getDatabase().gameAccountDao().deleteAccount(uid, account.note)
    }

    /**
     * 根据账号代码查询账号
     */
    fun findAccountByNote(note: String): GameAccountBean? {
        // Returns null when this uid has no account with the given note; another user's account
        // with that note is not found.
        val uid = UserSession.uid
        return DatabaseProvider.getDatabase().gameAccountDao().queryAccount(uid, note)
    }

}
