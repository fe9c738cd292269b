/*
 * Inflates ActivityPhoneTimingRestartBinding from the given LayoutInflater as a function object.
 */
package com.ld.module_phone.activity

import android.view.LayoutInflater
import com.ld.phone.databinding.ActivityPhoneTimingRestartBinding

class PhoneTimingRestartActivityInflate : (LayoutInflater) -> ActivityPhoneTimingRestartBinding{

    override fun invoke(p1: LayoutInflater): ActivityPhoneTimingRestartBinding = ActivityPhoneTimingRestartBinding.inflate(p1)
}
