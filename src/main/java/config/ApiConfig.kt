package config

import env.AppEnv
import net.torranor.NetConfig
import net.torranor.NetGlobals

/**
 * The network settings in force; before the Application sets them, those of the current
 * environment with the builder's defaults.
 */
class ApiConfig private constructor() {
    fun getConfig(): NetConfig = NetGlobals.config ?: AppEnv.instance.netConfigBuilder().build()

    companion object {
        @JvmStatic
        val instance = ApiConfig()
    }
}
