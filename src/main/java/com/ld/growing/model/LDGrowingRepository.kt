package com.ld.growing.model

import com.ld.growing.LDAwardResult
import com.ld.smile.bean.LDResult
import com.ld.smile.internal.LDException
import com.ld.smile.net.LDNetErrorHandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transform

/**
 * Emits the balance only for a successful result with applyStatus 1 and a non-null balance;
 * anything else throws an LDException.
 */
fun Flow<LDResult<LDAwardResult>>.asBalanceResponse(): Flow<String> = transform {
    if (it.isSuccess && it.data != null) {
        val message = it.data!!.prompt
        if (it.data!!.applyStatus == 1 && it.data!!.balance != null) {
            return@transform emit(it.data!!.balance!!)
        }
        // Statuses 0 and 3 throw code -100 with the prompt; others, including 1 without a balance,
        // throw -1.
        when (it.data!!.applyStatus) {
            0, 3 -> {
                throw LDException(-100, message)
            }
            else -> {
                throw LDException(-1, "need query balance")
            }
        }
    } else if (it.isSuccess && it.data == null) {
        throw LDException(-1, "data is null")
    } else {
        throw LDException(it.code, it.message)
    }
}

// Converts any upstream error to an LDException before handing it to the action.
fun <T> Flow<T>.onCatch(action: suspend FlowCollector<T>.(LDException) -> Unit): Flow<T> =
    this@onCatch.catch {
        action(LDNetErrorHandler.onError(it))
    }
