/*
 * Serves a fixed list of fragments to a ViewPager2 by position, so the page count is the list
 * size.
 */
package com.pellevan.cloudphonenet.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The main activity's pages: the tab fragments, in tab order. */
class MainPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>?,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * A null list yields zero pages.
     */
    override fun getItemCount(): Int = fragments?.size ?: 0

    override fun createFragment(position: Int): Fragment = fragments!![position]
}
