/*
 * Game-list, award and event-report calls for the reward feature, sent through payApiService with
 * the advertising id, the user id and often the device id. The game list comes from the network,
 * or from the cache under KEY_LD_CPI_LIST when the call fails, and is then filtered against the
 * installed apps and the stored game records. getGameList also writes the first-open flag, the
 * installed-app filter and LDGameHelper.unInstallAdList. Callback calls are bridged into suspend
 * functions and Flows for LDGameHelper. The top-level Flow helpers turn an LDResult into its data
 * or an LDException.
 */
package com.ld.growing.model

import com.ld.growing.LDAdAwardInfo
import com.ld.growing.LDAwardResult
import com.ld.growing.LDBatchAwardRequestParam
import com.ld.growing.LDGameInfo
import com.ld.growing.LDGameList
import com.ld.growing.LDGrowing
import com.ld.growing.LDReportResult
import com.ld.growing.ReportEvent
import com.ld.growing.cache.LDGrowingCache
import com.ld.growing.cache.LDGrowingCacheHelper
import com.ld.growing.event.LDGameHelper
import com.ld.growing.event.checkAwardRetryPolicy
import com.ld.growing.util.isInstalled
import com.ld.smile.bean.LDResult
import com.ld.smile.cache.LDCache
import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDIdentifiers
import com.ld.smile.net.LDApiModel
import com.ld.smile.net.LDNetErrorHandler
import com.ld.smile.util.LDDeviceUtils
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.util.runMain
import com.ld.smile.util.toRequestBody
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call

internal class LDGrowingRepository : LDApiModel<LDGrowingService>() {

    companion object {
        /**
         * The one cache key for the last game list that came back with at least one ad.
         */
        private const val KEY_LD_CPI_LIST = "KEY_LD_CPI_LIST"
    }

    override fun getApiClass(): Class<LDGrowingService> {
        return LDGrowingService::class.java
    }

    /**
     * The params map is built once, when this is called. Each collection of the flow sends the
     * request again with the same body, so every retry in checkAwardResult repeats it.
     */
    fun getAwardResult(game: LDGameInfo, serialNumber: String): Flow<LDResult<LDAwardResult>> {
        val params = mapOf(
            "uniqueId" to LDIdentifiers.getAdvertId(),
            "extUniqueId" to LDGrowing.getUserId(),
            "partner" to game.partner,
            "regionCode" to game.regionCode,
            "packageName" to game.packageName,
            "serialNumber" to serialNumber,
        )
        LDLog.e("getAwardResult params：$params")
        return flow {
            emit(payApiService.getAwardResult(params.toRequestBody()))
        }
    }

    /**
     * 上报事件
     */
    fun reportEvent(
        event: ReportEvent,
        game: LDGameInfo,
        onCompletion: (exception: LDException?) -> Unit = {}
    ) {
        // The track action runs for every event, but RECEIVED stops right after it, so that event
        // is never sent to the server.
        LDGrowing.getGrowingConfig()?.trackEventAction?.invoke(event.tag, game)
        if (event == ReportEvent.RECEIVED) return
        // A custom device id set on LDGrowing takes precedence over the Android ID.
        val deviceId = LDGrowing.customDeviceId ?: LDDeviceUtils.getAndroidID()
        val map = mapOf(
            "event" to event.tag,
            "uniqueId" to LDIdentifiers.getAdvertId(),
            "extUniqueId" to LDGrowing.getUserId(),
            "deviceId" to deviceId,
            "partner" to game.partner,
            "regionCode" to game.regionCode,
            "packageName" to game.packageName
        )
        payApiService.reportEvent(map.toRequestBody())
            .enqueue(object : LDApiCallback<LDReportResult>() {
                override fun done(result: LDReportResult?, e: LDException?) {
                    // The completion gets null for status 1 and LDException(-1, prompt) for any
                    // other status. Otherwise it gets e as given, and always on the main thread
                    // through runMain.
                    if (e == null && result != null) {
                        if (result.status == 1) {
                            LDLog.e("reportEvent success")
                            runMain {
                                onCompletion.invoke(null)
                            }
                        } else {
                            LDLog.e("reportEvent error: ${result.status} , ${result.prompt}")
                            runMain {
                                onCompletion.invoke(LDException(-1, result.prompt))
                            }
                        }
                    } else {
                        LDLog.e("reportEvent error: $e")
                        runMain {
                            onCompletion.invoke(e)
                        }
                    }
                }
            })
    }

    /**
     * A successful call with an empty ad list is returned as it is and not cached. Only a failed
     * call or a null list falls back to the cached copy.
     */
    private suspend fun getAllGameList(uniqueId: String, extUniqueId: String): LDGameList? {
        return runCatching {
            getSuspendAdList(uniqueId, extUniqueId)
        }.also { result ->
            result.onFailure { e ->
                LDLog.e("getAllGameList -> getAdList error: $e")
            }
        }.getOrNull()?.let {
            if (it.ads?.isNotEmpty() == true) {
                LDLog.e("getAllGameList -> saveCacheGameList: ${LDUtil.toJson(it.ads)}")
                saveCacheGameList(it)
            }
            it
        } ?: run {
            LDLog.e("getAllGameList -> getCacheGameList ...")
            getCacheGameList()
        }
    }

    /**
     * 获取游戏列表(Suspend)
     *
     *   > 【LDGameInfo】
     *     1. status == 0 是卸载游戏推荐
     *     2. status == 1 是安装未点击游戏
     *     3. status == 2 是安装已点击游戏
     *     4. status == 3 是下载（领取）成功游戏
     */
    suspend fun getGameList(uniqueId: String, extUniqueId: String): ArrayList<LDGameInfo>? {
        // Returns null when both the network and the cache give nothing or an empty list.
        val gameList = getAllGameList(uniqueId, extUniqueId)?.ads
        if (gameList.isNullOrEmpty()) return null
        val resultList = ArrayList<LDGameInfo>()
        val isFirstOpen = LDGrowingCache.isFirstOpen()
        val recordInstalledPkgList = ArrayList<String>()
        for (game in gameList) {
            val isInstalled = isInstalled(game.packageName)
            // APP 存在于已安装列表中（状态可能是已安装、已点击、已领取
            if (LDGrowingCache.getInstalledAppList().contains(game.packageName) && isInstalled) {
                continue
            }
            // The stored record decides the status before the install check does. The record list
            // is loaded again for each game.
            val recordGame = LDGrowingCacheHelper.getInstance().loadCurrentList()
                ?.firstOrNull { game.packageName == it.packageName }
            // A clicked game (status 2) stays at 2 while installed. Once uninstalled it drops back
            // to 0, and that change is stored.
            if (recordGame != null && recordGame.status == 2) {
                if (isInstalled) {
                    game.status = 2
                } else {
                    // 卸载后，重置为卸载游戏推荐
                    game.status = 0
                    LDGrowingCacheHelper.getInstance().updateGameStatus(game)
                }
            } else if (recordGame != null && recordGame.status == 3) {
                // 成功游戏记录
                game.status = 3
            } else if (isInstalled) {
                // 首次（非首次）启动
                if (isFirstOpen) {
                    // 首次启动：记录安装列表作为安装过滤列表（当前安装的游戏列表，不展示到页面）
                    // 不添加到最终游戏列表，记录第一次打开状态即可
                    recordInstalledPkgList.add(game.packageName)
                    continue
                } else {
                    // 游戏被安装记录
                    game.status = 1
                }
            }
            // Games with status 3 are never shown. Games that are not installed and have no record
            // keep the status the server sent.
            if (game.status != 3) {
                // 需要展示的游戏(状态不是已领取)
                resultList.add(game)
            }
        }
        // The first-open flag is saved only after the loop, so every game in this pass sees the
        // same value.
        if (isFirstOpen) {
            LDGrowingCache.saveFirstOpen()
        }
        if (recordInstalledPkgList.size > 0) {
            LDGrowingCache.saveInstalledAppList(recordInstalledPkgList)
        }
        // 卸载游戏推荐列表
        LDGameHelper.unInstallAdList = ArrayList()
        resultList.forEach { game ->
            if (game.status == 0) {
                LDGameHelper.unInstallAdList!!.add(game)
            }
        }
        return resultList
    }

    /**
     * 领取奖励（Suspend）
     */
    suspend fun receiveSuspendAward(gameInfo: LDGameInfo): LDAwardResult {
        return suspendCancellableCoroutine { cancellableContinuation ->
            receiveAward(gameInfo, object : LDCallback<LDAwardResult> {
                override fun done(result: LDAwardResult?, e: LDException?) {
                    // A non-null result wins even if an error came with it. A null result with a
                    // null error fails with LDException(-1, "exception is null").
                    if (result != null) {
                        if (cancellableContinuation.isCancelled) {
                            return
                        }
                        cancellableContinuation.resume(result) {}
                    } else {
                        cancellableContinuation.resumeWithException(e ?: LDException(-1, "exception is null"))
                    }
                }
            })
        }
    }

    private fun getAdList(
        uniqueId: String, extUniqueId: String, callback: LDCallback<LDGameList>?
    ) {
        val deviceId = LDGrowing.customDeviceId ?: LDDeviceUtils.getAndroidID()
        val map = mapOf("uniqueId" to uniqueId, "extUniqueId" to extUniqueId, "deviceId" to deviceId)
        LDLog.e("getAdList params：$map")
        payApiService.getAdList(map.toRequestBody()).enqueue(object : LDApiCallback<LDGameList>() {
            override fun done(list: LDGameList?, e: LDException?) {
                // The callback always runs on the main thread.
                runMain { callback?.done(list, e) }
            }
        })
    }

    private suspend fun getSuspendAdList(uniqueId: String, extUniqueId: String): LDGameList? {
        return suspendCancellableCoroutine { cancellableContinuation ->
            getAdList(uniqueId, extUniqueId, object : LDCallback<LDGameList> {
                override fun done(list: LDGameList?, e: LDException?) {
                    // The error is checked first. No error with a null list resumes with null,
                    // which getAllGameList treats like a failure and answers from the cache.
                    if (e != null) {
                        cancellableContinuation.resumeWithException(e)
                    } else {
                        if (cancellableContinuation.isCancelled) {
                            return
                        }
                        cancellableContinuation.resume(list) {}
                    }
                }
            })
        }
    }

    private fun receiveAward(gameInfo: LDGameInfo, callback: LDCallback<LDAwardResult>?) {
        val deviceId = LDGrowing.customDeviceId ?: LDDeviceUtils.getAndroidID()
        val params = mapOf(
            "uniqueId" to LDIdentifiers.getAdvertId(),
            "extUniqueId" to LDGrowing.getUserId(),
            "deviceId" to deviceId,
            "partner" to gameInfo.partner,
            "regionCode" to gameInfo.regionCode,
            "packageName" to gameInfo.packageName,
        )
        LDLog.e("receiveAward params：$params")
        payApiService.receiveAward(params.toRequestBody())
            .enqueue(object : LDApiCallback<LDAwardResult>() {
                override fun done(result: LDAwardResult?, e: LDException?) {
                    // The result and the error are handed on unchanged, on the main thread.
                    runMain { callback?.done(result, e) }
                }
            })
    }

    private fun saveCacheGameList(gameList: LDGameList) {
        LDCache.getInstance()?.save(KEY_LD_CPI_LIST, gameList)
    }

    private fun getCacheGameList(): LDGameList? {
        return LDCache.getInstance()?.load(KEY_LD_CPI_LIST, Long.MAX_VALUE, LDGameList::class.java)
    }

    // The calls as LDGameHelper makes them: each a Flow of its final value, failing with an
    // LDException.

    /** The games to show, for the advertising id and the user; empty when there are none. */
    fun gameList(): Flow<List<LDGameInfo>> = flow {
        // Without an advertising id the flow fails before any request is sent. A null list from
        // getGameList becomes an empty list.
        val adid = LDIdentifiers.cacheAndReturnIdentifiers().advertiserId
        if (adid.isNullOrEmpty()) throw LDException(-1, "no advertising id")
        emit(getGameList(adid, LDGrowing.getUserId()).orEmpty())
    }

    /** Claims one game's award; emits the serial number whose balance checkAwardResult polls. */
    fun receiveAward(game: LDGameInfo, targetCoin: Boolean): Flow<String> = flow {
        // The claim must have applyStatus 1 and a serial number, or the flow fails through
        // serialNumberOrThrow.
        emit(receiveSuspendAward(game).serialNumberOrThrow())
    }

    /** Claims the awards of several games at once; emits the one serial number they share. */
    fun batchReceiveAward(games: List<LDGameInfo>, targetCoin: Boolean): Flow<String> = flow {
        // One request body carries the user ids plus one partner, region and package entry per
        // game.
        val params = userParams() + ("awards" to games.map { LDBatchAwardRequestParam(it.partner, it.regionCode, it.packageName) })
        val result = payApiService.batchReceiveAward(params.toRequestBody()).awaitResult()
        emit(result.serialNumber ?: throw LDException(-1, "no serial number"))
    }

    /** Polls the award with serial number [orderId] until its balance is known (or refused). */
    fun checkAwardResult(game: LDGameInfo, orderId: String): Flow<String> =
        getAwardResult(game, orderId).asBalanceResponse().retryWhen { cause, attempt -> checkAwardRetryPolicy(cause, attempt) }

    /** The watch-an-ad award: the balance, the daily limit and the time one ad earns. */
    fun adAwardInfo(): Flow<LDAdAwardInfo> = flow {
        // asResultFlow turns a failed or empty result into an LDException with its code and
        // message.
        emit(payApiService.getAdAwardInfo(userParams().toRequestBody()))
    }.asResultFlow()

    /** Claims the award for a watched ad. */
    fun receiveAdAward(): Flow<LDAdAwardInfo> = flow {
        val result = payApiService.receiveAdAward(userParams().toRequestBody()).awaitResult()
        // Only applyStatus 1 counts as claimed. A missing limit or reward time becomes 10.
        if (result.applyStatus != 1) throw LDException(-1, result.prompt)
        emit(LDAdAwardInfo(result.balance, result.limitTime ?: 10, result.rewardTime ?: 10))
    }

    /**
     * The default completion does nothing, so the outcome of the report is not passed back.
     */
    fun report(event: ReportEvent, game: LDGameInfo) = reportEvent(event, game)

    /**
     * The same three ids that reportEvent, receiveAward and getAdList build by hand.
     */
    private fun userParams() = mapOf(
        "uniqueId" to LDIdentifiers.getAdvertId(),
        "extUniqueId" to LDGrowing.getUserId(),
        "deviceId" to (LDGrowing.customDeviceId ?: LDDeviceUtils.getAndroidID()),
    )

    private fun LDAwardResult.serialNumberOrThrow(): String =
        serialNumber?.takeIf { applyStatus == 1 } ?: throw LDException(LDGrowing.ERROR_CODE_NON_LOOP, prompt)

    /** Runs the call and hands on its data, or its failure as an LDException. */
    private suspend fun <T> Call<LDResult<T>>.awaitResult(): T = suspendCancellableCoroutine { continuation ->
        enqueue(object : LDApiCallback<T>() {
            override fun done(data: T?, error: LDException?) {
                // Data resumes the call even when an error came with it.
                if (data != null) continuation.resume(data) {} else continuation.resumeWithException(error ?: LDException(-1, "data is null"))
            }
        })
    }
}

/** The app's name for the reward calls (LDGameHelper). */
internal typealias GameRepository = LDGrowingRepository

/**
 * These exceptions are what checkAwardRetryPolicy receives. For example, applyStatus 1 with
 * balance "100" emits "100". applyStatus 1 without a balance, or any status other than 0, 1 and 3,
 * fails with -1 "need query balance". 0 or 3 fails with -100 and the prompt. A failed result fails
 * with its own code and message.
 */
fun Flow<LDResult<LDAwardResult>>.asBalanceResponse(): Flow<String> = transform {
    if (it.isSuccess() && it.data != null) {
        val message = it.data!!.prompt
        if (it.data!!.applyStatus == 1 && it.data!!.balance != null) {
            return@transform emit(it.data!!.balance!!)
        }
        when (it.data!!.applyStatus) {
            0, 3 -> {
                throw LDException(-100, message)
            }
            else -> {
                throw LDException(-1, "need query balance")
            }
        }
    } else if (it.isSuccess() && it.data == null) {
        throw LDException(-1, "data is null")
    } else {
        throw LDException(it.code, it.message)
    }
}

// Converts any upstream error to an LDException before handing it to the action.
fun <T> Flow<T>.onCatch(action: suspend FlowCollector<T>.(LDException) -> Unit): Flow<T> =
    this@onCatch.catch {
        // LDNetErrorHandler.onError maps whatever was thrown to the LDException the action
        // receives.
        action(LDNetErrorHandler.onError(it))
    }

/** The data of a successful result; any other result fails with its code and message. */
fun <T> Flow<LDResult<T>>.asResultFlow(): Flow<T> = map {
    // A success without data fails too, with the result's code and message.
    if (it.isSuccess() && it.data != null) it.data!! else throw LDException(it.code, it.message)
}

/** Each value as a success, and an upstream failure as one last failed result. */
fun <T> Flow<T>.wrapResult(): Flow<Result<T>> = map { Result.success(it) }.catch { emit(Result.failure(it)) }

/** The successful values; a failure goes to [onError] as an LDException. */
fun <T> Flow<Result<T>>.transformResult(onError: (LDException) -> Unit): Flow<T> = transform { result ->
    result.fold({ emit(it) }, { onError(LDNetErrorHandler.onError(it)) })
}
