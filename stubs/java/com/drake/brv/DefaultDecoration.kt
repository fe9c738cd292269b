// Stand-in for BRV's DefaultDecoration (com.drake.brv): even gaps between rows (VERTICAL), columns (HORIZONTAL)
// or both (GRID), none at the outer edges, painted in the divider colour.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    private var size = 1
    private val paint = Paint().apply { color = 0x1F000000 }

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density).toInt() else width
    }
    fun setColor(color: Int) { paint.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        when (orientation) {
            DividerOrientation.VERTICAL -> if (position < count - 1) outRect.bottom = size
            DividerOrientation.HORIZONTAL -> if (position < count - 1) outRect.right = size
            DividerOrientation.GRID -> {
                val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                val column = position % spans
                outRect.left = column * size / spans
                outRect.right = size - (column + 1) * size / spans
                if (position >= spans) outRect.top = size
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.alpha == 0) return
        val offsets = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            getItemOffsets(offsets, child, parent, state)
            canvas.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + offsets.bottom).toFloat(), paint)
            canvas.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + offsets.right).toFloat(), child.bottom.toFloat(), paint)
            canvas.drawRect(child.left.toFloat(), (child.top - offsets.top).toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
        }
    }
}
