package com.ld.common.exception

/**
 * @description 自定义异常
 */
class SmileException : Exception {

    var code: Int = 0

    constructor(msg: String?) : super(msg) {
        this.code = 0
    }

    constructor(code: Int, msg: String?) : super(msg) {
        this.code = code
    }

    /**
     * Returns the message, or the default description when the message is null.
     */
    override fun toString(): String {
        return message ?: super.toString()
    }
}
