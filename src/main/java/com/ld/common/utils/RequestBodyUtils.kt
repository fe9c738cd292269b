/*
 * Serializes a map with Gson into an OkHttp JSON request body; the four RequestBodyUtils methods
 * all delegate to that extension.
 */
package com.ld.common.utils

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

//将map转为JSON字符串类型,再转为RequestBody
fun Map<*, *>.toRequestBody(): RequestBody {
    val strEntity = Gson().toJson(this)
    // OkHttp encodes the string with the charset named in this media type.
    return strEntity.toRequestBody("application/json;charset=utf-8".toMediaType())
}

object RequestBodyUtils {
    fun toRequestBody(map: Map<*, *>) = map.toRequestBody()

    fun createRequestBody(map: Map<*, *>) = map.toRequestBody()

    fun create(map: Map<*, *>) = map.toRequestBody()

    fun fromMap(map: Map<*, *>) = map.toRequestBody()
}
