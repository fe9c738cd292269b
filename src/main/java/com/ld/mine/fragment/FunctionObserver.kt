/*
 * Wraps a plain function as a LiveData Observer whose equality and hash come from that function,
 * so two wrappers of the same function count as the same observer.
 */
package com.ld.mine.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

	override fun getFunctionDelegate(): Function<*> = function

	override fun equals(other: Any?): Boolean {
		// Any observer that also exposes a function delegate is compared by delegate rather than
		// by wrapper identity.
		if (other is Observer<*> && other is FunctionAdapter) {
			return getFunctionDelegate().equals(other.getFunctionDelegate())
		}
		return false
	}

	override fun hashCode() = getFunctionDelegate().hashCode()

	override fun onChanged(value: Any?) = function(value)
}
