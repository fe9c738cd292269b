/*
 * Serves a fixed fragment list to an activity-hosted ViewPager2, one page per entry, with the item
 * count equal to the list size.
 */
package com.ld.common.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonFragmentStateAdapter(
    pagerList: List<Fragment>,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    val fragments: List<Fragment> = pagerList
    /**
     * Returns the listed instance itself; an out-of-range position throws.
     */
    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount() = fragments.size

    fun getFragment(index: Int): Fragment {
        return fragments[index]
    }
}
