/*
 * Removes all item decorations by repeatedly dropping index 0. Also creates a BrvBindingAdapter,
 * runs the setup block on it, then attaches it.
 */
package com.ld.common.ext

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.clearItemDecorations(): RecyclerView {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
    return this
}

fun RecyclerView.setupBindingAdapter(
    block: BrvBindingAdapter.(RecyclerView) -> Unit,
): BrvBindingAdapter = BrvBindingAdapter().also { adapter ->
    adapter.block(this)
    this.adapter = adapter
}
