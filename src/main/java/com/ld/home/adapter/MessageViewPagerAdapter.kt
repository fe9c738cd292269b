/*
 * Serves a fixed list of fragments to ViewPager2, one page for each list entry.
 */
package com.ld.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MessageViewPagerAdapter (fragmentActivity: FragmentActivity, @JvmField val fragments: List<Fragment>) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        // The page count follows the list size, so an empty list shows no pages.
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself rather than a new one.
        return fragments[position]
    }
}
