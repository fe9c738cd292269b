package com.ld.pay.viewmodel

import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.dalmeren.bean.TransferHistoryInfo
import com.ld.common.ext.launchMainInViewModel
import com.ld.network.entity.ApiResponse
import com.ld.pay.model.PayModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Coin transfers: the request to a receiver, its confirmation with the security password, and
 * the transfer history.
 */
class TransferViewModel : BaseViewModel<PayModel>() {

    private val states = MutableSharedFlow<TransferUiState>()

    fun uiState(): SharedFlow<TransferUiState> = states.asSharedFlow()

    /** Asks the backend for a transfer; the screen then asks for the security password. */
    fun transfer(receiveUid: String, money: Int, remark: String) {
        launchMainInViewModel {
            states.emit(TransferUiState.TransferSuccessState(model.transfer(receiveUid, money, remark)))
        }
    }

    /** Confirms the waiting transfer with the security password; the coins move on success. */
    suspend fun transfer(transferId: Int, password: String): ApiResponse<String>? =
        model.transferConfirm(transferId, password)

    suspend fun getTransferHistory(current: Int, size: Int, date: String): ApiResponse<List<TransferHistoryInfo>>? =
        model.transferHistory(current, size, date)
}
