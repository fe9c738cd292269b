/*
 * Serializes a value to JSON through GsonUtils, and turns a map into an OkHttp request body typed
 * application/json with UTF-8.
 */
package com.ld.common.ext

import com.blankj.utilcode.util.GsonUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun Any?.toJsonString(): String = GsonUtils.toJson(this)

fun Map<*, *>.toJsonRequestBody(): RequestBody = GsonUtils.toJson(this)
    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
