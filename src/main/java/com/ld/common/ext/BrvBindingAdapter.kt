package com.ld.common.ext

import com.drake.brv.BindingAdapter

class BrvBindingAdapter : BindingAdapter() {

    @JvmField
    var viewRecycledListener: ((BindingViewHolder) -> Unit)? = null

    fun setViewRecycledListener(block: (BindingViewHolder) -> Unit) {this.viewRecycledListener = block}

    override fun onViewRecycled(holder: BindingViewHolder) {
        super.onViewRecycled(holder)
        // Runs after the base recycle handling. With no listener set, recycling behaves exactly
        // like the base adapter.
        viewRecycledListener?.invoke(holder)
    }
}
