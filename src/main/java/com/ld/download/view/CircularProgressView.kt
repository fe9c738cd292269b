/*
 * Draws a full background ring and a progress arc over the view's image. Colors and stroke width
 * come from XML attributes with defaults, and the setters update the matching paint and redraw.
 * The arc bounds are derived from the view's width and the stroke width. They are recomputed when
 * the size or the stroke width changes.
 */
package com.ld.download.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ld.download.R

/**
 * description :可显示加载进度的圆形view
 */

class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var progressPaint: Paint
    private var backgroundPaint: Paint

    // 用于绘制圆弧的 RectF 区域
    private val arcBounds = RectF()

    // 分别表示进度颜色、宽度、背景颜色
    private var progressColor: Int = 0

    private var progressWidth: Float = 0f

    private var bgColor: Int = 0

    // 当前进度和最大进度
    private var progress: Long = 0

    /**
     * Divisor for the sweep angle. setProgress resets any value at or above this to 0.
     */
    var maxProgress: Int = 100 // 最大进度


    // 计算中心点和进度半径的属性
    private val centerX: Float
        get() = width / 2f

    private val centerY: Float
        get() = height / 2f

    /**
     * Only the width is used. Subtracting the whole stroke and halving keeps the stroke inside the
     * view: width 100 with stroke 6 gives radius 47, so the stroke spans 44 to 50 from the center.
     */
    private val progressRadius: Float
        get() = (width - progressWidth) / 2


    init {
        //从xml中获取配置信息
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CircularProgressImageView)

        progressColor = typedArray.getColor(
            R.styleable.CircularProgressImageView_progressColor,
            context.getColor(com.ld.common.R.color.color_text_yellow)
        )
        progressWidth = typedArray.getDimension(
            R.styleable.CircularProgressImageView_progressWidth,
            6f
        )
        bgColor = typedArray.getColor(
            R.styleable.CircularProgressImageView_backgroundColor,
            context.getColor(com.ld.common.R.color.color_bg_white_4)
        )
        typedArray.recycle()


        // 初始化画笔
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        // 初始化背景画笔
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        // 设置画笔的颜色和宽度
        progressPaint.color = progressColor
        progressPaint.strokeWidth = progressWidth
        backgroundPaint.strokeWidth = progressWidth // 确保背景与进度宽度一致
        backgroundPaint.color = bgColor

        // Width and height are still 0 here, so the usable bounds come from onSizeChanged.
        updateBounds()
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        progressPaint.color = color
        invalidate()
    }

    fun setProgressWidth(width: Float) {
        progressWidth = width
        progressPaint.strokeWidth = width
        backgroundPaint.strokeWidth = width
        // The radius depends on the stroke width, so the bounds must be rebuilt before the redraw.
        updateBounds()
        invalidate()
    }

    fun setBgColor(color: Int) {
        bgColor = color
        backgroundPaint.color = color
        invalidate()
    }

    fun setProgress(progress: Long) {
        this.progress = progress
        // Reaching the maximum shows an empty ring, not a full one: 100 of 100 is drawn as 0.
        if (progress >= maxProgress) {
            this.progress = 0
        }
        invalidate()
    }

    /**
     * 绘制进度
     */
    private fun drawProgress(canvas: Canvas) {
        // 绘制背景圆圈
        canvas.drawArc(arcBounds, 0f, 360f, false, backgroundPaint)

        // 计算进度角度并绘制进度
        val sweepAngle = (progress.toFloat() / maxProgress.toFloat()) * 360f
        // The arc starts at the top (-90°) and sweeps clockwise: a progress of 25 of 100 sweeps
        // 90°.
        canvas.drawArc(arcBounds, -90f, sweepAngle, false, progressPaint)
    }

    /**
     * 更新圆弧的边界
     */
    private fun updateBounds() {
        arcBounds.set(
            centerX - progressRadius,
            centerY - progressRadius,
            centerX + progressRadius,
            centerY + progressRadius
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The image is drawn first, so the rings appear on top of it.
        super.onDraw(canvas)
        drawProgress(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBounds()
    }
}
