/*
 * Extends BRV's BindingAdapter so callers can run a hook whenever a holder is recycled.
 */
package com.ld.home.adapter

import com.drake.brv.BindingAdapter

class BrvBindingAdapter : BindingAdapter() {
    private var viewRecycledCallback: ((BindingViewHolder) -> Unit)? = null

    override fun onViewRecycled(holder: BindingViewHolder) {
        super.onViewRecycled(holder)
        viewRecycledCallback?.invoke(holder)
    }

    /**
     * Only one hook is kept, so calling this again replaces the previous one.
     */
    fun setViewRecycledCallback(block: (BindingViewHolder) -> Unit) {
        viewRecycledCallback = block
    }

}
