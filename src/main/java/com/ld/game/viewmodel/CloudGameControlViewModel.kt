/*
 * Holds the cloud game control screen's state as LiveData: loading progress, visibility, scale,
 * brightness, network status and game accounts. The settings-backed flags read and write
 * AppSettings on every access, so they persist across sessions and are never cached here.
 * startTimer moves progress from 0 to 100 over ten seconds, and isProgressIncomplete reads that
 * value. getGameAccount loads accounts through the model on the IO dispatcher and publishes them
 * to gameAccountsLiveData.
 */
package com.ld.game.viewmodel

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.GameAccountBean
import com.ld.common.utils.LogUtils
import com.ld.game.model.CloudGameControlModel
import com.lxj.xpopup.util.XPermission
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.AppSettings

class CloudGameControlViewModel : BaseViewModel<CloudGameControlModel>() {

    var progress: MutableLiveData<Long> = MutableLiveData<Long>()
    val visibility = MutableLiveData<Boolean>()
    var position = 0
    /**
     * This copies position's value once at construction, which is 0, and does not follow later
     * changes to position.
     */
    var index = position
    val defaultValue = 1
    val gameAccountsLiveData: LiveData<List<GameAccountBean>?> get() = gameAccounts
    var retryLimit = 6
    var count = 0
    var scale = MutableLiveData<Float>()
    var timer: CountDownTimer? = null
    val timeLeft = MutableLiveData<Long>()

    var isNetworkStatusShown: Boolean
        get() = AppSettings.getInstance().getBoolean("SHOW_NETWORK_STATUS", true)
        set(value) {
            // Posting the value lets observers of networkStatus update even when the setter is
            // called off the main thread.
            AppSettings.getInstance().putBoolean("SHOW_NETWORK_STATUS", value)
            networkStatus.postValue(value)
        }

    val isFloatingBallVisible: Boolean
        get() = AppSettings.getInstance().getBoolean("floating_ball_visible", true)

    var isFullScreenDisplay: Boolean
        get() = AppSettings.getInstance().getBoolean(
            "full_screen_diaplay", false
        )
        set(value) {
            AppSettings.getInstance().putBoolean("full_screen_diaplay", value)
        }

    val isProgressIncomplete: Boolean
        get() = (progress.value ?: 0L) < 100

    fun requestPermission(permission: String, onGrant: () -> Unit) {
        XPermission.create(Utils.getApp(), permission)
            .callback(object : XPermission.FullCallback {
                // A denial is ignored here, and only a grant runs the callback.
                override fun onDenied(deniedForever: MutableList<String>?, denied: MutableList<String>?) {}

                override fun onGranted(granted: MutableList<String>?) {
                    onGrant()
                }
            })
            .request()
    }

    fun requestStoragePermission(
        onGrant: () -> Unit,
        onDenied: (List<String>?, List<String>?) -> Unit
    ) {
        val action: () -> Unit = { onGrant() }
        // API 32 以上直接执行授权回调
        if (Build.VERSION.SDK_INT > 32) {
            action()
        } else {
            XPermission.create(Utils.getApp(), "STORAGE")
                .callback(object : XPermission.FullCallback {
                    override fun onDenied(deniedForever: MutableList<String>?, denied: MutableList<String>?) {
                        // Arguments are passed as denied, then deniedForever, which is the reverse
                        // of this callback's parameter order.
                        onDenied.invoke(denied, deniedForever)
                    }

                    override fun onGranted(granted: MutableList<String>?) {
                        onGrant()
                    }
                })
                .request()
        }
    }

    val networkStatus = MutableLiveData<Boolean>()
    val brightness = MutableLiveData<Float>()

    fun startTimer() {
        val millisInFuture = 10000L
        // 10 秒倒计时，以百分比推送进度
        timer = object : CountDownTimer(millisInFuture, 50L) {
            override fun onTick(millisUntilFinished: Long) {
                // This is the elapsed time. For example, 2500 ms gives 2500*100/10000 = 25 by
                // integer division.
                val progress = millisInFuture - millisUntilFinished
                this@CloudGameControlViewModel.progress.postValue(
                    progress.times(100) / millisInFuture
                )
            }

            override fun onFinish() {
                // The last tick can arrive before zero remains, so 100 is posted here to make
                // progress end exactly at 100.
                progress.postValue(100L)
                timer?.cancel()
            }
        }.start()
    }

    val isPortrait: Boolean
        get() {
            // System Resources report the device configuration, not any activity's own overrides.
            return Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }

    private var gameAccounts: MutableLiveData<List<GameAccountBean>?> =
        MutableLiveData<List<GameAccountBean>?>()

    fun getGameAccount(type: Int) {
        // The handler logs a failed load instead of letting it crash, and gameAccounts keeps its
        // previous value.
        val exHandler = CoroutineExceptionHandler { _, throwable ->
            LogUtils.error(
                getClassName(), "YunGameControlViewModel getGameAccount Exception: $throwable"
            )
        }

        viewModelScope.launch(exHandler) {
            val values = withContext(Dispatchers.IO) {
                // If the model is null, values is null and gameAccounts is set to null.
                model?.loadGameAccounts(type)
            }
            // After withContext, execution is back on viewModelScope's main dispatcher, so setting
            // value directly is allowed.
            gameAccounts.value = values
        }
    }

}
