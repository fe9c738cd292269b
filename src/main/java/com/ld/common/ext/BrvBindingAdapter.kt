/*
 * Extends BRV's BindingAdapter with an optional callback fired when a holder is recycled. The
 * RecyclerView extension builds that adapter, runs the setup block on it, then attaches it.
 */
package com.ld.common.ext

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

class BrvBindingAdapter : BindingAdapter() {

    @JvmField
    var viewRecycledListener: ((BindingViewHolder) -> Unit)? = null

    fun setViewRecycledListener(block: (BindingViewHolder) -> Unit) {this.viewRecycledListener = block}

    override fun onViewRecycled(holder: BindingViewHolder) {
        super.onViewRecycled(holder)
        // Runs after the base handling; a null listener adds nothing.
        viewRecycledListener?.invoke(holder)
    }
}

/** BRV's setup, with the adapter that also tells when a holder is recycled. */
fun RecyclerView.setupCustomBind(block: BrvBindingAdapter.(RecyclerView) -> Unit): BrvBindingAdapter =
    BrvBindingAdapter().also { it.block(this); adapter = it }
