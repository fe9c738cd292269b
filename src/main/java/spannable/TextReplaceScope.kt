package spannable

import android.graphics.Typeface
import android.view.View

/** The styles one part of a spannable text takes ([SpanConfig] records them). */
interface TextReplaceScope {
    fun applyStyle(style: Int)

    fun applyColor(color: Int)

    fun applyClickable(underline: Boolean = false, clickListener: ((View) -> Unit)? = null)

    fun setScale(scale: Float)

    fun applyTypeface(typeface: Typeface)

    fun applyStrikethrough(strikethrough: Boolean)
}
