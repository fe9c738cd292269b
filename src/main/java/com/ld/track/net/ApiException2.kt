package com.ld.track.net

/**
 * A failed track request: the server's code (-1 when it gave none) and message.
 */
class ApiException2(val code: Int? = -1, message: String?, cause: Throwable? = null) : Exception(message, cause)
