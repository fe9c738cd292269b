/*
 * Draws a stroke inside the bounds of a ShapeableImageView, on top of the image. The width and
 * color come from XML attributes or from the two setters, and each setter pushes its value into
 * the shared paint and then redraws. On each draw the stroke rectangle is inset by half the stroke
 * width. The corner radius is taken from the shape's top-left corner and shrunk so the stroke
 * follows the image's rounded edge.
 */
package com.ld.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.ld.common.R
import kotlin.math.max
import kotlin.math.min

class InnerStrokeShapeableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {
    /** 内描边宽度 */
    var innerStrokeWidth: Float = 0f
        set(value) {
            // Negative widths are clamped to 0, and a width of 0 makes onDraw skip the stroke
            // entirely.
            field = max(value, 0f)
            innerStrokePaint.strokeWidth = field
            invalidate()
        }


    /** 内描边颜色 */
    var innerStrokeColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            innerStrokePaint.color = field
            invalidate()
        }

    /**
     * Both rectangles are reused on every draw so onDraw allocates nothing.
     */
    private val outRectF = RectF()
    private val rectF = RectF()

    private val innerStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    init {
        attrs?.let {
            // Values are read only from the given attribute set and theme, with no default style.
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.InnerStrokeShapeableImageView,
                0,
                0
            )
            // This assigns through the property setters, so the paint is configured before the
            // first draw.
            innerStrokeWidth = typedArray.getDimension(
                R.styleable.InnerStrokeShapeableImageView_innerStrokeWidth, 0f
            )
            innerStrokeColor = typedArray.getColor(
                R.styleable.InnerStrokeShapeableImageView_innerStrokeColor, Color.TRANSPARENT
            )
            typedArray.recycle()
        }
    }


    override fun onDraw(canvas: Canvas) {
        // The superclass draws the image first, so the stroke ends up on top of it.
        super.onDraw(canvas)
        try {
            if (innerStrokeWidth > 0 && width > 0 && height > 0) {
                // A stroke is centered on its path, so insetting by half its width keeps the whole
                // stroke inside the view.
                val strokeHalf = innerStrokeWidth / 2f
                rectF.set(
                    strokeHalf, strokeHalf, width - strokeHalf, height - strokeHalf
                )

                outRectF.set(0f, 0f, width.toFloat(), height.toFloat())
                // Only the top-left corner size is read, and it is applied to all four corners.
                val cornerSize = shapeAppearanceModel.topLeftCornerSize.getCornerSize(outRectF)
                // 按圆角大小收缩内描边的圆角半径，最小为0
                val realCornerSize = if (cornerSize > min(width, height) * 0.45f) {
                    // Example: a 100x100 view with corner 50 and stroke 4 exceeds the 45
                    // threshold, so the radius is 46.
                    max(0f, cornerSize - innerStrokeWidth)
                } else if (cornerSize > 50f) {
                    // Example: a 200x200 view with corner 60 and stroke 4 gives 60 - 2*1.8 = 56.4.
                    max(0f, cornerSize - strokeHalf * 1.8f)
                } else {
                    // Example: corner 20 and stroke 4 gives 20 - 2*1.5 = 17.
                    max(0f, cornerSize - strokeHalf * 1.5f)
                }
                canvas.drawRoundRect(
                    rectF,
                    realCornerSize,
                    realCornerSize,
                    innerStrokePaint
                )
            }
        }catch (e:Throwable){
            e.printStackTrace()
        }
    }


}
