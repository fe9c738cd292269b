/*
 * Holds the two motion-sensor flags; Builder's chained setters collect them, and build copies them
 * into a config.
 */
package com.ld.cloudphonesdk.sensor

/** Which of this device's motion sensors SensorHelper listens to. */
class SensorConfig(val gyroscopeEnabled: Boolean, val accelerometerEnabled: Boolean) {
    class Builder {
        /**
         * Unset flags stay false, so a bare build enables neither sensor.
         */
        private var gyroscopeEnabled = false
        private var accelerometerEnabled = false

        fun setGyroscopeEnabled(enabled: Boolean) = apply { gyroscopeEnabled = enabled }

        fun setAccelerometerEnabled(enabled: Boolean) = apply { accelerometerEnabled = enabled }

        fun build() = SensorConfig(gyroscopeEnabled, accelerometerEnabled)
    }
}
