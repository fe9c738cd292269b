/*
 * A function object that asks the fragment's view model to load the user's own devices.
 */
package com.ld.module_phone

internal class PhoneFragmentLoadMyDevice(private val fragment: PhoneFragment) : () -> Unit {
    override fun invoke() {
        PhoneFragment.viewModel(fragment).loadMyDevice()
    }
}
