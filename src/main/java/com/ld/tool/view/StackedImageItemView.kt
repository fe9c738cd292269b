/*
 * Builds a card with a rounded image and a full-size white mask on top of it, with its depth
 * animated for stacked layouts. The image is added before the mask, so the mask draws over it.
 * Callers reach both through the public fields, and cardElevation animates depth on top of a fixed
 * 4dp elevation.
 */
package com.ld.tool.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

class StackedImageItemView(context: Context) : FrameLayout(context) {

    /**
     * Converts dp to px and truncates, e.g. 8dp at density 2.75 gives 22px.
     */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()

    val image = ShapeableImageView(context)
    val mask = View(context)

    /**
     * The argument is a translationZ in pixels that is added to elevation. It animates from the
     * current value over 300 ms.
     */
    fun cardElevation(index: Float) {
        animate()
            .translationZ(index)
            .setDuration(300)
            .start()
    }

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)

        image.scaleType = ImageView.ScaleType.CENTER

        image.shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, dp(8).toFloat())
            .build()

        addView(
            image,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        // Opaque white and added last, so it fully covers the image until callers change it.
        mask.setBackgroundColor(Color.WHITE)
        addView(
            mask,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        // The transparent rounded background gives the view an 8dp rounded outline for its
        // elevation shadow to follow.
        background = GradientDrawable().apply {
            cornerRadius = dp(8).toFloat()
            setColor(Color.TRANSPARENT)
        }

        clipToOutline = false
        elevation = dp(4).toFloat()
    }

}
