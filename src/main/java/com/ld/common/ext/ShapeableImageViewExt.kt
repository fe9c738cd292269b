/*
 * Rounds all corners of a ShapeableImageView, either to half its width for a circle or to a dp
 * radius converted to pixels.
 */
package com.ld.common.ext

import android.util.TypedValue
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily

fun ShapeableImageView.setCornerRadius(
    isCircle: Boolean,
    defaultCornerRadius: Float = 0f,
) {
    val radius = when {
        // Before layout, width is 0, so the width from layoutParams is used instead; a 120 px
        // width gives a 60 px circle radius.
        width > 0 -> width
        else -> layoutParams.width
    }
    shapeAppearanceModel = shapeAppearanceModel.toBuilder().apply {
        setAllCorners(
            CornerFamily.ROUNDED,
            if (isCircle) {
                radius / 2f
            } else {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    defaultCornerRadius,
                    resources.displayMetrics,
                )
            },
        )
    }.build()
}
