package com.ld.common.download.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ld.common.R

/**
 * 圆形的进度条自定义View
 *
 * @param context Context
 * @param attrs AttributeSet?
 * @property backgroundPaint Paint
 * @property progressPaint Paint
 * @property progressRect RectF
 * @property progressWidth Float
 * @property progressColor Int
 * @property maxProgress Int
 * @property progress Long
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    /**
     * Both paints stroke with round caps, so the ends of the arc are rounded.
     */
    private val backgroundPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply { // 创建画笔backgroundPaint，启用抗锯齿flag，并应用启用抗锯齿效果
            style = Paint.Style.STROKE // 设置画笔样式为描边
            strokeCap = Paint.Cap.ROUND // 设置线帽样式为圆形
        }

    // 定义进度条区域的画笔progressPaint，使用相同的抗锯齿flag
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE // 同样设置描边样式
        strokeCap = Paint.Cap.ROUND // 圆形线帽样式
    }

    private val progressRect = RectF() // 创建一个用于计算的矩形区域

    // 声明进度条的宽度变量
    private var progressWidth: Float = 0f

    // 声明背景颜色变量
    private var backgroundColor: Int = 0

    // 获取View的中心X坐标，使用 getWidth() 获取当前View的宽度，并除以2得到中心点
    private val centerX: Float
        get() = width / 2f

    // 获取View的中心Y坐标，使用 getHeight() 获取当前View的高度，并除以2得到中心点
    private val centerY: Float
        get() = height / 2f

    // 计算进度条半径，使用 getWidth() 获取当前View的宽度
    private val progressRadius: Float
        // 减去进度条宽度的一半得到最终半径
        get() = (width - progressWidth) / 2

    private var progressColor: Int = 0 // 声明进度条颜色变量
    // 最大进度值
    var maxProgress: Int = 100
    // 当前进度值
    private var progress: Long = 0L

    init {
        // 获取自定义属性，传递下面声明的相关属性
        context.obtainStyledAttributes(
            attrs, R.styleable.CircularProgressImageView
        ).apply {
            // 从属性中获取颜色值，默认为context.getColor(R.color.color_text_yellow)
            progressColor = getColor(
                R.styleable.CircularProgressImageView_progressColor,
                context.getColor(R.color.color_text_yellow)
            )
            // 从属性中获取进度条宽度，默认为6f
            progressWidth = getDimension(
                R.styleable.CircularProgressImageView_progressWidth,
                6f
            )

            // 从属性中获取背景颜色，默认为context.getColor(R.color.color_bg_white_4)
            backgroundColor = getColor(
                R.styleable.CircularProgressImageView_backgroundColor,
                context.getColor(R.color.color_bg_white_4)
            )

            // 回收资源以避免内存泄漏
            recycle()
        }

        // 使用获取到的属性设置画笔
        progressPaint.apply {
            color = progressColor // 设置进度画笔颜色
            strokeWidth = progressWidth // 设置进度画笔的宽度
        }

        backgroundPaint.strokeWidth = progressWidth
        backgroundPaint.color = backgroundColor // 设置背景画笔颜色

        // The width is still 0 here, so this rect is not usable yet. onSizeChanged sets the real
        // one.
        updateRects() // 更新矩形区域
    }

    /**
     * The image is drawn first and the ring on top. The sweep is progress / maxProgress * 360,
     * starting at -90 (twelve o'clock). For example, 25 of 100 gives 90 degrees.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制进度条
        drawProgressBar(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 当尺寸更改时更新矩形区域
        updateRects()
    }

    // 更新矩形区域，大小变化的时候调用
    private fun updateRects() {
        // The radius comes from the width only, so on a non-square view the ring fits the width.
        // Half the stroke is subtracted because the stroke is centred on the path. For example,
        // width 100 and stroke 6 give radius 47 and a rect from 3 to 97.
        progressRect.set(
            centerX - progressRadius,
            centerY - progressRadius,
            centerX + progressRadius,
            centerY + progressRadius
        )
    }

    // 绘制进度条，传入要绘制的画布
    private fun drawProgressBar(canvas: Canvas) {
        // 绘制圆形背景
        canvas.drawArc(progressRect, 0f, 360f, false, backgroundPaint)

        // 根据当前进度计算扫过的角度
        val sweepAngle = (progress.toFloat() / maxProgress.toFloat()) * 360f
        // 画出进度的一部分
        canvas.drawArc(progressRect, -90f, sweepAngle, false, progressPaint)
    }

    /**
     * 设置进度值，传递设置的进度
     * @param progressValue Long 要设置的进度值
     */
    fun setProgress(progressValue: Long) {
        // A value at or above maxProgress resets to 0. For example, 100 of 100 draws an empty
        // ring, not a full one.
        progress = progressValue
        if (progress >= maxProgress){
            progress = 0L
        }
        // 重绘视图以反映进度的更新
        invalidate()
    }

    /**
     * 设置进度条颜色
     * @param color Int 要设置的颜色
     */
    fun setProgressColor(color: Int) {
        progressColor = color
        progressPaint.color = color
        invalidate()
    }

    /**
     * 设置进度条宽度
     * @param width Float 要设置的宽度
     */
    fun setProgressWidth(width: Float) {
        // Both paints get the new width, and progressRect is recomputed so the radius follows it.
        progressWidth = width
        progressPaint.strokeWidth = width
        backgroundPaint.strokeWidth = width
        updateRects()
        invalidate()
    }

    /**
     * 设置背景颜色
     * @param color Int 要设置的背景颜色
     */
    fun setBgColor(color: Int) {
        backgroundColor = color
        backgroundPaint.color = color
        invalidate()
    }
}
