package com.ld.smile.net

/**
 * The user-centre result codes that the SDK handles itself (LDApiOkCallback) before the caller
 * hears of them.
 */
enum class ErrorCode(private val code: Int) {
    /** The token is no longer valid: LDConfig's tokenExpiredAction runs. */
    ERROR_TOKEN(10001),

    /** The server asks for a captcha answer; the request is sent again with it. */
    ERROR_CAPTCHA(10002),

    /** The account is frozen; LDConfig's accountUnfreezingAction gets the unfreezing page. */
    ERROR_FREEZING(10003),

    /** The account is in its deletion cooling-off period. */
    ERROR_IN_COOLING_OFF_PERIOD(10004);

    fun code(): Int = code

    companion object {
        @JvmStatic
        fun isHandledBySdk(code: Int): Boolean = entries.any { it.code == code }
    }
}
