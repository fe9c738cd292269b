/*
 * Detects shakes from accelerometer readings. The constructor registers for game-rate updates, and
 * each reading is compared with the previous one. A large enough change per millisecond calls the
 * listener set through setOnShakeListener. unregisterSensor stops the updates.
 */
package com.ld.game.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class ShakeDetector(val context: Context) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var shakeListener: OnShakeListener? = null
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    private var lastZ: Float = 0f
    private var lastShakeTime: Long = 0

    private val shakeThreshold = 5000 // 摇一摇的阈值，可以根据实际情况适当调整
    private val minIntervalMs = 50 // 摇一摇的最小间隔时间（毫秒），可以根据实际情况适当调整

    init {
        registerSensor()
    }

    fun registerSensor() {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.let {
            sensor = it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }
        sensor?.also {
            sensorManager!!.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun unregisterSensor() {
        sensorManager!!.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val currentTime = System.currentTimeMillis()
        val interval = currentTime - lastShakeTime

        // 如果间隔时间小于最小间隔时间，则不处理
        if (interval < minIntervalMs) {
            return
        }

        // The time is stored for every reading that passes the gap check, not only for shakes, so
        // the interval counts from the last handled reading.
        lastShakeTime = currentTime

        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        val dx = x - lastX
        val dy = y - lastY
        val dz = z - lastZ

        lastX = x
        lastY = y
        lastZ = z

        val deviation = kotlin.math.sqrt((dx * dx + dy * dy + dz * dz).toDouble())

        // The change per millisecond, times 10000, must reach 5000, so the deviation must be at
        // least half the interval in ms. After 50 ms, dx 20, dy 15 and dz 0 give a deviation of
        // 25, and 25 / 50 * 10000 = 5000, so onShake fires.
        if (deviation / interval * 10000 >= shakeThreshold) {
            shakeListener!!.onShake()
        }
    }

    fun setOnShakeListener(listener: OnShakeListener) {
        shakeListener = listener
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // 传感器精度变化时的处理
    }

    interface OnShakeListener {
        fun onShake()
    }
}
