/*
 * Exposes the Mine section's data as suspend functions: HTTP endpoints run through executeHttp on
 * services created by ServiceCreator, and callback-based account and upload calls are turned into
 * suspend results with suspendCancellableCoroutine. Three service fields are built lazily; the
 * mine and home services share dalmeRenBaseUrl, while the middle service uses spaceUrl. The
 * obtain* getters only return those fields, so each service is created on first use and reused for
 * the life of the repository.
 */
package com.ld.mine.model

import env.AppEnv
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.MyCoinInfo
import com.ld.common.bean.MyCoinRecord
import com.ld.common.dalmeren.HomeService
import com.ld.common.dalmeren.MineService
import com.ld.common.ext.resumeValue
import com.ld.common.ext.toJsonRequestBody
import com.ld.common.manager.RedDotManager
import com.ld.network.entity.ApiResponse
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import service.ServiceCreator
import session.UserSession
import app.user.UserAccount
import middle.MiddleService
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 我的模块 接口-请求数据-存在仓库
 */
class MineModel : AndroidBaseRepository() {

    /**
     * Calls UserAccount().cancelAccount and resumes with true only when the callback's exception
     * is null; a non-null exception is printed and yields false.
     */
    suspend fun requestPermission() = suspendCancellableCoroutine<Boolean> { continuation ->
        UserAccount().cancelAccount(object :(LDException?)->Unit{
            override fun invoke(e: LDException?) {
                e?.printStackTrace()
                continuation.resumeValue(e == null)
            }
        })
    }

    /*****
     * 检查更新
     */
    suspend fun checkUpdate() =
        executeHttp { obtainHomeService().checkUpdate() }

    /**
     * Besides paging, each request sends the time from
     * RedDotManager.getFirstSystemMsgRequestTime().
     */
    suspend fun getMessageList(page:Int,size:Int) = executeHttp{
        obtainMineService().getMessageList(page,size,RedDotManager.getFirstSystemMsgRequestTime())
    }

    /*****
     * 消息一键已读
     */
    suspend fun oneClickRead() = executeHttp {
        obtainMineService().oneClickRead()
    }
    /*****
     * 上传收到的消息
     */
    suspend fun reportMessage(messageIds:List<Int>) = executeHttp {
        // Wraps the IDs in a map under the single key messageIds before turning it into a JSON
        // request body, so an empty list is still sent.
        obtainMineService().reportMessage(hashMapOf(
            "messageIds" to messageIds,
        ).toJsonRequestBody())
    }

    /**
     * Null nickname or avatar values are passed to updateBasicInfo unchanged. The result follows
     * the same rule as requestPermission: true only when no exception is reported.
     */
    suspend fun updateUserInfo(
        nickname: String?,
        avatar: String?
    )= suspendCancellableCoroutine<Boolean>{continuation ->
        UserAccount().updateBasicInfo(nickname,avatar,object :(LDException?)->Unit{
            override fun invoke(e: LDException?) {
                e?.printStackTrace()
                continuation.resumeValue(e == null)
            }
        })
    }

    private fun obtainMineService(): MineService = mineService

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
     * instance.
     */
    private val mineService: MineService by lazy {
        createMineService()
    }

    private val homeService: HomeService by lazy {
        createHomeService()
    }

    private val middleService: MiddleService by lazy {
        createMiddleService()
    }

    private fun obtainHomeService(): HomeService =
        homeService

    private fun obtainMiddleService(): MiddleService =
        middleService

    /**
     * AppEnv's current host is read only when the service is first created, so a later environment
     * change does not affect a service that already exists.
     */
    private fun createMiddleService() =
        ServiceCreator.Companion.forHost(AppEnv.instance.current().spaceUrl)
            .create(MiddleService::class.java)

    private fun createMineService() =
        ServiceCreator.Companion.forHost(AppEnv.instance.current().dalmeRenBaseUrl())
            .create(MineService::class.java)

    private fun createHomeService() =
        ServiceCreator.Companion.forHost(AppEnv.instance.current().dalmeRenBaseUrl())
            .create(HomeService::class.java)
    suspend fun getLbCoin() =
        executeHttp { obtainMiddleService().getLbCoin() }

    suspend fun getCoinRecord(coinCode: String, type: Int, current: Int, size: Int): ApiResponse<List<MyCoinRecord>> {
        // The map's value type is Any because the String coinCode and the Int paging fields share
        // one JSON body.
        val map = mutableMapOf<String, Any>()
        map["coinCode"] = coinCode
        map["type"] = type
        map["current"] = current
        map["size"] = size
        return executeHttp { obtainMineService().getCoinRecord(map.toJsonRequestBody()) }
    }

    suspend fun getMyCoin(coinCodes: List<String>): ApiResponse<List<MyCoinInfo>> {
        val map = mutableMapOf<String, Any>()
        // The codes list is sent as-is under coinCodes, including when it is empty.
        map["coinCodes"] = coinCodes
        return executeHttp { obtainMineService().getMyCoin(map.toJsonRequestBody()) }
    }

    suspend fun getUserSetting() =
        executeHttp { obtainMineService().getUserSetting() }
    suspend fun uploadFile(file: File) = suspendCancellableCoroutine<String?> { continuation ->
       UserSession.uploadFile(file,object : LDCallback<String> {
            // A non-null token is returned. When the token is null, any
            // error is printed and null is returned.
            override fun done(token: String?, e: LDException?) {
                // A token that arrives together with an exception still resumes with the token,
                // and the exception is ignored.
                if (token!=null){
                    continuation.resumeValue(token)
                }else {
                    e?.printStackTrace()
                    continuation.resumeValue(null)
                }
            }
        })
    }
}
