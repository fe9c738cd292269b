/*
 * Resolves a cloud-game socket URL off the main thread and passes it to an IGameEnterMachine,
 * either for a fresh start or for a reconnect. Both request methods launch in one shared scope and
 * first check the host status from YunGameModel. A fresh start also looks up game details through
 * AppCenterModel and copies them into the YunGameInfo before requesting the URL. On failure the
 * state and error handling run on Dispatchers.Main through GameEnterErrorHelper. cancel() drops
 * all in-flight requests.
 */
package com.ld.game.service.helper

import com.ld.common.R
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.appcenter.bean.DalmeRenGame
import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.common.appcenter.model.AppCenterModel
import com.ld.common.bean.GameDetailBean
import com.ld.common.utils.LogUtils
import com.ld.common.utils.ResourceUtils
import com.ld.game.model.YunGameModel
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.enter.IGameEnterMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GameEnterRequestHelper {
    private val TAG = "PlayGame-" + GameEnterRequestHelper::class.java.simpleName

    private val yunGameModel: YunGameModel = YunGameModel()
    private val appCenterModel: AppCenterModel = AppCenterModel()

    /**
     * SupervisorJob keeps one failed request from cancelling the other requests running in this
     * scope.
     */
    private var scope: CoroutineScope? = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Replacing the scope after cancelling matters: a cancelled scope would leave every later
     * launch unable to run.
     */
    fun cancel() {
        scope?.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    fun requestPlayGameSocket(gameInfo: YunGameInfo, machine: IGameEnterMachine) {
        scope?.launch {
            val sillValue = yunGameModel.fetchSillValue()
            LogUtils.info(TAG, "requestPlayGameSocket hosts status: $sillValue")
            // Any non-zero host status is treated as server unavailable; the machine returns to
            // FREE and the game is not exited.
            if (sillValue != 0) {
                withContext(Dispatchers.Main) {
                    machine.setState(GameEnterStateType.FREE)
                    val msg = ResourceUtils.getStringRes(R.string.game_play_error_server_tips)
                    GameEnterErrorHelper.handleError(GameError.ERROR_NORMAL, msg, exitGame = false)
                }
                return@launch
            }

            val packageNameList = arrayListOf<String>(gameInfo.packageName)
            val gameDetailResult =
                appCenterModel.getGameDetails(packageNameList, withDalmeRenInfo = true)
            val gameDetail: GameDetailBean? = gameDetailResult.data

            // Only the first entry of the detail list is used, because a single package name was
            // requested.
            val detailBean: CollectionAppData? = gameDetail?.list?.getOrNull(0)
            val easyGame: DalmeRenGame? = detailBean?.dalmerenGame
            // gameInfo is changed in place so the caller's object carries the resolved id, name,
            // icon, package and cover; missing fields become 0 or an empty string.
            if (gameDetailResult.isSuccess() && detailBean != null && easyGame != null) {
                gameInfo.gameId = easyGame.id?.toLong() ?: 0
                gameInfo.gameName = easyGame.gameName ?: ""
                gameInfo.gameIcon = easyGame.icon ?: ""
                gameInfo.packageName = easyGame.packageName ?: ""

                // banner holds comma-separated values and the first one becomes the cover, e.g.
                // "a.png,b.png" gives "a.png".
                val cover = easyGame.banner?.split(",")
                gameInfo.cover = cover?.getOrNull(0) ?: ""
            }
            // Reached when the lookup gave a null or non-positive id, or when it failed and
            // gameInfo held no positive id already.
            if (gameInfo.gameId <= 0) {
                LogUtils.info(TAG, "requestPlayGameSocket get game fail")
                withContext(Dispatchers.Main) {
                    machine.setState(GameEnterStateType.FREE)
                    val msg = ResourceUtils.getStringRes(R.string.game_play_error_default_tips)
                    GameEnterErrorHelper.handleError(GameError.ERROR_NORMAL, msg, exitGame = false)
                }
                return@launch
            }

            LogUtils.info(TAG, "getPlaySocket start, gameId: ${gameInfo.gameId}")
            val playSocketResult = yunGameModel.getSocketUrl(gameInfo.gameId)
            if (!playSocketResult.isSuccess() || playSocketResult.data.isNullOrEmpty()) {
                LogUtils.info(TAG, "getPlaySocket fail: $playSocketResult")
                withContext(Dispatchers.Main) {
                    machine.setState(GameEnterStateType.FREE)
                    var msg = playSocketResult.msg
                        ?: ResourceUtils.getStringRes(R.string.game_play_error_default_tips)
                    var type = GameError.ERROR_NORMAL
                    // 8015: usage time is used up
                    val finish = playSocketResult.code == 8015
                    // Code 8015 switches to the usage-time-over error with an empty message and
                    // exits the game; other failures show the server message, or the default text,
                    // and stay in the game.
                    if (finish) {
                        type = GameError.ERROR_USAGE_TIME_OVER
                        msg = ""
                    }
                    GameEnterErrorHelper.handleError(type, msg, exitGame = finish)
                }
                return@launch
            }
            LogUtils.info(TAG, "getPlaySocket success: ${playSocketResult.data}")

            // data is non-null and non-empty here because of the check above; false marks this as
            // a first connection.
            machine.setConnectUrl(false, playSocketResult.data!!)
        }
    }

    /**
     * Reuses gameInfo.gameId without a detail lookup and does not reset the machine to FREE; a
     * host-status failure exits the game.
     */
    fun requestReconnectSocket(gameInfo: YunGameInfo, machine: IGameEnterMachine) {
        scope?.launch {
            val sillValue = yunGameModel.fetchSillValue()
            LogUtils.info(TAG, "requestReconnectSocket hosts status: $sillValue")
            if (sillValue != 0) {
                withContext(Dispatchers.Main) {
                    val msg = ResourceUtils.getStringRes(R.string.game_play_error_server_tips)
                    GameEnterErrorHelper.handleError(GameError.ERROR_NORMAL, msg, true)
                }
                return@launch
            }

            LogUtils.info(TAG, "getReconnectSocket start, gameId: ${gameInfo.gameId}")
            val playSocketResult = yunGameModel.getSocketUrl(gameInfo.gameId)
            if (!playSocketResult.isSuccess() || playSocketResult.data.isNullOrEmpty()) {
                LogUtils.info(TAG, "getReconnectSocket fail: $playSocketResult")
                // 8015: usage time is used up
                if (playSocketResult.code == 8015) {
                    GameEnterErrorHelper.handleError(
                        GameError.ERROR_USAGE_TIME_OVER,
                        exitGame = true
                    )
                }
                return@launch
            }
            LogUtils.info(TAG, "getReconnectSocket success: ${playSocketResult.data}")

            // true marks this URL as a reconnect for the machine.
            machine.setConnectUrl(true, playSocketResult.data!!)
        }
    }
}
