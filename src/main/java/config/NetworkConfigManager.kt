package config

import env.AppEnv
import net.torranor.NetConfig
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor

/**
 * Hands the network client the settings in force: the Application's [NetConfig] and the current
 * environment's release flag.
 */
object NetworkConfigManager {

    class Provider(private val config: NetConfig) {
        fun getInterceptors(): List<Interceptor> = config.interceptors

        fun getEventListeners(): List<EventListener> = config.eventListeners

        fun isRelease(): Boolean = AppEnv.instance.current().isRelease()

        fun getConnectTimeout(): Int = config.connectTimeout

        fun getDns(): Dns? = config.dns
    }

    @JvmStatic
    fun getProvider(): Provider = Provider(ApiConfig.instance.getConfig())
}
