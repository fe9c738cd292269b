/*
 * Wraps a lambda that takes a nullable value into a LiveData Observer of nullable values.
 */
package com.ld.mine.activity

import androidx.lifecycle.Observer

@Suppress("FunctionName")
fun <T> FunctionObserver(
    function: (T?) -> Unit
): Observer<T?> {
    return Observer(function)
}
