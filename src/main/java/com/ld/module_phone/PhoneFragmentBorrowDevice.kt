/*
 * A function object that asks the fragment's view model to borrow a device.
 */
package com.ld.module_phone

internal class PhoneFragmentBorrowDevice(private val fragment: PhoneFragment) : () -> Unit {
    override fun invoke() {
        PhoneFragment.viewModel(fragment).borrowDevice()
    }
}
