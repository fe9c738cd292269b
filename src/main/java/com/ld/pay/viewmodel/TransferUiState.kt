package com.ld.pay.viewmodel

import com.ld.common.dalmeren.bean.TransferInfo
import com.ld.network.entity.ApiResponse

/**
 * The transfer screen's state after a transfer request.
 */
sealed class TransferUiState {
    /**
     * The answer to a transfer request: once the backend accepts it, the transfer waits for the
     * sender's security password; otherwise the backend's message says why not.
     */
    data class TransferSuccessState(private val response: ApiResponse<TransferInfo>?) : TransferUiState() {
        fun needsPassword(): Boolean = response?.isSuccess() == true

        fun transferInfo(): TransferInfo? = response?.data

        fun message(): String? = response?.msg
    }
}
