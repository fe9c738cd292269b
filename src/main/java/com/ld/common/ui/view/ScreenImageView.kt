/*
 * An image view that skips drawing when its bitmap has been recycled and otherwise draws normally.
 * Any exception thrown while drawing is printed instead of being propagated.
 */
package com.ld.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class ScreenImageView : ShapeableImageView {
    constructor(context: Context) : super(context) {}
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable as BitmapDrawable
            val bitmap = bitmapDrawable.bitmap
            // Drawing a recycled bitmap would fail, so the frame is left empty.
            if (bitmap != null && bitmap.isRecycled) {
                return
            }
        }
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
