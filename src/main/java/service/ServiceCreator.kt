/*
 * Hands out ServiceCreator instances under many factory names. Factories without a URL return one
 * shared default, and those with a URL make a new creator each call. create resolves the base URL
 * on every call, passes it through AppEnv.baseUrlFor, and then reuses the Retrofit cached for that
 * result. This keeps creators cheap while Retrofit instances are shared.
 */
package service

import com.ld.network.base.OkhttpClientHelper
import env.AppEnv
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the app's Retrofit services. One Retrofit per base URL is kept, all on the shared
 * client of [OkhttpClientHelper], with Gson. A creator made without a URL uses the app's main host
 * (dalmeRen) of the current environment.
 */
class ServiceCreator private constructor(private val url: String?) {

    /**
     * Re-read on each access, so a creator without a URL follows a later environment switch.
     */
    private val baseUrl: String get() = url ?: AppEnv.instance.current().dalmeRenBaseUrl()

    /**
     * For example, two creators made with the same URL share one Retrofit, because the cache key
     * is the resolved string.
     */
    fun <T> create(service: Class<T>): T = retrofit(AppEnv.instance.baseUrlFor(baseUrl)).create(service)

    fun <T> createService(service: Class<T>): T = create(service)

    fun <T> serviceCustom(service: Class<T>): T = create(service)

    /**
     * Returns a new creator; this one keeps its own URL.
     */
    fun withBaseUrl(url: String): ServiceCreator = ServiceCreator(url)

    fun baseUrl(url: String): ServiceCreator = ServiceCreator(url)

    companion object {
        // The cache is keyed by the resolved base URL. On a concurrent miss, getOrPut may build
        // twice, but only one Retrofit is kept.
        private val retrofits = ConcurrentHashMap<String, Retrofit>()

        private val default = ServiceCreator(null)

        /**
         * The cached Retrofit for [baseUrl], built on first use.
         */
        @JvmStatic
        fun retrofit(baseUrl: String): Retrofit = retrofits.getOrPut(baseUrl) {
            // Retrofit rejects a base URL whose path does not end in a slash, so such a URL throws
            // here on first use.
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkhttpClientHelper.getInstance().getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        // Renamed on the JVM because the getter's default name, getInstance(), would clash with
        // the static getInstance() below.
        @get:JvmName("instanceOfDefault")
        val instance: ServiceCreator get() = default

        val builder: ServiceCreator get() = default

        @JvmStatic
        fun getInstance(): ServiceCreator = default

        @JvmStatic
        fun getInstance(url: String): ServiceCreator = ServiceCreator(url)

        @JvmStatic
        fun instance(): ServiceCreator = default

        @JvmStatic
        fun instance(url: String): ServiceCreator = ServiceCreator(url)

        @JvmStatic
        fun get(): ServiceCreator = default

        @JvmStatic
        fun forDefault(): ServiceCreator = default

        @JvmStatic
        fun getServer(): ServiceCreator = default

        @JvmStatic
        fun of(url: String): ServiceCreator = ServiceCreator(url)

        @JvmStatic
        fun forBaseUrl(url: String): ServiceCreator = ServiceCreator(url)

        @JvmStatic
        fun forUrl(url: String): ServiceCreator = ServiceCreator(url)

        @JvmStatic
        fun forHost(url: String): ServiceCreator = ServiceCreator(url)

        fun withBaseUrl(url: String): ServiceCreator = ServiceCreator(url)

        @JvmStatic
        fun getClient(url: String): ServiceCreator = ServiceCreator(url)

        @JvmStatic
        fun builder(url: String): ServiceCreator = ServiceCreator(url)

        @JvmStatic
        fun getServerByHost(url: String): ServiceCreator = ServiceCreator(url)
    }
}
