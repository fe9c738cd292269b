/*
 * Keeps the paint's link colour for the text but turns off the underline that UnderlineSpan would
 * draw.
 */
package com.ld.common.ui.dsl

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 *@描述: 去除下划线
 */
class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
