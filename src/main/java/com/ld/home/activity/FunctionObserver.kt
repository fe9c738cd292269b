/*
 * Wraps a lambda so LiveData can call it on each change.
 */
package com.ld.home.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData observer.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }
    /**
     * Equality and hash come from the wrapped function, so two wrappers around the same lambda
     * count as one observer, for example when calling removeObserver.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun hashCode() = getFunctionDelegate().hashCode()
}
