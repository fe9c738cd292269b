package miui

import android.annotation.SuppressLint

/**
 * MIUI (Xiaomi) devices, which block session installs while "MIUI optimization" is on.
 */
object MiuiDetector {
    fun isMiui(): Boolean = systemProperty("ro.miui.ui.version.name").isNotEmpty()

    @SuppressLint("PrivateApi")
    internal fun systemProperty(name: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String
    } catch (e: Exception) {
        ""
    }
}
