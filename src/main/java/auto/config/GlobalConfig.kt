/*
 * Groups every setting into one mutable data class that AutoConfigManager serializes to JSON as a
 * whole.
 */
package auto.config

import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.core.DisplayMode
import com.dalmeren.auto.core.ExecuteMode
import com.dalmeren.auto.core.OrientationMode
import com.dalmeren.auto.core.TimeUnit

/**
 * Delay and interval numbers are stored raw and read with their paired TimeUnit fields, e.g. 300
 * with MS.
 */
data class GlobalConfig(
    var autoMode: AutoMode = AutoMode.SINGLE,
    var startDelay: Long = 300,
    var startDelayUnit: TimeUnit = TimeUnit.MS,
    var executeMode: ExecuteMode = ExecuteMode.INFINITE,
    var executeHold: Long = 1L,
    var actionInterval: Long = 300,
    var actionIntervalUnit: TimeUnit = TimeUnit.MS,
    var displayMode: DisplayMode = DisplayMode.DARK,
    var orientationMode: OrientationMode = OrientationMode.PORTRAIT,
    var pointScale: Float = 1.0f
)
