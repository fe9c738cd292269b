/*
 * Gives every grid item outside the first row a top offset of spacing dp, converted to pixels each
 * time offsets are measured, so rows are separated but the first row sits flush.
 */
package com.ld.common.ui.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridDividerItemDecoration(var spacing: Float) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as GridLayoutManager
        // Items with positions below spanCount count as the first row. With spanCount 3, items 0–2
        // get no top offset and item 3 onward do.
        if (itemPosition >= layoutManager.spanCount) {//第一行不加 top
            outRect.top = me.jessyan.autosize.utils.AutoSizeUtils.dp2px(view.context,spacing)
        }
    }

}
