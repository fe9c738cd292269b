/*
 * Keeps the shared state of the ad-game feature and runs its flows: loading the game list,
 * installing, launching and claiming coin rewards. Network work goes through GameRepository as
 * flows collected in coroutines of one shared scope. Results reach observers through
 * UnPeekLiveData fields via postValue, and runMain moves user callbacks to the main thread. A
 * game's status becomes 1 through sendGameEvent, and 2 through onStartGameValid, either after
 * enough starts or after the app stays in the background long enough after a launch. That launch
 * check depends on the call order startGame, onBackground, onForeground, with mLaunchingGame and
 * mLaunchingTime carrying the pending launch between them.
 */
package com.ld.growing.event

import android.content.Context
import android.content.Intent
import com.ld.growing.LDAdAwardInfo
import com.ld.growing.LDGameInfo
import com.ld.growing.LDGrowing
import com.ld.growing.LDLoadingState
import com.ld.growing.ReportEvent
import com.ld.growing.cache.LDGrowingCacheHelper
import com.ld.growing.model.GameRepository
import com.ld.growing.model.transformResult
import com.ld.growing.model.wrapResult
import com.ld.growing.util.LDGrowingUtils
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.util.UnPeekLiveData
import com.ld.smile.util.runMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 广告游戏的列表、状态、启动与领奖管理
 */
internal object LDGameHelper {
    /**
     * How long the start-failed overlay stays up before onForeground's timer posts null to hide
     * it, in milliseconds (15 s).
     */
    private const val START_TIPS_SHOW_TIME = 15000L
    /**
     * A pending launch counts as successful only if more than this many milliseconds pass between
     * onBackground and onForeground; exactly 15000 ms is not enough.
     */
    private const val START_VALID_MIN_TIME = 15000L
    /**
     * Once the start count returned by the cache helper reaches this value, startGame marks the
     * game claimable at once instead of waiting for the background/foreground check.
     */
    private const val START_VALID_TIMES = 3

    // 游戏状态变更事件 LiveData
    private var adGameEventList: ArrayList<GameEvent> = ArrayList()
    /**
     * Receives adGameEventList itself, which holds at most one event per package name: the latest
     * one sent through sendGameEvent.
     */
    val mGameEventLiveData: UnPeekLiveData<List<GameEvent>> = UnPeekLiveData()

    /**
     * 游戏列表数据
     */
    val gameListLiveData: UnPeekLiveData<ArrayList<LDGameInfo>> by lazy { UnPeekLiveData() }
    /**
     * Set to LOADING when loadGameList starts and back to NONE in its transformResult handler;
     * preloadGameList asks it whether a load is needed.
     */
    var getGameListState: LDLoadingState = LDLoadingState.NONE

    //金币余额
    val balanceData: UnPeekLiveData<String> = UnPeekLiveData()

    private val mRepository: GameRepository by lazy { GameRepository() }

    /**
     * Game started by startGame while its start count was still below START_VALID_TIMES;
     * onForeground resolves it and then clears it.
     */
    private var mLaunchingGame: LDGameInfo? = null
    /**
     * Time of the last onBackground call made while a launch was pending; onForeground measures
     * the time away from it.
     */
    private var mLaunchingTime: Long = 0L

    /**
     * Timer that hides the start-failed overlay, kept so a newer failure can cancel an older
     * timer.
     */
    private var clearStartFailedGameJob: Job? = null

    /**
     * Holds the game whose launch was judged failed, or null when the overlay should be hidden.
     */
    val mStartFailedGameLiveData: UnPeekLiveData<LDGameInfo> by lazy { UnPeekLiveData() }

    val adAwardInfoLiveData: UnPeekLiveData<LDAdAwardInfo> = UnPeekLiveData()
    /**
     * Read once from LDGrowing when this object is first used, and passed to the cache helper's
     * click-time check.
     */
    private val gameClickTime = LDGrowing.clickInterval

    /** 未安装的广告游戏列表 **/
    var unInstallAdList: ArrayList<LDGameInfo>? = null
    /**
     * Every launch in this object runs in this one scope; most switch to Dispatchers.IO, and only
     * the overlay timer stays on Default.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * 安装游戏：Google 服务可用时跳转下载，否则提示
     */
    @JvmStatic
    fun installGame(context: Context, info: LDGameInfo) {
        // 上报下载事件
        mRepository.report(ReportEvent.DOWNLOADED, info)

        // Runs the click check and the download intent or toast without blocking the caller.
        coroutineScope.launch(Dispatchers.IO) {
            // The cache helper decides from gameClickTime whether to run this callback, which
            // sends the game's click URL; a null URL becomes empty and reportGameClick then skips
            // it.
            LDGrowingCacheHelper.getInstance()
                .checkGameClickTime(info, gameClickTime) { reportGameClick(info.clickUrl.orEmpty()) }

            // Downloading needs Google services; without them the user only sees a toast, which
            // has to be shown on the main thread, hence runMain.
            if (LDApi.getInstance().servicesAvailable.isGoogleAvailable(context)) {
                LDGrowingUtils.startDownloadIntent(context, info.packageName)
            } else {
                runMain { LDUtil.toast(LDSdk.getApp().getString(com.ld.smile.base.R.string.ld_google_service)) }
            }
        }
    }

    /**
     * 随机返回一个未安装的广告游戏
     */
    @JvmStatic
    fun randomUnInstallGame(): LDGameInfo? {
        // Returns null when the list is null or empty.
        unInstallAdList?.let {
            if (it.isNotEmpty()) {
                return it.random()
            }
        }
        return null
    }

    @JvmStatic
    fun checkShowGameDialog() {
        // Claimable games (status 2) take priority over startable ones (status 1). Example: with
        // statuses [1, 2, 2] the two status-2 games go to the batch dialog and the start dialog is
        // not shown.
        val games = gameListLiveData.value
        //优先尝试批量领奖
        val needBatchReceive = games?.filterTo(arrayListOf()) {
            it.status == 2
        }
        needBatchReceive?.apply {
            if (!isNullOrEmpty()) {
                val batchReceiveAwardDialogAction =
                    LDGrowing.getGrowingConfig()?.batchReceiveAwardDialogAction
                if (batchReceiveAwardDialogAction != null) {
                    // Passes false here, while onStartGameValid passes true for a game that has
                    // just become claimable.
                    batchReceiveAwardDialogAction.invoke(false, this)
                } else {
                    //没有传递批量领奖的方法，就降级为单个游戏领奖
                    LDLog.e("checkShowGameDialog：batchReceiveAwardDialogAction is null :" + size)
                    val receiveDialog = LDGrowing.getGrowingConfig()?.receiveAwardDialogAction
                    if (receiveDialog != null) {
                        // Without a batch action, only the first claimable game is offered.
                        receiveDialog.invoke(false, first())
                    } else {
                        LDLog.e("checkShowGameDialog：receiveAwardDialogAction is null :" + first().packageName)
                    }
                }
                // Returning here keeps the start dialog from showing while any game is claimable.
                return@checkShowGameDialog
            }
        }
        //没有可领奖的就查找可启动的游戏
        val hasInstalledGames = games?.firstOrNull { it.status == 1 }
        if (hasInstalledGames != null) {
            val startDialogAction = LDGrowing.getGrowingConfig()?.startGameDialogAction
            if (startDialogAction != null) {
                startDialogAction.invoke(hasInstalledGames)
            } else {
                LDLog.e("checkShowGameDialog：startGameDialogAction is null :" + hasInstalledGames.packageName)
            }
        } else {
            LDLog.e("checkShowGameDialog: no INSTALLED / LAUNCHED status game")
        }
    }

    /**
     * 开发者主动拉取GameList，并回调。
     * 开发者也可以通过监听LDGameHelper.gameListLiveData, 监听加载结果
     */
    fun preloadGameList(
        userId: String? = null,
        needRefresh: Boolean = false,
        callback: (List<LDGameInfo>) -> Unit = {},
    ): Job? {
        LDLog.e("preloadGameList -> userId：$userId , $needRefresh , ${getGameListState.needPreload()}")
        // Returns null when no load was started, so callers have no job to wait on or cancel in
        // that case; needRefresh forces a new load whatever the state.
        return if (needRefresh || getGameListState.needPreload()) {
            loadGameList(userId, callback)
        } else null
    }

    /**
     * 向服务器拉取游戏列表
     */
    private fun loadGameList(userId: String?, callback: (List<LDGameInfo>) -> Unit = {}) =
        coroutineScope.launch(Dispatchers.IO) {
            // The user id is passed to the cache helper before the request only when one is given;
            // a null id leaves it unchanged here.
            if (userId != null) LDGrowingCacheHelper.getInstance().setUserId(userId)
            getGameListState = LDLoadingState.LOADING
            // Runs as its own coroutine, so observers may get an empty list before the real one
            // arrives.
            mockGameEmptyList()
            mRepository.gameList()
                .wrapResult()
                .transformResult { getGameListState = LDLoadingState.NONE }
                .collect {
                    // A copy of the list is posted, and callback runs on the IO thread, unlike the
                    // award callbacks, which go through runMain.
                    gameListLiveData.postValue(ArrayList(it))
                    callback(it)
                }
        }

    /**
     * 列表尚无数据时先发送空的游戏列表
     */
    fun mockGameEmptyList() = coroutineScope.launch(Dispatchers.IO) {
        // Only fills in a value when none exists, so an already loaded list is not replaced by an
        // empty one.
        if (gameListLiveData.value == null) {
            gameListLiveData.postValue(arrayListOf())
        }
    }

    /**
     * 批量领取金币
     */
    @JvmStatic
    fun batchReceiveAward(
        targetCoin: Boolean,
        games: List<LDGameInfo>,
        callback: (LDException) -> Unit = {},
    ) {
        runMain { }
        coroutineScope.launch(
            Dispatchers.IO
        ) {
            // The server returns one order id for the whole batch; each game then gets its own
            // checkAwardResult coroutine with that id, and each posts a balance, so balanceData
            // ends with whichever result arrives last.
            mRepository.batchReceiveAward(games, targetCoin)
                .wrapResult()
                .transformResult { runMain { callback(it) } }
                .collect { orderId -> games.forEach { checkAwardResult(it, orderId) } }
        }
    }

    /**
     * 领取单个游戏的金币
     */
    @JvmStatic
    fun receiveAward(
        game: LDGameInfo,
        targetCoin: Boolean = false,
        callback: (LDException) -> Unit = {},
    ) {
        runMain { }
        coroutineScope.launch(Dispatchers.IO) {
            // Same flow as batchReceiveAward for one game: errors go to callback on the main
            // thread, and the order id goes to checkAwardResult.
            mRepository.receiveAward(game, targetCoin)
                .wrapResult()
                .transformResult { runMain { callback(it) } }
                .collect { checkAwardResult(game, it) }
        }
    }

    /**
     * 查询领奖结果，更新金币余额
     */
    private fun checkAwardResult(game: LDGameInfo, orderId: String) =
        coroutineScope.launch(Dispatchers.IO) {
            // Failures are only logged; on success the returned balance string is posted to
            // balanceData.
            mRepository.checkAwardResult(game, orderId)
                .wrapResult()
                .transformResult { LDLog.e("checkAwardResult failed :" + game.packageName) }
                .collect { balanceData.postValue(it) }
        }

    /**
     * 数据上报
     */
    private fun reportGameClick(click: String) {
        // Empty URLs, including null ones turned empty by installGame, send nothing.
        if (click.isEmpty()) return
        val request = Request.Builder().url(click).build()
        // enqueue sends the request on OkHttp's own threads, so the caller isn't blocked; the
        // response body is ignored.
        LDSdk.okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LDLog.e("reportGameClick failed :" + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is never read, but the response has to be closed to release its
                // connection.
                response.close()
            }
        })
    }

    /**
     * Closes any start-failed overlay before launching, since a new attempt replaces the old
     * result.
     */
    @JvmStatic
    fun startGame(game: LDGameInfo) {
        //上报：启动游戏
        mRepository.report(ReportEvent.LAUNCHED, game)

        //浮层：关闭
        mStartFailedGameLiveData.postValue(null)

        //启动游戏
        startApp(game)

        //游戏状态切换
        val startCount = LDGrowingCacheHelper.getInstance().getOrUpdateStartCount(game)
        LDLog.e("startGame startCount :" + startCount.toString())
        // Example: if the cache helper returns 3, the game becomes claimable now; if it returns 1,
        // the game waits for onBackground and onForeground to judge the launch.
        if (startCount >= START_VALID_TIMES) {
            onStartGameValid(game)
        } else {
            // Not marked claimable yet; the time spent away, measured by onBackground and
            // onForeground, decides.
            mLaunchingGame = game
        }
    }

    private fun onStartGameValid(game: LDGameInfo) {
        // Status 2 is the claimable state that checkShowGameDialog looks for.
        game.status = 2
        //更新缓存
        LDGrowingCacheHelper.getInstance().updateGameStatus(game)

        //触发游戏状态变更
        sendGameEvent(GameEvent(game.packageName, game.status))

        //检查可领奖游戏，弹窗提示领奖
        val batchReceiveAwardDialogAction = LDGrowing.getGrowingConfig()?.batchReceiveAwardDialogAction
        if (batchReceiveAwardDialogAction != null) {
            // Only this one game is passed, even if other games are also claimable.
            batchReceiveAwardDialogAction.invoke(true, listOf(game))
        } else {
            //没有传递批量领奖的方法，就降级为单个游戏领奖
            LDGrowing.getGrowingConfig()?.receiveAwardDialogAction?.invoke(true, game)
        }

    }

    private fun startApp(game: LDGameInfo) {
        val packageName = game.packageName
        // Nothing is launched or logged for a null or empty package name.
        if (packageName.isNullOrEmpty()) return

        //按包名查询启动 Activity
        var className = ""
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setPackage(packageName)
        // Querying with the launcher category returns the package's launcher activities; when
        // there are several, the first match is used.
        val list = LDSdk.getApp().packageManager.queryIntentActivities(intent, 0)
        if (list.size != 0) {
            className = list[0].activityInfo.name
        }

        val launchIntent: Intent? = if (className.isEmpty()) {
            null
        } else {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an Activity.
            Intent("android.intent.action.MAIN").apply {
                addCategory("android.intent.category.LAUNCHER")
                setClassName(packageName, className)
            }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        if (launchIntent == null) {
            //没有主Activity，不能启动，加log进行记录。
            LDLog.e("LDGrowingUtils-> launchApp failed : Didn't exist launcher activity.")
        } else {
            LDSdk.getApp().startActivity(launchIntent)
        }
    }

    @JvmStatic
    fun getAdAwardInfo() = coroutineScope.launch(Dispatchers.IO) {
        // Errors are only logged, and adAwardInfoLiveData keeps its previous value.
        mRepository.adAwardInfo()
            .wrapResult()
            .transformResult { LDLog.e("getAdAwardInfo failed :" + it.message) }
            .collect { adAwardInfoLiveData.postValue(it) }
    }

    @JvmStatic
    fun receiveAdAward(callback: (LDAdAwardInfo?, LDException?) -> Unit) {
        runMain { }
        coroutineScope.launch(Dispatchers.IO) {
            mRepository.receiveAdAward()
                .wrapResult()
                .transformResult { runMain { callback(null, it) } }
                .collect {
                    // The new award info is posted for observers and is also handed to the
                    // callback on the main thread.
                    adAwardInfoLiveData.postValue(it)
                    runMain { callback(it, null) }
                }
        }
    }

    fun onForeground() {
        //没有正在启动的游戏，无状态更新。
        val launchingGame = mLaunchingGame ?: return

        // Example: onBackground at 100000 ms and onForeground at 120000 ms gives 20000 > 15000, a
        // valid start; returning at 110000 ms gives 10000, so the failed overlay shows for 15 s.
        val needUpdate = System.currentTimeMillis() - mLaunchingTime > START_VALID_MIN_TIME
        LDLog.e("onForeground :${launchingGame.packageName}, $needUpdate")
        if (needUpdate) {
            //游戏启动成功
            onStartGameValid(launchingGame)
        } else {
            //游戏启动失败
            //浮层：提示游戏启动失败
            clearStartFailedGameJob?.cancel()
            // The older timer is cancelled first so it can't hide this new overlay early.
            clearStartFailedGameJob = null
            mStartFailedGameLiveData.postValue(launchingGame)

            //浮层：定时隐藏
            clearStartFailedGameJob = coroutineScope.launch {
                delay(START_TIPS_SHOW_TIME)
                mStartFailedGameLiveData.postValue(null)
            }
        }
        //清除即将启动的游戏信息，等待下次启动
        mLaunchingGame = null
    }

    fun onBackground() {
        //没有从游戏列表启动游戏，不计算游戏启动时间。
        if (null == mLaunchingGame) return
        // Only recorded while a launch is pending; a later background call overwrites it, so the
        // time away is measured from the last one.
        mLaunchingTime = System.currentTimeMillis()
        LDLog.e("onBackground :${mLaunchingGame?.packageName} , $mLaunchingTime")
    }

    fun sendGameEvent(event: GameEvent) {
        // Status 1 means installed; only games still in unInstallAdList are handled here, and each
        // one is reported, removed from that list, set to status 1 and offered to the start
        // dialog.
        if (event.status == 1) {
            // If the package is not in unInstallAdList, the method returns here, so this status-1
            // event is neither stored nor posted.
            val game = unInstallAdList?.find { it.packageName == event.packageName } ?: return
            game.let {
                // 游戏已安装，并上报
                mRepository.report(ReportEvent.INSTALLED, it)
                unInstallAdList?.remove(it)
                it.status = 1
                //自动弹窗提示启动游戏
                val startDialogAction = LDGrowing.getGrowingConfig()?.startGameDialogAction
                if (startDialogAction != null) {
                    startDialogAction.invoke(game)
                } else {
                    LDLog.e("startGameDialogAction is null :" + game.packageName)
                }
            }
        }

        // Replaces any earlier event for the same package, so the list holds the latest event per
        // package.
        adGameEventList.find { it.packageName == event.packageName }?.run { adGameEventList.remove(this) }
        adGameEventList.add(event)
        // The list object itself is posted, not a copy.
        mGameEventLiveData.postValue(adGameEventList)
    }


}
