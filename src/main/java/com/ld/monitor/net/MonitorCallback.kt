/*
 * Receives the outcome of one call as a body and an error, each nullable.
 */
package com.ld.monitor.net

interface MonitorCallback<T> {
    fun onResult(body: T?, error: MonitorException?)
}
