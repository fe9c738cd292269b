package com.ld.common.ui.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * The tab indicator that draws [indicatorDrawable] under the selected title and slides it to the
 * next one as the pager scrolls. [mode]: [MODE_MATCH_EDGE] spans the title less [xOffset] on each
 * side, [MODE_EXACTLY] is [drawableWidth] wide, centred on it. The drawable is [drawableHeight]
 * high (its own height when 0) and sits [yOffset] above the bottom. Sizes are pixels, given as
 * any number.
 */
class CommonPagerIndicator(context: Context?) : View(context), IPagerIndicator {
    @set:JvmName("mode") var mode = MODE_MATCH_EDGE
    @set:JvmName("indicatorDrawable") var indicatorDrawable: Drawable? = null
    @set:JvmName("drawableHeight") var drawableHeight: Number = 0
    @set:JvmName("drawableWidth") var drawableWidth: Number = 0
    @set:JvmName("yOffset") var yOffset: Number = 0
    @set:JvmName("xOffset") var xOffset: Number = 0

    private var positions: List<PositionData> = emptyList()
    private var position = 0
    private var offset = 0f

    fun setMode(value: Int) { mode = value }
    fun setIndicatorDrawable(value: Drawable?) { indicatorDrawable = value }
    fun setDrawableHeight(value: Number) { drawableHeight = value }
    fun setDrawableWidth(value: Number) { drawableWidth = value }
    fun setYOffset(value: Number) { yOffset = value }
    fun setXOffset(value: Number) { xOffset = value }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        offset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onDraw(canvas: Canvas) {
        val drawable = indicatorDrawable ?: return
        val current = positions.getOrNull(position) ?: return
        val next = positions.getOrNull(position + 1) ?: current
        val left = edge(current, true) + (edge(next, true) - edge(current, true)) * offset
        val right = edge(current, false) + (edge(next, false) - edge(current, false)) * offset
        val h = drawableHeight.toFloat().takeIf { it > 0f } ?: drawable.intrinsicHeight.toFloat()
        val bottom = height - yOffset.toFloat()
        drawable.setBounds(left.toInt(), (bottom - h).toInt(), right.toInt(), bottom.toInt())
        drawable.draw(canvas)
    }

    private fun edge(data: PositionData, start: Boolean): Float = if (mode == MODE_EXACTLY) {
        data.horizontalCenter() + drawableWidth.toFloat() / 2 * (if (start) -1 else 1)
    } else {
        (if (start) data.mLeft + xOffset.toFloat() else data.mRight - xOffset.toFloat())
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }
}
