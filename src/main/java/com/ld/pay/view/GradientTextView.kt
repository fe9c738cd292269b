/*
 * Draws its text on one line at x = 0, vertically centred, in place of the superclass drawing.
 * When isGradient is set, a four-colour left-to-right gradient spans exactly the measured text
 * width. Otherwise the text is drawn in white.
 */
package com.ld.pay.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 左右渐变的文本
 */
class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val gradientColors = intArrayOf(
        Color.parseColor("#A456FE"),
        Color.parseColor("#FA61E9"),
        Color.parseColor("#FABF4C"),
        Color.parseColor("#FBE2A9")
    )

    var isGradient = true

    override fun onDraw(canvas: Canvas) {
        if (isGradient) {
            // 测量文字宽度
            val content = text.toString()
            val contentWidth = paint.measureText(content)
            // Each stop pairs with one of the four colours, at the start, half, 80% and end of the
            // text. CLAMP holds the edge colours beyond that.
            val positions = floatArrayOf(0F, 0.5F, 0.8F, 1F)
            val mShader = LinearGradient(
                0F, 0F, contentWidth, 0F, gradientColors, positions, Shader.TileMode.CLAMP
            )
            paint.setShader(mShader)
            // 设置文字垂直居中
            val y = (measuredHeight - paint.fontMetrics.bottom + paint.fontMetrics.top) / 2 - paint.fontMetrics.top
            canvas.drawText(content, 0F, y, paint)
            // This clears the shader so the shared paint is not left with this gradient.
            paint.setShader(null)
        } else {
            paint.color = Color.WHITE
            val y = (measuredHeight - paint.fontMetrics.bottom + paint.fontMetrics.top) / 2 - paint.fontMetrics.top
            canvas.drawText(text.toString(), 0F, y, paint)
        }
    }

}
