package com.ld.phone.viewmodel

import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.ShareDevice
import com.ld.network.entity.ApiResponse
import com.ld.phone.model.PhoneModel

/**
 * Each method hands its request to PhoneModel and returns what that call returns. If no model is
 * attached, it returns null, so callers must handle null.
 */
class ShareHistoryViewModel : BaseViewModel<PhoneModel>() {
    suspend fun addShareTime(shareTime: Int, list: List<Int>): ApiResponse<*>? {
        val phoneModel = this.model
        return phoneModel?.addShareTime(shareTime, list)
    }

    suspend fun getShareDevices(): ApiResponse<List<ShareDevice>>? {
        val phoneModel = this.model
        // Share devices come from borrowHistory, while getShareHistory below reads getLendHistory.
        return phoneModel?.borrowHistory()
    }

    suspend fun removeShareHistory(list: List<Int>): ApiResponse<*>? {
        val phoneModel = this.model
        // The same list of ids is passed straight to cancelShareDevices.
        return phoneModel?.cancelShareDevices(list)
    }

    suspend fun getShareHistory(): ApiResponse<List<ShareDevice>>? {
        val phoneModel = this.model
        return phoneModel?.lendHistory()
    }
}
