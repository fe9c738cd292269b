package com.ld.smile.internal

import com.ld.smile.LDSdk
import com.ld.smile.util.runMain

/**
 * Argument checks. A failed check reports "Argument 'name' cannot be null or empty" to the given
 * callback on the main thread and returns false; a null callback only gets false.
 */
object LDValidate {
    private fun isEmpty(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isEmpty()
        is Collection<*> -> value.isEmpty()
        is Map<*, *> -> value.isEmpty()
        else -> false
    }

    private fun emptyError(name: String) = LDException("Argument '$name' cannot be null or empty")

    @JvmStatic
    fun notNullOrEmpty(value: Any?, name: String, callback: LDCallback<*>?): Boolean {
        if (!isEmpty(value)) return true
        runMain { callback?.done(null, emptyError(name)) }
        return false
    }

    @JvmStatic
    fun notNullOrEmpty(value: Any?, name: String, onError: (LDException?) -> Unit): Boolean {
        if (!isEmpty(value)) return true
        runMain { onError(emptyError(name)) }
        return false
    }

    @JvmStatic
    fun areObjectsEqual(first: Any?, second: Any?, onError: (LDException?) -> Unit): Boolean {
        if (first == second) return true
        runMain { onError(LDException("The two passwords are not the same")) }
        return false
    }

    @JvmStatic
    fun areGreaterThanZero(value: Int): Boolean = value > 0

    /** Throws when a required value is missing. */
    @JvmStatic
    fun notNull(value: Any?, name: String) {
        if (value == null) throw LDException("Argument '$name' cannot be null")
    }

    /** Throws until LDSdk.sdkInitialized has run. */
    @JvmStatic
    fun sdkInitialized() {
        if (!LDSdk.isInitialized) throw LDException("The SDK has not been initialized, make sure to call LDSdk.sdkInitialized() first.")
    }
}
