/*
 * Reports game errors to the user, optionally after leaving the cloud game. handleError runs on a
 * main-thread coroutine: with exitGame it calls PlayGameService.exitCloudGame and waits 800 ms
 * first. Hang-up timeouts and usage-time-over then go through PostWorkerHandler.postToSingleTask,
 * so while the app is in the background only the latest of them is kept and shown on return; other
 * errors are shown at once.
 */
package com.ld.game.service.helper

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.showCommonTips
import com.ld.common.utils.LogUtils
import com.ld.game.service.PlayGameService
import app.view2.ToastUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object GameEnterErrorHelper {
    internal val TAG = "PlayGame-${GameEnterErrorHelper::class.java.simpleName}"
    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    internal fun showNormalTipsDialog(message: String) {
        // Falls back to a toast when there is no top activity or it is not an AppCompatActivity.
        val context = ActivityUtils.getTopActivity()
        if ((context as? AppCompatActivity) != null) {
            context.showCommonTips(message = message)
            return
        }
        ToastUtils2.show(message)
    }

    //显示时长购买
    internal fun showTimeOverDialog() {
        val context = ActivityUtils.getTopActivity()
        // Without an AppCompatActivity on top, nothing is launched and the time-over goes unshown.
        if ((context as? AppCompatActivity) != null) {
            ActivityARouterHelper.launcherCloudGameTimeBuy()
        }
    }


    fun handleError(
        errorCode: GameError,
        errorMsg: String = "",
        exitGame: Boolean = false,
        needPop: Boolean = false
    ) {
        LogUtils.info("$TAG -> handleError : $errorCode, needExitGame: $exitGame")
        // Returns at once; the exit, the delay and the UI all run later on the main thread.
        scope.launch {
            if (exitGame) {
                PlayGameService.exitCloudGame()
                delay(800)
            }
            when (errorCode) {
                // Always shown as a dialog here, whatever needPop says.
                GameError.ERROR_HANG_UP_TIMEOUT -> {
                    PostWorkerHandler.postToSingleTask {
                        LogUtils.info(TAG, "show hangup timeout")
                        showNormalTipsDialog(errorMsg)
                    }
                }

                GameError.ERROR_USAGE_TIME_OVER -> {
                    PostWorkerHandler.postToSingleTask {
                        LogUtils.info(TAG, "time over")
                        showTimeOverDialog()
                    }
                }

                else -> {
                    // For all remaining errors, needPop chooses a dialog over a toast.
                    if (needPop) {
                        showNormalTipsDialog(errorMsg)
                    } else {
                        ToastUtils2.show(errorMsg)
                    }
                }
            }
        }
    }

}
