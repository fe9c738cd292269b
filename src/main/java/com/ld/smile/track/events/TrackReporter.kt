/*
 * Builds JSON payloads for init-completion and API-exception events and sends them through
 * LDSdk.trackEvent under fixed event names. Each method catches any exception thrown while
 * building or sending and only logs it, so reporting never propagates failures to callers.
 */
package com.ld.smile.track.events

import com.ld.smile.LDSdk
import com.ld.smile.net.LDApiModel
import com.ld.smile.util.LDLog
import org.json.JSONObject

object TrackReporter {

    /**
     * 上报初始化结束
     *
     * @param e 如果 e==null 说明初始化成功
     */
    fun reportInitEnd(e: Exception?) {
        //标识初始化结果
        try {
            val initEndJsonObj = JSONObject()
            // init_result is 0 when e is null and 1 when an exception is passed.
            var resultInteger = 0
            if (e != null) {
                initEndJsonObj.put("fail_reason", e.toString())
                resultInteger = 1
            }
            // requestId is added only when LDApiModel returns a non-null last request id;
            // otherwise the key is absent.
            LDApiModel.getLastRequestId()?.let {
                initEndJsonObj.put("requestId", it)
            }
            initEndJsonObj.put("init_result", resultInteger)
            initEndJsonObj.put("base_sdk_version", "1.1.2")
            LDSdk.trackEvent("base_init_end", initEndJsonObj)
        } catch (ex: Exception) {
            LDLog.e(ex)
        }
    }

    /**
     * 上报异常
     *
     * @param e    java 异常
     * @param jsonObj 异常时需要上报的参数
     */
    fun reportException(e: Throwable, jsonObj: JSONObject) {
        try {
            val errJSONObj = JSONObject()
            errJSONObj.put("exception_reason", e.toString())
            errJSONObj.put("exception_type", "API")
            // The caller's parameters are nested as a JSON string, not as an object.
            errJSONObj.put("exception_obj", jsonObj.toString())
            errJSONObj.put("base_sdk_version", "1.1.2")
            LDSdk.trackEvent("sdk_exception", errJSONObj)
        } catch (ex: Exception) {
            LDLog.e(ex)
        }
    }
}
