package com.ld.monitor.net

/**
 * A failed config request: the server's code (-1 when it gave none) and message.
 */
class MonitorException(val code: Int? = -1, message: String?, cause: Throwable? = null) : Exception(message, cause)
