/*
 * Falls back to an empty JSONObject when the index holds no object.
 */
package com.ld.monitor.digest

import org.json.JSONArray
import org.json.JSONObject

object JsonHelper {
    @JvmStatic
    fun objectAt(array: JSONArray, index: Int): JSONObject = array.optJSONObject(index) ?: JSONObject()
}
