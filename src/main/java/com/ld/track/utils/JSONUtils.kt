package com.ld.track.utils

import android.os.Bundle
import org.json.JSONObject

object JSONUtils {
    /** A Bundle's entries as JSON; nested Bundles become nested objects. */
    @JvmStatic
    fun convert2JSON(bundle: Bundle?): JSONObject {
        val json = JSONObject()
        bundle?.keySet()?.forEach { key ->
            @Suppress("DEPRECATION")
            val value = bundle.get(key)
            json.put(key, if (value is Bundle) convert2JSON(value) else JSONObject.wrap(value))
        }
        return json
    }

    /** Copies every entry of [source] into [dest], replacing entries of the same key. */
    @JvmStatic
    fun mergeJSONObject(source: JSONObject?, dest: JSONObject) {
        source?.keys()?.forEach { dest.put(it, source.opt(it)) }
    }
}
