/*
 * Draws a TextView's text twice per frame: first as an outline in the stroke color, then filled
 * through a LinearGradient. Attributes are read once at construction. onLayout builds and stores
 * the shader from the measured text width and the view height. onDraw installs it on the text
 * Paint for the fill pass only, then restores the paint's shader and the text color.
 */
package com.ld.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ld.common.R
import com.ld.common.ext.dpToPx

class GradientStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 渐变方向枚举
    enum class GradientDirection {
        /**
         * The gradientDirection attribute indexes this order; an out-of-range index falls back to
         * LEFT_TO_RIGHT.
         */
        LEFT_TO_RIGHT, TOP_TO_BOTTOM, TOP_LEFT_TO_BOTTOM_RIGHT, TOP_RIGHT_TO_BOTTOM_LEFT, RIGHT_TO_LEFT
    }

    // 是否启用渐变（默认true）
    private var enableGradient: Boolean = true

    // 描边颜色（默认白色）
    private var strokeColor: Int = 0

    // 描边宽度（单位：像素，默认4dp）
    private var strokeWidthPx: Float = 0f

    // 描边圆角
    private var strokeCornerRadius: Float = 0f

    // 渐变颜色
    private var gradientStartColor: Int = Color.TRANSPARENT
    private var gradientCenterColor: Int = Color.TRANSPARENT
    private var gradientEndColor: Int = Color.TRANSPARENT

    private var gradientDirection: GradientDirection = GradientDirection.LEFT_TO_RIGHT

    // 渐变画笔 Shader
    private var gradientShader: LinearGradient? = null


    init {
        context.obtainStyledAttributes(attrs, R.styleable.GradientStrokeTextView).apply {
            enableGradient = getBoolean(R.styleable.GradientStrokeTextView_enableGradient, true)
            strokeColor = getColor(R.styleable.GradientStrokeTextView_gradientStrokeColor, Color.WHITE)
            strokeWidthPx = getDimension(R.styleable.GradientStrokeTextView_gradientStrokeWidth, 4.dpToPx())
            strokeCornerRadius = getDimension(R.styleable.GradientStrokeTextView_strokeCornerRadius, 1.dpToPx())
            // Gradient colors and direction are read only when the gradient is enabled; otherwise
            // they stay transparent and left to right.
            if (enableGradient) {
                // 初始化渐变
                gradientStartColor = getColor(R.styleable.GradientStrokeTextView_gradientStartColor, Color.TRANSPARENT)
                gradientCenterColor = getColor(R.styleable.GradientStrokeTextView_gradientCenterColor, Color.TRANSPARENT)
                gradientEndColor = getColor(R.styleable.GradientStrokeTextView_gradientEndColor, Color.TRANSPARENT)
                val directionIndex = getInt(R.styleable.GradientStrokeTextView_gradientDirection, 0)
                gradientDirection = GradientDirection.values().getOrElse(directionIndex) { GradientDirection.LEFT_TO_RIGHT }
            }
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // 获取文字画笔
        val paint = paint

        // 保存文字颜色，绘制后还原
        val textColor = currentTextColor
        // A zero or negative width skips the outline pass. The text color is also set to the
        // stroke color because TextView copies its current text color into the paint when drawing.
        if (strokeWidthPx > 0){
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidthPx
            paint.color = strokeColor
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeMiter = strokeCornerRadius

            setTextColor(strokeColor)
            super.onDraw(canvas)
        }

        // 填充
        paint.style = Paint.Style.FILL
        // gradientShader stays null when the gradient is disabled or when onLayout has not yet
        // built it.
        paint.shader = gradientShader

        // While a shader is set it supplies the fill colors. gradientStartColor shows only while
        // gradientShader is still null; with the gradient disabled the text color is used.
        setTextColor(if (enableGradient) gradientStartColor else textColor)
        super.onDraw(canvas)

        // Removing the shader keeps it out of the stroke pass of the next frame, and restoring the
        // text color keeps currentTextColor at the value set from outside.
        paint.shader = null
        setTextColor(textColor)
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // No shader is built while the gradient is disabled or the view has no width;
        // gradientShader keeps any earlier value.
        if (!enableGradient || width == 0) {
            paint.shader = null
            return
        }

        // 布局变化时重新设置渐变
        val textWidth = paint.measureText(text.toString()).coerceAtLeast(1f)

        // The horizontal span is the measured text width, at least 1 px so the two ends never
        // coincide: for text 200 px wide, LEFT_TO_RIGHT runs from (0,0) to (200,0) with the centre
        // color at x=100. Vertical spans use the full view height.
        val points = when (gradientDirection) {
            GradientDirection.LEFT_TO_RIGHT -> floatArrayOf(0f, 0f, textWidth, 0f)
            GradientDirection.TOP_TO_BOTTOM -> floatArrayOf(0f, 0f, 0f, height.toFloat())
            GradientDirection.TOP_LEFT_TO_BOTTOM_RIGHT -> floatArrayOf(0f, 0f, textWidth, height.toFloat())
            GradientDirection.TOP_RIGHT_TO_BOTTOM_LEFT -> floatArrayOf(textWidth, 0f, 0f, height.toFloat())
            GradientDirection.RIGHT_TO_LEFT -> floatArrayOf(textWidth, height / 2f, 0f, (height / 2).toFloat())
        }
        // All three colors are always passed, so a transparent centre color is still a stop at the
        // midpoint.
        gradientShader = LinearGradient(
            points[0], points[1], points[2], points[3],
            intArrayOf(gradientStartColor,gradientCenterColor, gradientEndColor),
            null,
            Shader.TileMode.CLAMP
        )
    }


    /**
     *  设置渐变颜色
     *  @param gradientStartColor 渐变起始颜色
     *  @param gradientCenterColor 渐变中间颜色
     *  @param gradientEndColor 渐变结束颜色
     *  @param strokeWidthPx 描边宽度
     */
    fun updateGradientColor(gradientStartColor: Int, gradientCenterColor: Int, gradientEndColor: Int,strokeWidthPx:Float = 0f) {
        this.gradientStartColor = gradientStartColor
        this.gradientCenterColor = gradientCenterColor
        this.gradientEndColor = gradientEndColor
        this.strokeWidthPx = strokeWidthPx
        // The shader is rebuilt only in onLayout, so a layout pass is requested for the new colors.
        // The default strokeWidthPx of 0 turns the stroke pass off.
        requestLayout()
        postInvalidate()
    }
}
