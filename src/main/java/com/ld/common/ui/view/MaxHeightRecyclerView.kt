/*
 * A RecyclerView whose measured height stays at or below maxHeight, which comes from the
 * recycler_max_height XML attribute or is set in code. onMeasure rewrites only the height spec,
 * then hands it to RecyclerView's own measuring. The default, Int.MAX_VALUE, means there is no
 * cap.
 */
package com.ld.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.ld.common.R

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Value is in pixels. Setting it requests a new layout so the cap applies at once, and
     * Int.MAX_VALUE leaves the list unbounded.
     */
    var maxHeight=Int.MAX_VALUE
        set(value) {
            field = value
            requestLayout()
        }

    init {
        // Without XML attributes the cap stays at its default.
        attrs?.let {
            val array =
                context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
            try {
                maxHeight =
                    array.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_recycler_max_height,Int.MAX_VALUE)
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading the dimension
                // throws.
                array.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        //wrap_content情况下，为recyclerView的高度设置最大值
        if (heightMode == MeasureSpec.AT_MOST
            || heightMode == MeasureSpec.UNSPECIFIED
        ) {
            // For AT_MOST the mode is kept and only the size is capped. For example, AT_MOST 800 with
            // maxHeight 500 becomes AT_MOST 500, so the list can still be shorter.
            // UNSPECIFIED becomes AT_MOST maxHeight when a cap is set.
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                // With no cap, UNSPECIFIED passes through unchanged, so the list measures its full
                // content height.
                if (maxHeight != Int.MAX_VALUE) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                }
            } else {
                heightSize = heightSize.coerceAtMost(maxHeight)
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode)
            }
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // A fixed height is only ever lowered: EXACTLY 900 with maxHeight 500 becomes EXACTLY
            // 500, while EXACTLY 300 is kept as it is.
            if (heightSize > maxHeight) {
                heightSize = maxHeight
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
