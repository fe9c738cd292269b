package com.ld.phone.viewmodel

import com.ld.common.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse
import com.ld.phone.model.PhoneModel

class SharePhoneViewModel : BaseViewModel<PhoneModel>() {
    suspend fun sharePhone(list: List<Long>, hour: Int, account: String): ApiResponse<*>? {
        val phoneModel = this.model
        // The arguments go to deviceShare in the same order. Returns null when no model is
        // attached.
        return phoneModel?.deviceShare(list, hour, account)
    }
}
