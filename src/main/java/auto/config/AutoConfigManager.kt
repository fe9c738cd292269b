/*
 * Keeps one in-memory GlobalConfig, stores it as JSON through SPUtils under "auto_config_key", and
 * publishes display and orientation modes through LiveData. loadConfig should run first: it
 * replaces config from storage and posts the stored modes. Each setter edits config and then
 * saveConfig rewrites the whole JSON. The display, orientation and point-scale setters also push
 * their value to AutoClickerService.
 */
package auto.config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalmeren.auto.core.AutoClickerService
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.core.DisplayMode
import com.dalmeren.auto.core.ExecuteMode
import com.dalmeren.auto.core.OrientationMode
import com.dalmeren.auto.core.TimeUnit
import com.ld.common.ext.toJsonString
import com.ld.smile.util.LDLog

object AutoConfigManager {
    private const val TAG = "AutoConfigManager"

    /**
     * loadConfig replaces this instance, so a reference to the old object held elsewhere stops
     * seeing later changes.
     */
    var config = GlobalConfig()

    private val _displayModeLive = MutableLiveData<DisplayMode>()
    private val _orientationModeLive = MutableLiveData<OrientationMode>()

    val displayModeLive: LiveData<DisplayMode>
        get() = _displayModeLive
    val orientationModeLive: LiveData<OrientationMode>
        get() = _orientationModeLive

    fun setDisplayMode(displayMode: DisplayMode) {
        LDLog.i("$TAG changeDisplayMode: $displayMode")
        config.displayMode = displayMode
        // postValue delivers to observers later on the main thread, while config has already
        // changed synchronously above.
        _displayModeLive.postValue(displayMode)
        saveConfig()
        AutoClickerService.setDisplayMode(displayMode)
    }

    fun setOrientationMode(orientationMode: OrientationMode) {
        LDLog.i("$TAG changeOrientationMode: $orientationMode")
        config.orientationMode = orientationMode
        _orientationModeLive.postValue(orientationMode)
        saveConfig()
        AutoClickerService.setOrientationMode(orientationMode)
    }

    /**
     * Unlike the two mode setters, scale has no LiveData, so only storage and AutoClickerService
     * learn of it.
     */
    fun setPointScale(scale: Float) {
        LDLog.i("$TAG changePointScale: $scale")
        config.pointScale = scale
        saveConfig()
        AutoClickerService.setScale(scale)
    }


    fun loadConfig() {
        val configStr = SPUtils.getInstance().getString("auto_config_key")!!
        // An empty stored string keeps config unchanged, yet both modes are still posted below so
        // observers get initial values.
        if (configStr.isNotEmpty()) {
            config = GsonUtils.fromJson(configStr, GlobalConfig::class.java)
        }
        _displayModeLive.postValue(config.displayMode)
        _orientationModeLive.postValue(config.orientationMode)
        LDLog.i("$TAG init config: ${config.toJsonString()}")
    }

    fun saveConfig() {
        val configStr = config.toJsonString()
        LDLog.i("$TAG saveConfig: $configStr")
        SPUtils.getInstance().put("auto_config_key", configStr)
    }

    /**
     * This and the setters below only update config and persist it; they notify neither
     * AutoClickerService nor any LiveData.
     */
    fun setActionInterval(value: Long, unit: TimeUnit) {
        config.actionInterval = value
        config.actionIntervalUnit = unit
        saveConfig()
    }

    fun setAutoMode(mode: AutoMode) {
        config.autoMode = mode
        saveConfig()
    }

    fun setExecuteMode(mode: ExecuteMode, hold: Long) {
        config.executeMode = mode
        config.executeHold = hold
        saveConfig()
    }

    fun setStartDelay(value: Long, unit: TimeUnit) {
        config.startDelay = value
        config.startDelayUnit = unit
        saveConfig()
    }

}
