package sensor

import android.hardware.SensorEvent

/** Receives the readings SensorHelper forwards; flag is the sensor type the reading came from. */
interface SensorDataListener {
    fun onReceivedData(flag: Int, event: SensorEvent)
}
