package textspan

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Draws [drawable] (at its bounds' size) in place of its text, with [dw] pixels of room after it
 * and moved [dh] pixels down. [verticalAlignment] puts it on the line's bottom (0), on the
 * baseline (1), or, for any other value, in the middle of the line.
 */
class DrawableSpan(
    private val drawable: Drawable?,
    private val verticalAlignment: Int = 4,
    private val dw: Int = 0,
    private val dh: Int = 0,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (drawable?.bounds?.width() ?: 0) + dw

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        val d = drawable ?: return
        val height = d.bounds.height()
        val offset = when (verticalAlignment) {
            0 -> bottom - height
            1 -> y - height
            else -> top + (bottom - top - height) / 2
        }
        canvas.save()
        canvas.translate(x, (offset + dh).toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
