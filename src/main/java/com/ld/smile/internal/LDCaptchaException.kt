/*
 * Exception holding a CaptchaBean whose error code is always ERROR_CAPTCHA, which LDApiOkCallback
 * matches to show a verify dialog and retry the call.
 */
package com.ld.smile.internal

import com.ld.smile.bean.CaptchaBean
import com.ld.smile.net.ErrorCode

internal open class LDCaptchaException(
    /**
     * 验证码
     */
    val captchaBean: CaptchaBean,
    message: String
) : LDException(message) {
    companion object {
        const val serialVersionUID: Long = 1L
    }
    override fun getErrorCode(): Int {
        return ErrorCode.ERROR_CAPTCHA.code()
    }

    override fun toString(): String {
        return " ${message} : ${getErrorCode()} , captchaBean = $captchaBean"
    }
}
