/*
 * Serves a fixed fragment list to a ViewPager2 hosted by parentFragment, so the pages live under
 * that fragment's child fragment manager.
 */
package com.ld.common.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

//嵌套使用ViewPager2
class NestedFragmentStateAdapter(
    pagerList: List<Fragment>,
    parentFragment: Fragment
) : FragmentStateAdapter(parentFragment) {
    val fragments: List<Fragment> = pagerList
    override fun createFragment(position: Int) = fragments[position]
    override fun getItemCount() = fragments.size
}
