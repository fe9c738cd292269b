/*
 * Supplies two helpers in one class: a singleton function that inflates
 * FragmentRenewalPhoneDeviceBinding, and an Observer that passes each value it receives to a
 * wrapped one-argument function. Equality and hashing use only the wrapped function, so two
 * observers around the same function compare equal.
 */
package com.ld.module_phone.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.ld.phone.databinding.FragmentRenewalPhoneDeviceBinding
import kotlin.jvm.internal.FunctionAdapter

class RenewalDeviceFragment {
    /**
     * Matches the inflate signature, so the object can be passed wherever a three-argument binding
     * factory is expected.
     */
    object Inflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentRenewalPhoneDeviceBinding> {
        override fun invoke(
            p1: LayoutInflater,
            p2: ViewGroup?,
            p3: Boolean
        ) = FragmentRenewalPhoneDeviceBinding.inflate(p1, p2, p3)
    }

    class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
        override val functionDelegate
            get() = function

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun hashCode() = functionDelegate.hashCode()

        override fun equals(other: Any?): Boolean {
            // Null or any object that is not both an Observer and a FunctionAdapter is never
            // equal.
            if (other !is Observer<*> || other !is FunctionAdapter) {
                return false
            }

            // Compares only the wrapped functions, matching hashCode above.
            return functionDelegate == other.functionDelegate
        }
    }
}
