package com.ld.mine.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

	override val functionDelegate = function

	/**
	 * Equality and hash follow the wrapped function, so a new wrapper around the same function
	 * equals the old one.
	 */
	override fun equals(other: Any?): Boolean {
		if (other is Observer<*> && other is FunctionAdapter) {
			return functionDelegate.equals(other.functionDelegate)
		}
		return false
	}

	override fun hashCode() = functionDelegate.hashCode()

	override fun onChanged(value: Any?) = function(value)
}
