package service

import android.content.Context

/**
 * Opens the VIP customer service.
 */
interface VipServiceLauncher {
    fun start(context: Context)
}
