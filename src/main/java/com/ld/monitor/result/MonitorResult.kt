/*
 * A sealed outcome: Success carries a body, and Error carries a MonitorException and fits any
 * result type through Nothing.
 */
package com.ld.monitor.result

import com.ld.monitor.net.MonitorException

sealed class MonitorResult<out R> {

    data class Success<out T>(val body: T) : MonitorResult<T>()
    data class Error(val error: MonitorException) : MonitorResult<Nothing>()
}
