/*
 * Wraps an interface result as a status code, message and typed data, using Gson field names.
 */
package com.ld.track

import com.google.gson.annotations.SerializedName

/**
 * 接口返回结果实体类
 */
internal data class LDBaseResponse<T>(
    @SerializedName("code") val code: Int? = -1,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T
) {
    /**
     * Only code 200 counts; the default -1 and a null code both fail.
     */
    fun isSuccess(): Boolean {
        return code == 200
    }

    override fun toString(): String {
        return "code: $code , msg: $message"
    }
}
