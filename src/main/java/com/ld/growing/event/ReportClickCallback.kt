/*
 * OkHttp callback that logs a click report's outcome; any HTTP response, error codes included, is
 * closed to free its connection.
 */
package com.ld.growing.event

import com.ld.smile.util.LDLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ReportClickCallback: Callback {
    override fun onFailure(call: Call, e: IOException) {
        LDLog.e("reportGameClick error:$e")
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
        LDLog.e("reportGameClick success")
    }
}
