/*
 * Wraps a lambda as a LiveData Observer whose identity follows the wrapped function.
 */
package com.ld.playgame

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, and hashCode
     * uses the same delegate, so equal wrappers hash alike.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        functionDelegate == other.functionDelegate
    } else false

    override fun hashCode(): Int = functionDelegate.hashCode()
}
