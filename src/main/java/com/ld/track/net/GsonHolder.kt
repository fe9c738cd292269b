package com.ld.track.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The one Gson the track module reads and writes with.
 */
class GsonHolder private constructor() {
    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    companion object {
        private val INSTANCE by lazy { GsonHolder() }

        @JvmStatic
        fun getInstance(): GsonHolder = INSTANCE
    }
}
