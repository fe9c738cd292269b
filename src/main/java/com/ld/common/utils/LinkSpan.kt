/*
 * Draws a span's text as a badge: the bg_time_badge drawable sits behind bold text in the din
 * font, in orange, with horizontal padding on both sides. getSize and draw set the same typeface,
 * size and bold flag, so the width reserved in layout matches the width drawn.
 */
package com.ld.common.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.ld.common.R
import com.ld.common.ext.dpToPx
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.pxToDp

class LinkSpan(val context: Context) : ReplacementSpan() {
    private val padding = dpToPx(6)
    private val verticalPadding = dpToPx(4)
    private val badgeDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_time_badge)

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.apply {
            typeface = ResourcesCompat.getFont(context, R.font.font_din145ef)
            textSize = 20.pxToDp()
            isFakeBoldText = true
        }

        val textWidth = paint.measureText(text, start, end)
        // The badge covers the whole line height from top to bottom and is padding wider than the
        // text on each side.
        val rect = RectF(x, top.toFloat(), x + textWidth + padding * 2, bottom.toFloat())

        badgeDrawable?.setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
        badgeDrawable?.draw(canvas)

        paint.color = Color.parseColor("#FFA100")
        // Centers the glyphs vertically. With top 0, bottom 40, ascent -20 and descent 5, textY is
        // 20 + 7.5 = 27.5, and it is then shifted down by 1.dpToPxInt().
        val textY = (top + bottom) / 2f - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(text, start, end, x + padding, textY + 1.dpToPxInt(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        paint.apply {
            typeface = ResourcesCompat.getFont(context, R.font.font_din145ef)
            textSize = 20.pxToDp()
            isFakeBoldText = true
        }

        fm?.let {
            val fontMetrics = paint.fontMetrics
            val textHeight = fontMetrics.descent - fontMetrics.ascent
            val totalHeight = textHeight + verticalPadding * 2

            // paddingY always equals verticalPadding. With ascent -20, descent 5 and
            // verticalPadding 8, the metrics become -28 and 13, which makes the line tall enough
            // for the badge.
            val paddingY = (totalHeight - textHeight) / 2

            it.ascent =  (fontMetrics.ascent - paddingY).toInt()
            it.descent = (fontMetrics.descent + paddingY).toInt()
            it.top =  it.ascent
            it.bottom =  it.descent
        }
        return (paint.measureText(text, start, end) + padding * 2).toInt()
    }
}
