package service

import java.util.concurrent.ConcurrentHashMap

/**
 * The app-wide service locator. The Application registers each service at start; callers look one
 * up by its interface. Each service is created once, on its first lookup.
 */
object ServiceLocator {
    private val services = ConcurrentHashMap<Class<*>, Lazy<Any>>()

    /**
     * A later registration for the same type replaces the earlier one.
     */
    @JvmStatic
    fun <T : Any> register(type: Class<T>, provider: () -> T) {
        services[type] = lazy(provider)
    }

    /**
     * Throws IllegalStateException when nothing is registered for [type].
     */
    @JvmStatic
    operator fun <T> get(type: Class<T>): T {
        val service = services[type] ?: throw IllegalStateException("No service registered for ${type.name}")
        return type.cast(service.value)
    }

    @JvmStatic
    fun <T> getService(type: Class<T>): T = get(type)

    @JvmStatic
    fun <T> lookup(type: Class<T>): T = get(type)

    val instance: ServiceLocator get() = this

    val manager: ServiceLocator get() = this

    val serviceManager: ServiceLocator get() = this
}

/**
 * The locator under the name some callers use.
 */
typealias ServiceManager = ServiceLocator
