package com.ld.phone.viewmodel

import com.ld.common.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse
import com.ld.phone.model.PhoneModel

class TransferViewModel : BaseViewModel<PhoneModel>() {
    suspend fun transferDevices(deviceIds: List<Long>, type: String, senderId: String): ApiResponse<*>? {
        // The model is read once, so the null check and the call use the same instance. Returns
        // null when no model is attached.
        val model = model
        if (model != null) {
            return model.transferDevice(deviceIds, type, senderId)
        }
        return null
    }
}
