package com.ld.smile.protocol

import android.content.Context
import com.ld.smile.util.LDLog

/**
 * Calls into the other LD SDK modules without linking them: a module is a class found by name
 * (com.ld.track.LDTrack is "ld_module_track"), its methods are called by name through reflection.
 * A module that is not in the app is skipped.
 */
class LDProtocolManager private constructor() {
    private val modules = HashMap<String, Class<*>>()

    fun registerProtocols(context: Context) {
        KNOWN_MODULES.forEach { (name, className) ->
            runCatching { Class.forName(className) }.onSuccess { modules[name] = it }
        }
    }

    fun invokeMethod(module: String, method: String, vararg args: Any?): Any? {
        val clazz = modules[module] ?: return null
        val target = clazz.methods.firstOrNull { it.name == method && it.parameterTypes.size == args.size }
            ?: return null
        return runCatching {
            target.invoke(clazz.getField("INSTANCE").get(null), *args)
        }.onFailure { LDLog.e("invokeMethod $module.$method fail: $it") }.getOrNull()
    }

    companion object {
        private val KNOWN_MODULES = mapOf("ld_module_track" to "com.ld.track.LDTrack")
        private val INSTANCE by lazy { LDProtocolManager() }

        @JvmStatic
        fun getInstance(): LDProtocolManager = INSTANCE
    }
}
