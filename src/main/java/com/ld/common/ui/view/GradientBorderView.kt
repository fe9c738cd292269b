/*
 * Draws an optional filled background and a gradient-stroked outline, square or rounded, behind a
 * FrameLayout's children. Property setters push their values into two Paints or the cached Path,
 * then invalidate. The path and the shader depend on the view size, so onSizeChanged rebuilds
 * both, and the gradient is not built while the size is still zero. onDraw only paints this cached
 * state.
 */
package com.ld.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.ld.common.R

/**
 * 渐变边框的view
 */
class GradientBorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Values for gradientOrientation and the gbv_gradientOrientation attribute; any other number
     * is drawn left to right.
     */
    companion object {
        const val ORIENTATION_LEFT_TO_RIGHT = 0
        const val ORIENTATION_TOP_TO_BOTTOM = 1
        const val ORIENTATION_TL_BR = 2      // 左上到右下（对角线）
        const val ORIENTATION_TR_BL = 3      // 右上到左下（反对角线）
    }

    // =============== 背景属性刷子 ===============
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    /**
     * Zero equals Color.TRANSPARENT, which onDraw treats as no background and skips.
     */
    @ColorInt
    var bgColor: Int = 0
        set(value) {
            field = value
            backgroundPaint.color = value
            invalidate()
        }

    // =============== 边框属性 ===============
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val path = Path()
    private val rectF = RectF()

    /**
     * The stroke's centre line depends on the width, so the path is rebuilt as well.
     */
    var borderWidth: Float = 0f
        set(value) {
            field = value
            borderPaint.strokeWidth = value
            updateBorderPath()
            invalidate()
        }

    @ColorInt
    var borderStartColor: Int = 0
        set(value) {
            field = value
            updateBorderGradient()
            invalidate()
        }

    /**
     * Color.TRANSPARENT here means no centre stop, which gives a two-color gradient.
     */
    @ColorInt
    var borderCenterColor: Int = 0
        set(value) {
            field = value
            updateBorderGradient()
            invalidate()
        }

    @ColorInt
    var borderEndColor: Int = 0
        set(value) {
            field = value
            updateBorderGradient()
            invalidate()
        }

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            updateBorderPath()
            invalidate()
        }

    var gradientOrientation: Int = ORIENTATION_LEFT_TO_RIGHT
        set(value) {
            field = value
            updateBorderGradient()
            invalidate()
        }

    /**
     * A FrameLayout skips onDraw unless setWillNotDraw(false) is called. The setters run here with
     * a zero size, so the path built now is replaced in onSizeChanged.
     */
    init {
        setWillNotDraw(false)
        setupAttributes(attrs)
        updateBorderPath()
        updateBorderGradient()
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        attrs ?: return
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GradientBorderView
        ).apply {
            // Each assignment goes through its setter, so the paints are configured as the values
            // are read; finally recycles the TypedArray even if a lookup throws.
            try {
                bgColor = getColor(R.styleable.GradientBorderView_gbv_backgroundColor, Color.TRANSPARENT)

                borderWidth = getDimension(R.styleable.GradientBorderView_gbv_borderWidth, 0f)
                borderStartColor = getColor(R.styleable.GradientBorderView_gbv_borderStartColor, Color.TRANSPARENT)
                borderCenterColor = getColor(R.styleable.GradientBorderView_gbv_borderCenterColor, Color.TRANSPARENT)
                borderEndColor = getColor(R.styleable.GradientBorderView_gbv_borderEndColor, Color.TRANSPARENT)
                gradientOrientation = getInt(
                    R.styleable.GradientBorderView_gbv_gradientOrientation,
                    ORIENTATION_LEFT_TO_RIGHT
                )
                cornerRadius = getDimension(R.styleable.GradientBorderView_gbv_cornerRadius, 0f)
            } finally {
                recycle()
            }
        }
    }

    private fun updateBorderGradient() {
        // Before the first layout there is no size to span, so the shader is built later from
        // onSizeChanged.
        if (width == 0 || height == 0) return

        // With null positions the stops are spread evenly: start at 0, centre at 0.5 and end at 1
        // along the line.
        val colors = if (borderCenterColor != Color.TRANSPARENT) {
            intArrayOf(
                borderStartColor,
                borderCenterColor,
                borderEndColor
            )
        } else {
            intArrayOf(borderStartColor, borderEndColor)
        }

        // For a 200x100 view, top-to-bottom runs from (100,0) to (100,100) and top-left to
        // bottom-right runs from (0,0) to (200,100); CLAMP holds the end colors past the line.
        val shader = when (gradientOrientation) {
            ORIENTATION_TOP_TO_BOTTOM -> {
                LinearGradient(
                    width / 2f, 0f,
                    width / 2f, height.toFloat(),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            }

            ORIENTATION_TL_BR -> {
                LinearGradient(
                    0f, 0f,
                    width.toFloat(), height.toFloat(),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            }

            ORIENTATION_TR_BL -> {
                LinearGradient(
                    width.toFloat(), 0f,
                    0f, height.toFloat(),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            }

            // 左到右（未知方向也按左到右处理）
            else -> {
                LinearGradient(
                    0f, height / 2f,
                    width.toFloat(), height / 2f,
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            }
        }
        borderPaint.shader = shader
    }

    private fun updateBorderPath() {
        // The stroke is centred on the path, so a half-width inset keeps it inside the bounds:
        // width 4 on a 100-wide view gives a rect from 2 to 98 and a stroke covering 0 to 4 and 96
        // to 100.
        rectF.set(
            borderWidth / 2,
            borderWidth / 2,
            width - borderWidth / 2,
            height - borderWidth / 2
        )

        path.reset()
        if (cornerRadius > 0) {
            path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        } else {
            path.addRect(rectF, Path.Direction.CW)
        }
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景（带圆角支持）
        if (bgColor != Color.TRANSPARENT) {
            // The background is inset by the full border width, 4 to 96 in the example above, so
            // it begins where the stroke ends; it reuses the border's corner radius.
            if (cornerRadius > 0) {
                canvas.drawRoundRect(
                    borderWidth,
                    borderWidth,
                    width - borderWidth,
                    height - borderWidth,
                    cornerRadius,
                    cornerRadius,
                    backgroundPaint
                )
            } else {
                canvas.drawRect(
                    borderWidth,
                    borderWidth,
                    width - borderWidth,
                    height - borderWidth,
                    backgroundPaint
                )
            }
        }

        // 绘制边框
        if (borderWidth > 0 && (borderStartColor != Color.TRANSPARENT ||
                borderEndColor != Color.TRANSPARENT)) {
            // The border is drawn only with a positive width and a non-transparent start or end
            // color; a centre color alone does not trigger it.
            canvas.drawPath(path, borderPaint)
        }


    }

    /**
     * The path and the gradient both use width and height, so every size change rebuilds them.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBorderPath()
        updateBorderGradient()
    }

    // Programmatic API for setting colors
    fun setBorderColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        // A transparent centre selects the two-color gradient; each of the three assignments
        // rebuilds the shader and invalidates.
        borderStartColor = startColor
        borderCenterColor = Color.TRANSPARENT
        borderEndColor = endColor
    }

    fun setBorderColors(
        @ColorInt startColor: Int,
        @ColorInt centerColor: Int,
        @ColorInt endColor: Int) {
        borderStartColor = startColor
        borderCenterColor = centerColor
        borderEndColor = endColor
    }
}
