/*
 * Sets the given typeface for both measuring and drawing, so measured widths match the drawn
 * glyphs. renderHtml puts it on bold runs.
 */
package com.ld.game.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class BoldTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = typeface
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.typeface = typeface
    }
}
