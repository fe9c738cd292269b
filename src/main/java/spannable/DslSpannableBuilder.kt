/*
 * Builds styled text for the spannable DSL: each call fills a fresh SpanConfig through the
 * caller's lambda and writes into one SpannableStringBuilder. Appends style only the new text,
 * while replacements restyle the first match in the text built so far and rebuild the builder from
 * that copy. Each styling step wraps the previous result in a new SpannableString, carrying the
 * earlier spans along.
 */
package spannable

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder

class DslSpannableBuilder : SpannableScope {
    val builder = SpannableStringBuilder()

    override fun append(text: String, init: (TextReplaceScope.() -> Unit)?) {
        val span = SpanConfig()
        init?.invoke(span)
        // The span helpers treat range.last as the exclusive end, so IntRange(0, text.length)
        // covers the whole text; for "abc" that is setSpan(0, 3).
        var spannableString: CharSequence = text
        // 设置字体颜色
        if (span.hasColorFlag()) {
            spannableString =
                text.foregroundColor(IntRange(0, text.length), span.getColor())
        }
        // 设置背景颜色
        if (span.hasStyleFlag()) {
            // The value given to applyStyle is what ends up as the background color here.
            spannableString =
                spannableString.backgroundColor(IntRange(0, text.length), span.getStyle())
        }
        // 缩放字体大小
        if (span.hasScaleFlag()) {
            spannableString =
                spannableString.relativeSize(IntRange(0, text.length), span.getScale())
        }
        // 设置点击事件
        if (span.isClickable()) {
            // The link color is getColor() even without applyColor, so it then falls back to
            // SpanConfig's black default.
            spannableString = spannableString.clickable(
                IntRange(0, text.length),
                span.getColor(),
                span.isUnderline(),
                span.getClickListener()
            )
        }

        if (span.hasTypefaceFlag()) {
            spannableString = spannableString.typeface(
                span.getTypeface(),
                IntRange(0, text.length),
                if (span.hasColorFlag()) span.getColor() else null
            )
        }
        // 设置删除线
        if (span.hasStrikethroughFlag()) {
            spannableString =
                spannableString.strikethrough(IntRange(0, text.length))
        }
        builder.append(spannableString)
    }

    override fun replaceSpan(textReplace: String, init: (TextReplaceScope.() -> Unit)?) {
        // findRange matches only the first occurrence; when the text is absent the call changes
        // nothing.
        val range = builder.findRange(textReplace) ?: return
        val span = SpanConfig()
        init?.invoke(span)
        // Without a color the chain starts from a plain copy, so the later steps never write into
        // builder itself, which is cleared below.
        val spannableString = if (span.hasColorFlag()) {
            builder.foregroundColor(range, color = span.getColor())
        } else { SpannableString(builder) }
            .run {
                if (span.hasStyleFlag()) this.backgroundColor(range, color = span.getStyle())else this
            }.run {
                if (span.hasScaleFlag()) this.relativeSize(range, proportion = span.getScale())else this
            }.run {
                if (span.isClickable()) this.clickable(
                    range,
                    span.getColor(),
                    span.isUnderline(),
                    span.getClickListener()
                )else this
            }.run {
                if (span.hasTypefaceFlag()) this.typeface(
                    span.getTypeface(),
                    range,
                    if (span.hasColorFlag()) span.getColor() else null
                )else this
            }.run {
                if (span.hasStrikethroughFlag()) this.strikethrough(range)else this
            }
        // spannableString is a separate copy, so clearing the builder does not empty it; the whole
        // restyled text then replaces the old contents.
        builder.clear()
        builder.append(spannableString)
    }

    override fun replaceWithDrawable(
        context: Context,
        textReplace: String,
        resId: Int,
        verticalAlignment: Int,
        dw: Int,
        dh: Int,
        width: Int,
        height: Int
    ) {
        val range = builder.findRange(textReplace) ?: return
        // As in replaceSpan, only the first match gets the drawable.
        val spannableString = builder.drawableSpan(
            context,
            resId,
            range = range,
            verticalAlignment = verticalAlignment,
            dw = dw,
            dh = dh,
            width = width,
            height = height
        )
        builder.clear()
        builder.append(spannableString)
    }

    override fun appendDrawable(
        context: Context,
        resId: Int,
        verticalAlignment: Int,
        dw: Int,
        dh: Int,
        width: Int,
        height: Int
    ) {
        // A one-character placeholder carries the drawable span over IntRange(0, 1), that is
        // setSpan(0, 1), so the image is drawn in place of that character.
        builder.append(
            "1".drawableSpan(
                context,
                resId,
                IntRange(0, 1),
                verticalAlignment = verticalAlignment,
                dw = dw,
                dh = dh,
                width = width,
                height = height
            )
        )
    }
}
