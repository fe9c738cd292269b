package com.ld.smile.pay

/**
 * The pay host's notify result codes that end the notify retries.
 */
enum class PayErrorCode(val code: Int) {
    /** The order is unknown or doesn't match the purchase. */
    ERROR_CODE_ORDER_ERROR(20001),

    /** The purchase was already notified and delivered. */
    ERROR_CODE_ALREADY_PAY(20002),

    /** The order is already in its final state. */
    ERROR_CODE_ORDER_STATUS_ERROR(20003),

    /** A subscription's parameters don't match its order. */
    ERROR_CODE_SUBS_PARAM_ERROR(20004);

    companion object {
        /**
         * The codes that end a notify as done: the order needs nothing more.
         */
        @JvmStatic
        fun contains(code: Int): Boolean =
            code == ERROR_CODE_ORDER_STATUS_ERROR.code || code == ERROR_CODE_SUBS_PARAM_ERROR.code
    }
}
