/*
 * Wraps game backend requests, each run through the inherited executeNetwork, plus one local query
 * of the user's saved game accounts. Most requests take uid and token from UserSession. getVipInfo
 * takes them from its caller instead. All requests share one lazily created API client.
 */
package com.ld.playgame.model

import session.UserSession
import api.GameApi
import com.ld.common.arch.base.android.BaseModel
import com.ld.common.bean.GameAccountBean
import com.ld.network.entity.ApiResponse
import com.ld.playgame.api.CloudSave
import com.ld.playgame.api.UnlockArcadeBean
import database.DatabaseProvider
import service.ServiceCreator

class YunGameControlModel : BaseModel() {
    /**
     * Kotlin's default lazy builds the client once on first access, with synchronized
     * initialization.
     */
    private val mService: GameApi by lazy {
        ServiceCreator.getInstance().create(GameApi::class.java)
    }

    /**
     * 获取游戏详情
     */
    suspend fun gameDetails(gameId: Int) =
        executeNetwork { mService.gameDetails(UserSession.uid, UserSession.token, gameId.toString()) }

    /**
     * 从本地数据库获取当前用户在该游戏下的账号列表，查询失败时返回 null
     */
    fun listAccounts(gameId: Int): List<GameAccountBean>? = runCatching {
        // Any exception from reading the session or running the query is caught by runCatching and
        // turned into null, so null means failure rather than no accounts.
        val uid = UserSession.uid
        DatabaseProvider.getDatabase().gameAccountDao().queryAccounts(uid, gameId)
    }.getOrNull()

    /**
     * 会员信息
     */
    suspend fun getVipInfo(uid: String, token: String) =
        executeNetwork { mService.getVipInfo(uid, token) }

    /**
     * 账号下云存档列表
     */
    suspend fun myCloudSave(gameId: Int): ApiResponse<ArrayList<CloudSave>?> {
        // The uid and token are captured when the method is called, before the request block is
        // handed to executeNetwork.
        val uid = UserSession.uid
        val token = UserSession.token
        return executeNetwork { mService.myCloudSave(uid, token, gameId) }
    }

    /**
     * 我的金币
     */
    suspend fun myCoins() =
        executeNetwork { mService.myCoins(UserSession.uid, UserSession.token) }

    /**
     *
     *我的虚拟币接口
     *
     */
    suspend fun myFCoin() =
        executeNetwork { mService.myFCoin(UserSession.uid, UserSession.token) }

    /**
     * 解锁街机云游戏
     */
    suspend fun unlockArcade(gameId: Int): ApiResponse<UnlockArcadeBean> {
        val uid = UserSession.uid
        val token = UserSession.token
        return executeNetwork { mService.unlockArcade(uid, token, gameId) }
    }
}
