/*
 * Only tab 2 switches binding.b to TAB_MINE; null or any other value does nothing.
 */
package com.pellevan.cloudphonenet

import com.pellevan.cloudphonenet.view.BottomGroupBar

internal fun MainActivity.switchToMineTab(tab: Int?) {
    when (tab) {
        2 -> binding.b.switchTab(BottomGroupBar.HomeTab.TAB_MINE)
    }
}
