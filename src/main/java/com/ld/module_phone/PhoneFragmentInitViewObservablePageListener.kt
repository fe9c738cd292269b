/*
 * A page-change callback that saves each selected pager position on the fragment, so a later
 * device reload can return to that page.
 */
package com.ld.module_phone

import androidx.viewpager2.widget.ViewPager2

class PhoneFragmentInitViewObservablePageListener(private val fragment: PhoneFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        PhoneFragment.setCurrentPosition(fragment, position)
    }
}
