/*
 * Turns an HTML string into styled text for a TextView. It parses the HTML and spreads a color,
 * size and line height over the whole text. It then adds these again, with a typeface, on each
 * StyleSpan range. Finally it recolors links and turns on link taps. Each image in the HTML starts
 * as an empty FutureDrawable and is fetched on CloudGameScope. When a fetch ends, the main thread
 * sizes the image and sets the view's text again so the layout is rebuilt. CenterLineHeightSpan
 * pads each line's font metrics evenly above and below to reach the requested height.
 */
package com.ld.game.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ld.common.utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CloudGameHtmlRender {
    const val TAG = "CloudGameHtmlRender"

    /**
     * 创建ImageGetter，支持异步加载后自动刷新图片
     */
    private fun createImageGetter(container: TextView, source: String?): Drawable {
        // The placeholder is returned at once. It has zero bounds and no inner drawable until
        // setDrawable runs, so until then it takes no space and draws nothing.
        val futureDrawable = FutureDrawable(container)
        // With an empty or null source nothing is fetched, and the placeholder stays empty for
        // good.
        if (source.isNullOrEmpty()) return futureDrawable

        // submit().get() blocks this coroutine's thread until the load ends. Any Throwable becomes
        // null.
        CloudGameScope.scope.launch {
            val bitmap = try {
                Glide.with(container.context)
                    .asDrawable()
                    .load(source)
                    .submit().get()
            } catch (e: Throwable) {
                null
            }
            // The view is refreshed on the main thread even when the load failed and the
            // placeholder is still empty.
            withContext(Dispatchers.Main) {
                bitmap?.let { futureDrawable.setDrawable(it) }
                container.invalidate()
                // Setting the same text again makes the TextView lay out anew, so the
                // placeholder's new bounds take effect.
                container.setText(container.text)
            }
        }
        return futureDrawable
    }

    /**
     * FutureDrawable 支持异步加载后自动刷新
     */
    class FutureDrawable(private val container: TextView) : BitmapDrawable() {
        /**
         * Stays null until a load succeeds, and draw does nothing while it is null.
         */
        private var drawable: Drawable? = null

        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
            updateBounds(drawable)
        }

        private fun updateBounds(drawable: Drawable) {
            // 200 px is used while the view has no width yet. 20 px is used for a drawable without
            // an intrinsic size.
            val maxWidth = container.width.takeIf { it > 0 } ?: 200
            val width = (drawable.intrinsicWidth).takeIf { it > 0 } ?: 20
            val height = (drawable.intrinsicHeight).takeIf { it > 0 } ?: 20
            val ratio = width.toFloat() / height
            // The image only shrinks and never grows. For example, 800x400 in a 300 px view gives
            // a ratio of 2, so the bounds are 300x150, while 100x50 stays 100x50.
            val realWidth = minOf(width, maxWidth)
            val realHeight = (realWidth / ratio).toInt()
            drawable.setBounds(0, 0, realWidth, realHeight)
            // The wrapper gets the same bounds as the inner drawable, because these are the bounds
            // the text layout reads.
            setBounds(0, 0, realWidth, realHeight)
        }

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }

    /**
     * fontSize is in dp, since AbsoluteSizeSpan is made with dip true. lineHeight is converted
     * from sp inside CenterLineHeightSpan.
     */
    fun renderHtml(
        textView: TextView,
        html: String,
        color: Int = Color.BLACK,
        fontSize: Int = 16,
        lineHeight:Int = 22,
        linkColor: Int = Color.BLUE,
        underline: Boolean = true,
        regularTypeface: Typeface? = null,
        boldTypeface: Typeface? = null
    ) {
        // 1. 解析HTML
        val spanned =
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, { source -> createImageGetter(textView, source) }, null)
        // The parsed result is copied into a mutable builder so that spans can be added over it.
        val builder = SpannableStringBuilder(spanned)
        builder.setSpan(ForegroundColorSpan(color), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(fontSize, true), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(CenterLineHeightSpan(fontSize,lineHeight), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (regularTypeface != null) {
            // Highest priority so it is applied before the bold/italic style spans from the HTML.
            builder.setSpan(RegularTypefaceSpan(regularTypeface), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE or Spannable.SPAN_PRIORITY)
        }

        // 2. 设置普通文本
        builder.getSpans(0, builder.length, StyleSpan::class.java).forEach { span ->
            val start = builder.getSpanStart(span)
            // Color, size and line height are added again over each StyleSpan range, on top of the
            // whole-text spans set above.
            val end = builder.getSpanEnd(span)
            builder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(AbsoluteSizeSpan(fontSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(CenterLineHeightSpan(fontSize,lineHeight), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 设置字重和字体
            if (span.style == Typeface.BOLD || span.style == Typeface.BOLD_ITALIC) {
                // Bold and bold-italic runs get the bold typeface. With no bold typeface given, no
                // typeface span is added here.
                if (boldTypeface != null) {
                    builder.setSpan(BoldTypefaceSpan(boldTypeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                // Italic and normal style runs get the regular typeface.
                if (regularTypeface != null) {
                    builder.setSpan(RegularTypefaceSpan(regularTypeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // 3. 设置链接
        builder.getSpans(0, builder.length, URLSpan::class.java).forEach { span ->
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            // The URLSpan is kept in place, so LinkMovementMethod can still open the link on a
            // tap.
            builder.setSpan(LinkColorSpan(linkColor, underline), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = builder
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Sets the height of every line it covers. It keeps the text centered by splitting the extra
     * space evenly above and below.
     */
    class CenterLineHeightSpan(val fontSize: Int, val lineHeight: Int) :
        LineHeightSpan {
        override fun chooseHeight(
            text: CharSequence?,
            start: Int,
            end: Int,
            spanstartv: Int,
            v: Int,
            fm: Paint.FontMetricsInt?
        ) {
            fm?.let {
                // This runs on every line measure. lineHeight is converted from sp to px each
                // time.
                val targetHeight = DensityUtils.spToPx(lineHeight.toFloat()).toInt()
                val origTextHeight = it.descent - it.ascent
                // For example, a target of 66 px over a text height of 50 px gives 8 px on each
                // side. An odd difference loses 1 px to integer division, and a target below the
                // text height gives a negative value, which shrinks the line.
                val extra = (targetHeight - origTextHeight) / 2
                it.descent += extra
                it.ascent -= extra
                // top and bottom move by the same amount, so the outer metrics keep their gap from
                // ascent and descent.
                it.bottom += extra
                it.top -= extra
            }
        }
    }
}
