/*
 * Fetches accounts of the given type on the IO dispatcher, then publishes them to
 * accountsLiveData.
 */
package com.ld.playgame.viewmodel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun YunGameControlViewModel.loadGameAccounts(
    type: Int,
    gameHandle: CoroutineExceptionHandler
) {
    val accountResponse = withContext(Dispatchers.IO + gameHandle) {
        model?.listAccounts(type)
    }
    // The value is set directly, so the caller must resume on the main thread; a null model
    // publishes null.
    accountsLiveData.value = accountResponse
}
