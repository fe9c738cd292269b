/*
 * Starts and exits cloud games and tracks the account's remaining play time from one shared
 * object. playCloudGame checks the package name and the login token, exits any other running game
 * through the enter manager, then passes a YunGameInfo carrying the new package to it. Remaining
 * time is fetched on a background scope, then stored, passed to the callback and emitted on the
 * shared flow on the main thread. The controller, session and enter manager are built in a chain
 * and share the one controller instance.
 */
package com.ld.game.service

import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.common.utils.LogUtils
import com.ld.game.model.YunGameModel
import com.ld.game.service.control.CloudGameController
import com.ld.game.service.enter.GameEnterManager
import com.ld.game.service.session.GameSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import service.CloudGameLauncher
import service.CloudGameService
import service.LoginHelper
import service.ServiceLocator

/**
 * 游戏通信管理类
 */
internal object PlayGameService : CloudGameService, CloudGameLauncher {

    private val TAG = PLAY_GAME_TAG + this::class.java.simpleName

    //云游戏通信控制管理器
    private val gameController = CloudGameController()
    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + kotlinx.coroutines.Dispatchers.Default)
    }

    private val yunGameModel: YunGameModel by lazy {
        YunGameModel()
    }

    //账户可玩游戏剩余时间
    private var gameRemainTime = 0L

    /**
     * No replay is set, so a collector that starts after an emission misses it;
     * getCloudGameRemainTime returns the last stored value instead.
     */
    private val _remainTimeState = MutableSharedFlow<Long>()
    val remainTimeState = _remainTimeState.asSharedFlow()

    //游戏会话，存储当前游戏相关信息
    val gameSession = GameSession(gameController)

    //游戏进入管理器，负责进入与退出游戏
    private val gameEnterManager = GameEnterManager(gameSession)

    //获取游戏状态
    val gameState: GameEnterStateType get() = gameEnterManager.state
    override fun getCloudGameRemainTime(): Long = gameRemainTime

    override fun playCloudGame(packageName: String?) {
        if (packageName.isNullOrEmpty()) {
            LogUtils.error(TAG, "playGame return by gamePackageName is empty")
            return
        }
        val loginHelper = ServiceLocator.getService(LoginHelper::class.java)
        val token = loginHelper.token()
        // Without a token only the login is started; the game request is dropped, so the caller
        // has to ask again after login.
        if (token.isNullOrBlank()) {
            //未登录时先拉起登录
            loginHelper.login()
            return
        }

        //如果有其他游戏正在玩，先退出游戏
        var yunGameInfo = gameSession.yunGameInfo
        // Example: the state is not FREE and the session holds package a while b is requested, so
        // a is exited first; asking for a again skips the exit.
        if (gameState != GameEnterStateType.FREE && yunGameInfo?.packageName != packageName) {
            gameEnterManager.exitGame()
        }

        // The session's existing info object is reused when present, and only its package name is
        // overwritten.
        if (yunGameInfo == null) yunGameInfo = YunGameInfo()
        yunGameInfo.packageName = packageName
        gameEnterManager.playGame(yunGameInfo)
    }

    override fun exitCloudGame() {
        gameEnterManager.exitGame()
    }

    override fun getTimeState(): SharedFlow<Long> {
        return remainTimeState
    }

    fun queryRemainingTimeBySocket(){
        gameEnterManager.queryRemainingTime()
    }

    fun getYunGameController(): CloudGameController {
        return gameController
    }

    fun gameEvent():SharedFlow<GameEvent>{
        return gameEnterManager.gameStateEvent
    }

    override fun queryCloudGameRemainTime(callback: (Long) -> Unit) {
        // A response that is not successful stores, emits and calls back nothing.
        scope.launch {
            val dto = yunGameModel.getRemainingTime()
            if (dto.isSuccess()) {
                withContext(Dispatchers.Main){
                    // Null data is stored as zero.
                    gameRemainTime = dto.data ?: 0L
                    callback(gameRemainTime)
                    _remainTimeState.emit(gameRemainTime)
                }
            }
        }
    }

    /**
     * 游戏日志前缀
     */
    const val PLAY_GAME_TAG = "PlayGame-"
}
