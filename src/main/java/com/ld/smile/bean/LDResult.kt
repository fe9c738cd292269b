/*
 * Wraps an API response's payload, status code, message, popup type (toast by default) and title;
 * it counts as successful only when the code is non-null and equals the success code that the
 * LDApi singleton reports.
 */
package com.ld.smile.bean

import com.ld.smile.LDApi
import java.io.Serializable

/**
 * @Description Api返回对象，实现IResult接口
 */
open class LDResult<T>(
    open val data: T? = null,
    open val code: Int? = null,
    open val message: String? = null,
    open val popupsType: String? = PopupsType.TOAST.value,
    open val msgTitle: String? = null
) : IResult, Serializable {

    override fun isSuccess(): Boolean {
        return code != null && code == LDApi.getInstance().successCode
    }

    override fun toString(): String {
        return "code: $code , msg: $message , popupsType：$popupsType , msgTitle：$msgTitle"
    }
}
