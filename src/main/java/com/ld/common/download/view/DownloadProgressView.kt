/*
 * Draws a fixed-height, round-ended progress bar with a percentage label and a size label centered
 * as one group on top. The view keeps a fraction in progress plus two strings, and setProgress,
 * setProgressAndText and setText update them and request a redraw. onSizeChanged builds the
 * rounded clip path that onDraw uses for the fill, so the view must have been sized before the
 * fill is drawn. Each label is drawn twice: first in the base color across its full width, then in
 * a second color clipped to the part the fill covers, so the text changes color exactly where the
 * bar passes.
 */
package com.ld.common.download.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.utils.DensityUtils
import kotlin.math.min

class DownloadProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Used for both the background and the fill clip, so the fill follows the background's
     * outline.
     */
    private val cornerRadius: Float = DensityUtils.dpToPxWithContext(45f, context)

    /**
     * Forced as the exact height in onMeasure, whatever the parent asks for.
     */
    private val viewHeight: Float = DensityUtils.dpToPxWithContext(48f, context)

    // 背景画笔
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ColorUtils.getColor(R.color.color_10_white)
        style = Paint.Style.FILL
    }

    // 进度色块画笔（白色实心）
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.FILL
    }

    // 字体画笔
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        textAlign = Paint.Align.CENTER
        textSize = DensityUtils.dpToPxWithContext(16f, context)
    }

    private val textPaintSmall = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        textAlign = Paint.Align.CENTER
        textSize = DensityUtils.dpToPxWithContext(14f, context)
    }

    /**
     * The second-pass paints differ from textPaint and textPaintSmall only in color, so the
     * clipped redraw lines up glyph for glyph with the base text.
     */
    private val progressTextPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFF000000.toInt()
            textAlign = Paint.Align.CENTER
            textSize = DensityUtils.dpToPxWithContext(16f, context)
        }

    private val progressTextPaintSmall =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFF000000.toInt()
            textAlign = Paint.Align.CENTER
            textSize = DensityUtils.dpToPxWithContext(14f, context)
        }

    /**
     * Stored as a fraction; the setters convert from 0–100, and getProgress converts back,
     * truncating.
     */
    private var progress: Float = 0f // 当前进度 [0.0 - 1.0]
    private var totalSizeText: String = " of 0MB" // 总大小的文本
    private var percentText: String = "0%" // 百分比文本

    private val clipPath = Path() // 裁剪路径

    init {
        setTypeface(R.font.font_sans_700)
    }

    /**
     * If the font cannot be loaded, the exception is printed and the paints keep their default
     * typeface. All four text paints share one font, so both drawing passes measure alike.
     */
    private fun setTypeface(fontName: Int) {
        try {
            val typeface = ResourcesCompat.getFont(context, fontName)
            textPaint.typeface = typeface
            textPaintSmall.typeface = typeface
            progressTextPaint.typeface = typeface
            progressTextPaintSmall.typeface = typeface
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun getProgress(): Int {
        return (progress * 100).toInt()
    }

    /**
     * 测量视图尺寸
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the height is replaced; the width spec from the parent passes through unchanged.
        val fixedHeight = MeasureSpec.makeMeasureSpec(viewHeight.toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, fixedHeight)
    }

    /**
     * 视图尺寸变化时重置裁剪路径
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilt on every size change so the clip always matches the current bounds; onDraw uses
        // it only when progress is above zero.
        clipPath.reset()
        clipPath.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), cornerRadius, cornerRadius, Path.Direction.CW)
    }

    /**
     * 绘制视图内容
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()

        // 绘制背景
        drawRoundRect(canvas, 0f, 0f, width, height, cornerRadius, backgroundPaint)

        // 绘制进度色块
        if (progress > 0) {
            canvas.save()
            canvas.clipPath(clipPath) // 应用圆角裁剪

            // The fill width is the fraction of the full width, clipped to the rounded outline so
            // its left end follows the corner.
            val progressWidth = width * progress
            canvas.drawRect(0f, 0f, progressWidth, height, progressPaint)
            canvas.restore()
        }

        // 计算文字位置
        val centerY = height / 2f
        val percentTextWidth = textPaint.measureText(percentText)
        val sizeTextWidth = textPaintSmall.measureText(totalSizeText)

        // 百分比文字位置
        val percentTextX = width / 2f - sizeTextWidth / 2f
        // Subtracting half of ascent plus descent places the baseline so the glyphs are vertically
        // centered on centerY.
        val percentTextY = centerY - (textPaint.descent() + textPaint.ascent()) / 2f

        // 大小文字位置
        val sizeTextX = width / 2f + percentTextWidth / 2f
        val sizeTextY = centerY - (textPaintSmall.descent() + textPaintSmall.ascent()) / 2f

        // 绘制底层白色文字
        canvas.drawText(percentText, percentTextX, percentTextY, textPaint)
        canvas.drawText(totalSizeText, sizeTextX, sizeTextY, textPaintSmall)

        // 如果有进度，在进度区域内绘制黑色文字
        if (progress > 0) {
            val progressEndX = width * progress

            // 绘制进度区域内的百分比文字
            val percentStartX = percentTextX - percentTextWidth / 2f
            val percentEndX = percentTextX + percentTextWidth / 2f
            // Redraws only the slice of the percent label that lies under the fill. Example: with
            // the label at 90–130 and the fill ending at 120, clipWidth is 30, so 90–120 is
            // redrawn in the second color.
            if (progressEndX > percentStartX) {
                val clipWidth = min(progressEndX, percentEndX) - percentStartX
                if (clipWidth > 0) {
                    canvas.save()
                    canvas.clipRect(percentStartX, 0f, percentStartX + clipWidth, height)
                    canvas.drawText(percentText, percentTextX, percentTextY, progressTextPaint)
                    canvas.restore()
                }
            }

            // 绘制进度区域内的大小文字
            val sizeStartX = sizeTextX - sizeTextWidth / 2f
            val sizeEndX = sizeTextX + sizeTextWidth / 2f
            // The same slice logic applies to the size label; it is skipped until the fill reaches
            // the label's left edge.
            if (progressEndX > sizeStartX) {
                val clipWidth = min(progressEndX, sizeEndX) - sizeStartX
                if (clipWidth > 0) {
                    canvas.save()
                    canvas.clipRect(sizeStartX, 0f, sizeStartX + clipWidth, height)
                    canvas.drawText(totalSizeText, sizeTextX, sizeTextY, progressTextPaintSmall)
                    canvas.restore()
                }
            }
        }
    }

    /**
     * 绘制圆角矩形
     */
    private fun drawRoundRect(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radius: Float,
        paint: Paint
    ) {
        canvas.drawRoundRect(RectF(left, top, right, bottom), radius, radius, paint)
    }

    /**
     * 设置进度值
     * @param progress 0-100 的整数值
     */
    fun setProgress(progress: Int) {
        // Values above 100 are capped to a full bar (250 gives 1.0). Zero or negative values leave
        // no fill, because onDraw requires progress above zero.
        this.progress = min(progress, 100) / 100f
        invalidate()
    }

    /**
     * 设置进度和文本
     * @param progress 0-100 的整数值
     * @param percentText 百分比文本
     * @param totalSizeText 总大小文本
     */
    fun setProgressAndText(progress: Int, percentText: String, totalSizeText: String) {
        this.progress = min(progress, 100) / 100f
        this.percentText = percentText
        this.totalSizeText = totalSizeText
        invalidate()
    }

    /**
     * 仅更新文本内容
     * @param percentText 百分比文本
     * @param totalSizeText 总大小文本
     */
    fun setText(percentText: String, totalSizeText: String) {
        // Leaves the fraction untouched, so the fill stays where it was.
        this.percentText = percentText
        this.totalSizeText = totalSizeText
        invalidate()
    }
}
