/*
 * Events carried by the app event flow: package installs and optional config groups.
 */
package com.ld.common.event

import com.ld.common.manager.config.ConfigGroup

sealed class AppEvent {
    data class ApkInstall(val packageName: String) : AppEvent()
    data class AppConfigs(val configs: ConfigGroup?) : AppEvent()
}
