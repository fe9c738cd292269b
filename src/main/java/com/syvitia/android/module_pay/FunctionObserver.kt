/*
 * Wraps a nullable-value lambda as a LiveData Observer whose equality and hash follow the wrapped
 * function.
 */
package com.syvitia.android.module_pay

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: (T?) -> Unit) : Observer<T?>,
    FunctionAdapter {
    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        // An Observer that is not a FunctionAdapter is never equal to this one.
        return if (other !is FunctionAdapter) false else this.functionDelegate == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
