package com.ld.common.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Empty space along a list: [space] between items, [edge] before the first and after the last,
 * and [end] more after the last (room above a bar that covers the list's end). Along the list's
 * orientation; nothing across it.
 */
class TransparentDecoration(
    private val space: Int,
    private val edge: Int = 0,
    private val end: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val before = if (position == 0) edge else space
        val after = if (position == state.itemCount - 1) edge + end else 0
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}
