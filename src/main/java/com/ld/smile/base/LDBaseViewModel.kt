package com.ld.smile.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ld.smile.internal.LDException
import com.ld.smile.net.LDNetErrorHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class LDBaseViewModel : ViewModel() {

    /**
     * Inline, so a return inside block exits the caller, not this helper; every Throwable except
     * cancellation goes to onError.
     */
    private inline fun runCatch(block: () -> Unit, onError: (Throwable) -> Unit) {

        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        }

    }

    private suspend fun <T> safeApiCall(
        responseBlock: suspend () -> T,
        errorBlock: suspend (LDException) -> Unit
    ): T? {
        // On success the block's result is returned directly; a failure is mapped and handed to errorBlock
        runCatch({ return responseBlock() }, { errorBlock(LDNetErrorHandler.onError(it)) })
        // Reached only when responseBlock threw.
        return null
    }

    fun launchIO(
        responseBlock: suspend () -> Unit,
        errorBlock: (LDException) -> Unit = {},
    ) {
        // Both blocks run on the IO dispatcher and stop when viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall(responseBlock, errorBlock)
        }
    }


}
