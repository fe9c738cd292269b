package app.auto

import android.accessibilityservice.AccessibilityService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * The auto-clicker's accessibility service as the system settings hold it.
 */
object AutoServicesUtil {

    /** The user has turned [service] on in the accessibility settings. */
    fun isServiceEnabled(context: Context, service: Class<out AccessibilityService>): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            ?: return false
        val component = ComponentName(context, service)
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == component }
    }

    /** Opens the system's accessibility settings, where the user turns the service on. */
    fun openAccessibilitySettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
