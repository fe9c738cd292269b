/*
 * Sets the gaps around each item of a grid-managed RecyclerView: first-row items get no top gap
 * and later rows get verticalSpacing above. Leftmost and rightmost columns get edgeSpacing on
 * their outer side, and every inner side gets half of horizontalSpacing.
 */
package com.ld.common.ui.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomGridItemDecoration @JvmOverloads constructor(
    private val verticalSpacing: Int,
    private val edgeSpacing: Int,
    private val horizontalSpacing: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Any layout manager that is not a GridLayoutManager gets the base decoration's offsets
        // and returns early.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: run {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        // Each inner side takes half, so two neighbouring items add up to the full gap; 20 gives
        // 10 per side.
        val horizontalSpacing = horizontalSpacing / 2

        if (position + 1 <= spanCount) {
            outRect.top = 0
        } else {
            outRect.top = verticalSpacing
        }
        if (includeEdge) {
            outRect.bottom = verticalSpacing
        }

        // The column is position modulo spanCount; with 3 spans, position 4 gives column 1 and
        // takes the else branch.
        when (position % spanCount) {
            0 -> {
                outRect.left = edgeSpacing
                outRect.right = horizontalSpacing
            }

            spanCount - 1 -> {
                outRect.left = horizontalSpacing
                outRect.right = edgeSpacing
            }

            else -> {
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
            }
        }
    }
}
