package com.ld.monitor.digest

/**
 * Makes an instance of a class known only by name (the monitor adapters).
 */
class Reflector private constructor(private val clazz: Class<*>) {
    private var instance: Any? = null

    fun newInstance() = apply { instance = clazz.getDeclaredConstructor().newInstance() }

    fun get(): Any? = instance

    companion object {
        @JvmStatic
        fun forName(className: String) = Reflector(Class.forName(className))
    }
}
