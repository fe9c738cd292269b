/*
 * Connects the ICloudGameControl interface to the TelriBexManager singleton, forwarding input,
 * video quality, restart and session lifecycle calls to it. createSdkConnectInfo comes first: it
 * builds the connection config from the signed-in UserSession and stores the device, whose id,
 * package name, gyro flag and game info the later calls read. startControl begins playback on a
 * view, receiveFirstFrame then starts motion sensors and applies the keyboard preference, and
 * stopControl or release tears the session down. Preferences live in AppSettings (a quality map
 * keyed by device id, a silence flag) and in SPUtils (the real-keyboard flag, default true).
 */
package com.ld.game.service.control

import session.UserSession
import android.hardware.SensorEvent
import telribex.manager.TelriBexManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.ld.cloudphonesdk.config.TelriBexConfig
import com.ld.cloudphonesdk.sensor.SensorConfig
import com.ld.cloudphonesdk.sensor.SensorHelper
import com.ld.cloudphonesdk.view.LDAvPlayerView
import com.ld.common.R
import com.ld.common.bean.YunGameAuthBean
import com.ld.common.utils.DeviceUtils
import com.ld.common.utils.LogUtils
import com.ld.common.utils.ResourceUtils
import com.ld.game.service.ICloudGameControl
import com.ld.game.service.WSDeviceInfo
import constants.CacheKeys
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import recorder.listener.RecorderListener
import sensor.SensorDataListener
import settings.AppSettings
import throttle.ThrottleGate
import app.view2.ToastUtils2

class CloudGameController : ICloudGameControl {
    private var wsDeviceInfo: WSDeviceInfo? = null
    /**
     * Built only on first use by reconnect. SupervisorJob keeps one failed launch from cancelling
     * the scope for later ones, and the handler logs the throwable instead of letting it
     * propagate.
     */
    private val scope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
            LogUtils.debug(TAG, throwable.toString())
        })
    }

    override fun setForceSoftware(useFfmpeg: Boolean) {
        LogUtils.debug(TAG, "setForceSoftware: $useFfmpeg")
    }

    override fun getVideoQuality(): Int {
        // The stored map is cast unchecked; when nothing is stored a fresh empty map is used.
        val map =
            AppSettings.getInstance().getMap("ld_quality_1") as MutableMap<String?, Int>? ?: mutableMapOf()
        // Quality is stored per device id. With no stored entry, or no device yet, it falls back
        // to the first entry of VIDEO_QUALITIES.
        return map[wsDeviceInfo?.deviceId] ?: CacheKeys.VIDEO_QUALITIES[0]
    }

    override fun setVideoQuality(level: Int) {
        LogUtils.debug(TAG, "setVideoQuality: $level")
        // Read, modify and write back the whole map, so other devices' entries survive. For
        // example, level 2 on device "A" yields {"A": 2}. With no device set, the entry goes under
        // a null key, which getVideoQuality also reads while no device is set.
        val map =
            AppSettings.getInstance().getMap("ld_quality_1") as MutableMap<String?, Int>? ?: mutableMapOf()
        map.put(wsDeviceInfo?.deviceId, level)
        AppSettings.getInstance().putMap("ld_quality_1", map)
        // The level is both persisted and applied to the live session.
        TelriBexManager.getOrCreateInstance().setVideoQuality(level)
    }

    override fun sendText(text: String) {
        TelriBexManager.getOrCreateInstance().sendText(text)
    }

    override fun sendKeyEvent(action: Int) {
        TelriBexManager.getOrCreateInstance().sendKeyEvent(action)
    }

    override fun sendAdbCmd(cmd: String) {
        TelriBexManager.getOrCreateInstance().sendAdbCmd(cmd)
    }

    override fun sendFullText(text: String) {
        TelriBexManager.getOrCreateInstance().sendFullText(text)
    }

    override fun sendFunctionKey(action: Int) {
        TelriBexManager.getOrCreateInstance().sendFunctionKey(action)
    }

    override fun receiveFirstFrame() {
        // Sensors start only once the stream shows its first frame, and the keyboard flag reaches
        // the SDK here, defaulting to true as in isUseRealKeyboard.
        setSensor()
        TelriBexManager.getOrCreateInstance().setUseRealKeyboard(SPUtils.getInstance().getBoolean(
            CacheKeys.KEY_USE_REAL_KEYBOARD, true))
    }

    fun release() {
        LogUtils.debug(TAG, "release")
        // Clearing the device afterwards makes quality lookups fall back to the default and drops
        // the package name from the restart throttle key.
        stopControl()
        wsDeviceInfo = null
    }

    override fun isUseRealKeyboard(): Boolean {
        return SPUtils.getInstance().getBoolean(CacheKeys.KEY_USE_REAL_KEYBOARD, true)
    }

    override fun setUseRealKeyboard(isUseReal: Boolean) {
        // Only stored; the SDK sees the new value at the next receiveFirstFrame.
        SPUtils.getInstance().put(CacheKeys.KEY_USE_REAL_KEYBOARD, isUseReal)
    }

    override fun restartGame() {
        // The throttle key includes the package name, so each game has its own window of 180; a
        // repeat inside it shows a tip and sends nothing.
        if (ThrottleGate.isThrottledSeconds(
                "YunGameControlActivity.restartGame" + wsDeviceInfo?.packageName,
                180L
            )
        ) {
            ToastUtils2.show(ResourceUtils.getStringRes(R.string.game_page_restart_tips))
            return
        }
        LogUtils.debug(TAG, "restartGame")
        TelriBexManager.getOrCreateInstance().restartGame()
    }

    override fun isSilence(): Boolean {
        return AppSettings.getInstance().getBoolean("key_is_silence", false)
    }

    override fun createSdkConnectInfo(device: WSDeviceInfo) {
        val loginToken = UserSession
        // The auth bean is serialized to JSON as the user token. A missing device id becomes ""
        // and a missing port -1.
        val yunGameAuthBean =
            YunGameAuthBean(loginToken.uid, loginToken.token, device.deviceId ?: "")
        val config = TelriBexConfig.Builder()
            .setAppKey("YOUR_APP_KEY")
            .setPhoneId(device.deviceId ?: "")
            .setUid(loginToken.uid)
            .setUserToken(Gson().toJson(yunGameAuthBean))
            .setPublicIp(device.publicAddr)
            .setPort(device.accessPort?.toLong() ?: -1)
            .setEmulator(DeviceUtils.isEmulator())
            .setResolutionQuality(getVideoQuality())
            .setNoOperationTimeoutMs(300000)
            .build()
        // Stored after the config is built; every later call reads the device from here.
        wsDeviceInfo = device
        TelriBexManager.getOrCreateInstance().setConnectConfig(config)
    }

    override fun reconnect() {
        // Runs on the Default dispatcher, so the caller returns before the reconnect finishes.
        scope.launch {
            TelriBexManager.getOrCreateInstance().reconnect()
        }
    }

    override fun resetOperationTime() {
        LogUtils.info(TAG, "resetOperationTime")
    }

    override fun startControl(
        surfaceView: LDAvPlayerView,
        recorderListener: RecorderListener?
    ) {
        LogUtils.info(TAG, "startControl")
        // Without a device, game id and remaining time are sent as -1 and the package name as "".
        TelriBexManager.getOrCreateInstance()
            .setGameInfo(wsDeviceInfo?.gameId ?: -1, wsDeviceInfo?.remainingTime ?: -1, wsDeviceInfo?.packageName ?: "")

        TelriBexManager.getOrCreateInstance()
            .startPlay(surfaceView, recorderListener)
    }

    override fun stopControl() {
        LogUtils.debug(TAG, "stopControl")
        // The close-IME command goes out before TelriBexManager.release() so it still reaches
        // the session being torn down. The catch keeps teardown failures from reaching callers.
        try {
            releaseSensor()
            sendAdbCmd(CMD_ADB_CLOSE_IME)
            // Called on the class rather than an instance, so the next getOrCreateInstance call in
            // any method yields a fresh manager.
            TelriBexManager.release()
        } catch (_: Throwable) {
            // Failures while tearing down the session are ignored.
        }

    }

    override fun closeClient(rectView: LDAvPlayerView) {
        TelriBexManager.getOrCreateInstance().closeClient(rectView)
    }

    private fun releaseSensor() {
        val sensorHelper = SensorHelper
        sensorHelper.release()
    }

    private fun setSensor() {
        // A null wsDeviceInfo or gyro is not 1, so the sensors start only when the
        // device reports gyro as 1.
        val isUseSensor = (wsDeviceInfo?.gyro == 1)
        LogUtils.debug(TAG, "setSensor: $isUseSensor")
        if ((wsDeviceInfo?.gyro == 1)) {
            val sensorHelper = SensorHelper
            sensorHelper.setConfig(
                SensorConfig.Builder()
                    .setGyroscopeEnabled(true)
                    .setAccelerometerEnabled(true)
                    .build()
            )
            // Each sensor event is forwarded with its type, first three values (-1 when a value is
            // absent) and accuracy; the flag argument is not used.
            sensorHelper.start(Utils.getApp(), object :
                SensorDataListener {
                override fun onReceivedData(flag: Int, event: SensorEvent) {
                    TelriBexManager.getOrCreateInstance().sendSensorData(
                        event.sensor.type,
                        event.values?.getOrNull(0) ?: -1f,
                        event.values?.getOrNull(1) ?: -1f,
                        event.values?.getOrNull(2) ?: -1f,
                        event.accuracy
                    )
                }

            })
        }
    }

    companion object {
        private const val CMD_ADB_CLOSE_IME = "am broadcast -a ADB_CLOSE_IME"
        private const val TAG = "PlayGame-CloudGameController"
    }
}
