/*
 * Asks the model to restart one device. Only on a successful result does it post an event on the
 * EVENT_REFRESH_PHONE_RESTART key; a null or failed result posts nothing.
 */
package com.ld.module_phone.adapter

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.bean.Records

internal suspend fun restartDevice(adapter: PhoneGridAdapter, item: Records) {
    val result = adapter.fragment().viewModel().mModel.restartDevice(item.deviceId)
    if (result?.isSuccess == true) {
        LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_RESTART").post(Any())
    }
}
