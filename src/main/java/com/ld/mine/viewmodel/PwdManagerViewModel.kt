package com.ld.mine.viewmodel

import com.ld.common.arch.base.android.BaseViewModel
import com.ld.mine.model.PwdManagerModel
import com.ld.network.entity.ApiResponse

/**
 * The password settings: the login and security passwords, and the phones' lock screen, which
 * the security password turns on or off.
 */
class PwdManagerViewModel : BaseViewModel<PwdManagerModel>() {

    /** Asks for the lock screen on (1) or off (0); the backend checks the security password. */
    suspend fun changeScreenLock(tradePwd: String, lockScreen: Int): ApiResponse<Any>? =
        model.lockScreen(tradePwd, lockScreen)
}
