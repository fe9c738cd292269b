/*
 * Generic Gson envelope for server replies. isSuccess accepts only a non-null code equal to 200,
 * so a null code or the default -1 counts as failure.
 */
package com.ld.monitor.bean

import com.google.gson.annotations.SerializedName

data class LDBaseResponse<T>(
    @SerializedName("code")
    val code: Int? = -1,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: T,
) {
    fun isSuccess(): Boolean {
        return code != null && code == 200
    }

    override fun toString(): String {
        return "code: $code , msg: $message"
    }
}
