/*
 * Runs a request and parses its response into type, wrapped in a MonitorResult.
 */
package com.ld.monitor.net.client

import com.ld.monitor.net.request.Request2
import com.ld.monitor.result.MonitorResult
import java.lang.reflect.Type

interface HttpClient {
    fun <T> execute(request: Request2, type: Type): MonitorResult<T>
}
