/*
 * Sets binding.c to VISIBLE, or to GONE so it takes no layout space.
 */
package com.pellevan.cloudphonenet

import android.view.View

internal fun MainActivity.updateBottomBarVisibility(visible: Boolean) {
    binding.c.visibility = if (visible) View.VISIBLE else View.GONE
}
