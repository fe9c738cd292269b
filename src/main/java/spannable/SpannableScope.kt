package spannable

import android.content.Context

/**
 * What a [setSpannableText] block builds a text with ([DslSpannableBuilder]): text appended or
 * found again and styled through [TextReplaceScope], and drawables appended or put in place of a
 * text.
 */
interface SpannableScope {
    fun append(text: String, init: (TextReplaceScope.() -> Unit)? = null)

    fun replaceSpan(textReplace: String, init: (TextReplaceScope.() -> Unit)? = null)

    fun replaceWithDrawable(
        context: Context, textReplace: String, resId: Int, verticalAlignment: Int = 4,
        dw: Int = 0, dh: Int = 0, width: Int = 0, height: Int = 0,
    )

    fun appendDrawable(
        context: Context, resId: Int, verticalAlignment: Int = 4,
        dw: Int = 0, dh: Int = 0, width: Int = 0, height: Int = 0,
    )
}
