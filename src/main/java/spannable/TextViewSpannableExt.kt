/*
 * Extension helpers that each copy a CharSequence into a new SpannableString and attach one span
 * over a range, plus the DSL entry point for TextView. Every helper passes range.first as the
 * start and range.last as the exclusive end with SPAN_INCLUSIVE_EXCLUSIVE, so callers build ranges
 * whose last value is one past the styled text, as findRange does. Because the input is copied,
 * spans already on it are kept and the receiver is left unchanged.
 */
package spannable

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import textspan.DrawableSpan
import textspan.TypefaceSpan

/**
 * Runs the DSL against a fresh builder and shows its text; LinkMovementMethod is installed so that
 * ClickableSpans receive taps.
 */
inline fun TextView.setSpannableText(init: (SpannableScope.() -> Unit)) {
    val builder = DslSpannableBuilder()
    init.invoke(builder)
    setMovementMethod(LinkMovementMethod.getInstance())
    text = builder.builder
}

/**
 * 查询需要替换的内容
 */
fun CharSequence.findRange(substring: String): IntRange? {
    val index = this.indexOf(substring)
    return if (index >= 0) {
        // The extra +1 makes range.last the exclusive end: "ab" in "xxab" is at index 2, giving 2
        // until 5, so last is 4 and setSpan covers 2 to 4.
        return index until index + substring.length + 1
    } else null
}

/**
 * 设置背景颜色，默认红色
 */
fun CharSequence.backgroundColor(
    range: IntRange,
    @ColorInt color: Int = Color.RED
): CharSequence {
    val spannableString = SpannableString(this)
    val backgroundColorSpan = BackgroundColorSpan(color)
    spannableString.setSpan(
        backgroundColorSpan, range.first, range.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * 设置可点击的[color] 颜色，默认红色
 * [underline]是否需要下划线
 * [clickListener] 点击事件监听
 */
fun CharSequence.clickable(
    range: IntRange,
    @ColorInt color: Int = Color.RED,
    underline: Boolean = false,
    clickListener: ((View) -> Unit)?
): CharSequence {
    val spannableString = SpannableString(this)
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            // A null listener makes the click do nothing.
            clickListener?.invoke(view)
        }

        // Sets the paint's color and underline for the clickable range whenever it is drawn.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = underline
        }
    }
    spannableString.setSpan(
        clickableSpan, range.first,
        range.last,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * 设置字体的前景色
 */
fun CharSequence.foregroundColor(
    range: IntRange,
    @ColorInt color: Int = Color.RED
): CharSequence {
    // Both DslSpannableBuilder paths apply this first when a color was set.
    val spannableString = SpannableString(this)
    // 前景色
    val foregroundColorSpan = ForegroundColorSpan(color)
    spannableString.setSpan(
        foregroundColorSpan, range.first,
        range.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * 设置字体样式
 */
fun CharSequence.typeface(
    typeface: Typeface,
    range: IntRange,
    @ColorInt color: Int? = null
): CharSequence {
    val spannableString = SpannableString(this)
    // A missing color is passed to TypefaceSpan as 0.
    val typefaceSpan = TypefaceSpan(typeface, color = color ?: 0)
    spannableString.setSpan(
        typefaceSpan, range.first, range.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * 在[range]处设置图片span
 */
fun CharSequence.drawableSpan(
    context: Context,
    resId: Int,
    range: IntRange,
    /**垂直方向对齐*/
    verticalAlignment: Int = 4,
    @androidx.annotation.IntRange(from = 0)
    dw: Int = 0,
    @androidx.annotation.IntRange(from = 0)
    dh: Int = 0,
    /**绘制宽 */
    @androidx.annotation.IntRange(from = 0)
    width: Int = 0,
    /**绘制高 */
    @androidx.annotation.IntRange(from = 0)
    height: Int = 0
): CharSequence {
    val spannableString = SpannableString(this)
    val drawable = ContextCompat.getDrawable(context, resId)
    // 以下为添加图片span，本质是替换span
    drawable?.setBounds(
        0, 0, if (width == 0) drawable.intrinsicWidth else width,
        if (height == 0) drawable.intrinsicHeight else height
    )
    // The drawable may be null when the resource cannot be loaded; it is passed on as is.
    val drawableSpan = DrawableSpan(
        drawable, verticalAlignment = verticalAlignment,
        dw = dw, dh = dh
    )
    spannableString.setSpan(
        drawableSpan, range.first, range.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * 查找[textReplace]，在其位置设置图片span
 */
fun CharSequence.drawableReplace(
    context: Context,
    resId: Int,
    textReplace: String,
    /**垂直方向对齐*/
    verticalAlignment: Int = 4,
    @androidx.annotation.IntRange(from = 0)
    dw: Int = 0,
    @androidx.annotation.IntRange(from = 0)
    dh: Int = 0,
    /**绘制宽 */
    @androidx.annotation.IntRange(from = 0)
    width: Int = 0,
    /**绘制高 */
    @androidx.annotation.IntRange(from = 0)
    height: Int = 0
): CharSequence {
    // When textReplace is absent the receiver is returned unchanged; otherwise this repeats
    // drawableSpan on the first match.
    val range = this.findRange(textReplace) ?: return this
    val spannableString = SpannableString(this)
    val drawable = ContextCompat.getDrawable(context, resId)
    // 以下为添加图片span，本质是替换span
    drawable?.setBounds(
        0, 0, if (width == 0) drawable.intrinsicWidth else width,
        if (height == 0) drawable.intrinsicHeight else height
    )
    val drawableSpan = DrawableSpan(
        drawable, verticalAlignment = verticalAlignment,
        dw = dw, dh = dh
    )
    spannableString.setSpan(
        drawableSpan, range.first, range.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableString
}


/**
 * 对[range]中的文本设置相对字体放大的比例[proportion]，1.5表示放大1.5倍
 */
fun CharSequence.relativeSize(
    range: IntRange,
    proportion: Float = 1.5f
): CharSequence {
    val spannableString = SpannableString(this)
    // 相对字体大小
    val relativeSizeSpan = RelativeSizeSpan(proportion)
    spannableString.setSpan(
        relativeSizeSpan, range.first, range.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * 设置删除线
 */
fun CharSequence.strikethrough(range: IntRange): CharSequence {
    // Draws a line through the range; it takes no other parameters besides the range.
    val spannableString = SpannableString(this)
    // 划线
    val strikethroughSpan = StrikethroughSpan()
    spannableString.setSpan(
        strikethroughSpan, range.first, range.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * 应用[style] 在[range]
 */
fun CharSequence.styleSpan(style: Int = Typeface.BOLD, range: IntRange): CharSequence {
    val spannableString = SpannableString(this)
    // Applies a Typeface style constant, such as the default BOLD, to the range.
    val styleSpan = StyleSpan(style)
    spannableString.setSpan(
        styleSpan, range.first, range.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableString
}
