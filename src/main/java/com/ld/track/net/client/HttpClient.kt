package com.ld.track.net.client

import com.ld.track.net.request.LDRequest
import com.ld.track.result.Result2
import java.lang.reflect.Type

/**
 * Sends a request and parses its answer into [type]; failures come back as Result2.Error.
 */
interface HttpClient {
    fun <T> execute(request: LDRequest, type: Type): Result2<T>
}
