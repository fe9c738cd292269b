/*
 * Registers itself for the sensors the config enables and hands each reading, tagged with its
 * sensor type, to the listener until release. setConfig counts only for later calls to start.
 */
package com.ld.cloudphonesdk.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import sensor.SensorDataListener

/** Forwards this device's gyroscope and accelerometer readings, as configured, until release. */
object SensorHelper : SensorEventListener {
    private var config = SensorConfig.Builder().build()
    private var manager: SensorManager? = null
    private var listener: SensorDataListener? = null

    fun setConfig(config: SensorConfig) {
        this.config = config
    }

    fun start(context: Context, listener: SensorDataListener) {
        // Drops any earlier session first, so a repeated start leaves no stale registration or
        // listener.
        release()
        // With no sensor service it returns here, leaving both fields null.
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager? ?: return
        this.manager = manager
        this.listener = listener
        if (config.gyroscopeEnabled) register(manager, Sensor.TYPE_GYROSCOPE)
        if (config.accelerometerEnabled) register(manager, Sensor.TYPE_ACCELEROMETER)
    }

    private fun register(manager: SensorManager, type: Int) {
        // A sensor type the device lacks is skipped.
        manager.getDefaultSensor(type)?.let { manager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
    }

    fun release() {
        manager?.unregisterListener(this)
        manager = null
        listener = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        listener?.onReceivedData(event.sensor.type, event)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
