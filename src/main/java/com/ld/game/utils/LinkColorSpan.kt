/*
 * Sets the text color and turns the underline on or off when drawing, without changing how the
 * text is measured.
 */
package com.ld.game.utils

import android.text.TextPaint
import android.text.style.CharacterStyle

class LinkColorSpan(private val color: Int, private val underline: Boolean) : CharacterStyle() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline
    }
}
