/*
 * Feeds a ViewPager2 one page per tab, taking each page's fragment from the tab at the same
 * position in the list.
 */
package com.dalmeren.auto.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.tabs.FragmentTab

class TabPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val tabs: List<FragmentTab>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        return tabs[position].fragment
    }
}
