/*
 * Converts any map to a JSON OkHttp request body.
 */
package com.ld.network.signdemo

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *  @Desc: 使用标准json字符串作为请求参数
 */
fun Map<*, *>.toJsonRequestBody(): RequestBody {
    // A new Gson serializes the map on each call, and the body is typed as UTF-8 JSON.
    return Gson().toJson(this).toRequestBody("application/json;charset=utf-8".toMediaType())
}
