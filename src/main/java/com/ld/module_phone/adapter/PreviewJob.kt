/*
 * Asks for preview frames of one device in a loop that runs until the coroutine scope is
 * cancelled, and sends each answer to the given callback. A device with a non-blank public IP is
 * asked for by address and port; otherwise it is asked for by device id.
 */
package com.ld.module_phone.adapter

import com.ld.common.bean.Records
import com.ld.common.utils.TokenUtils
import com.ld.sdk_api.LdCloudSdkApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import session.UserSession

// Requests a preview frame every 15 seconds while the scope is active
internal suspend fun CoroutineScope.runPreview(item: Records, callback: LdCloudSdkApi.BSCallBack) {
    while (isActive) {
        if (!item.publicIp.isBlank()) {
            LdCloudSdkApi.instance().native_req_previewex(
                UserSession.uid,
                TokenUtils.format(UserSession.token),
                arrayOf(item.publicIp),
                intArrayOf(item.accessPort.plus(1)),
                1,
                20,
                20,
                callback
            )
        } else {
            LdCloudSdkApi.instance().native_req_preview_tob("YOUR_APP_ID", arrayOf(item.deviceId), 1, 20, 20, callback)
        }
        // Cancelling the scope also ends this wait, so no further request is sent.
        delay(15000)
    }
}
