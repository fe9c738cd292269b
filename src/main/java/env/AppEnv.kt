package env

import net.torranor.NetConfig

/**
 * The app's host and environment settings: the one place that chooses every base URL the app
 * calls, and the request-signing id and key. The defaults are the placeholder hosts. A run or a
 * test points every base URL (those below and those fixed in the code, see [baseUrlFor]) at one
 * server (such as a local stand-in) with [pointAt], or by
 * starting the JVM with -Dpellevan.baseUrl=http://host:port/ (and optionally
 * -Dpellevan.appId=... -Dpellevan.appKey=...).
 */
class AppEnv private constructor() {

    /**
     * The hosts of one environment. The signing id and key of the real app are not in this tree:
     * they are empty unless a run sets them.
     */
    class Environment(
        val appCenterUrl: String,
        val spaceUrl: String,
        val ldCodeUrl: String,
        val dalmeRenUrl: String,
        val userSdkUrl: String,
        val eventUrl: String,
        val webUrl: String,
        val release: Boolean,
        val appId: String = "",
        val appKey: String = "",
    ) {
        fun appCenterBaseUrl() = appCenterUrl

        fun dalmeRenBaseUrl() = dalmeRenUrl

        fun reportBaseUrl() = eventUrl

        fun isRelease() = release
    }

    @Volatile
    private var pointedAt: String? = System.getProperty("pellevan.baseUrl")

    @Volatile
    private var current: Environment = pointedAt
        ?.let { local(it, System.getProperty("pellevan.appId").orEmpty(), System.getProperty("pellevan.appKey").orEmpty()) }
        ?: PLACEHOLDERS

    fun current(): Environment = current

    /**
     * The base URL to call for [url]: [url] itself, or the one server a run points the app at.
     */
    fun baseUrlFor(url: String): String = pointedAt ?: url

    /**
     * Points every base URL at [baseUrl] (ending in '/'), with the given signing id and key (by
     * default those the JVM was started with, -Dpellevan.appId and -Dpellevan.appKey).
     */
    fun pointAt(
        baseUrl: String,
        appId: String = System.getProperty("pellevan.appId").orEmpty(),
        appKey: String = System.getProperty("pellevan.appKey").orEmpty(),
    ) {
        pointedAt = baseUrl
        current = local(baseUrl, appId, appKey)
    }

    /**
     * The network settings of the current environment, with the hosts filled in.
     */
    fun netConfigBuilder(): NetConfig.NetConfigBuilder = current.let {
        NetConfig.NetConfigBuilder()
            .withAppCenterUrl(it.appCenterUrl)
            .withSpaceUrl(it.spaceUrl)
            .withLdCodeUrl(it.ldCodeUrl)
            .withDalmeRenUrl(it.dalmeRenUrl)
            .withUserSdkUrl(it.userSdkUrl)
            .withEventUrl(it.eventUrl)
    }

    companion object {
        val PLACEHOLDERS = Environment(
            appCenterUrl = "https://appcenter.example/",
            spaceUrl = "https://space.example/",
            ldCodeUrl = "https://ldcode.example/",
            dalmeRenUrl = "https://dalmeren.example/",
            userSdkUrl = "https://sg-user.service.example/",
            eventUrl = "https://event.example/",
            webUrl = "https://h5-app.example/",
            release = true,
        )

        private fun local(baseUrl: String, appId: String, appKey: String) =
            Environment(baseUrl, baseUrl, baseUrl, baseUrl, baseUrl, baseUrl, baseUrl, false, appId, appKey)

        @JvmStatic
        val instance = AppEnv()
    }
}
