package com.ld.monitor.net

import com.google.gson.Gson

/**
 * The monitor's shared network settings: its Gson.
 */
class NetConfig private constructor() {
    private val gson = Gson()

    fun gson(): Gson = gson

    companion object {
        private val INSTANCE by lazy { NetConfig() }

        @JvmStatic
        fun instance(): NetConfig = INSTANCE
    }
}
