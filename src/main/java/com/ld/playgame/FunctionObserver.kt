/*
 * Wraps a lambda as a LiveData Observer that forwards each change and compares equal to any
 * adapter wrapping an equal lambda.
 */
package com.ld.playgame

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(o: T?) {
        this.function.invoke(o)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        val function = functionDelegate
        // Observers that are not function adapters give null here, so they never match, since the
        // delegate is non-null.
        val otherFunction = if (other is FunctionAdapter) other.functionDelegate else null
        return function == otherFunction
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
