/*
 * Draws a translucent dark cover over the view, leaving a transparent rounded-rectangle hole. In
 * onDraw, a black rounded rect is drawn first and marks the hole. The cover is then drawn with
 * SRC_OUT, which keeps it only outside that shape. setPercent shrinks the hole's inset as percent
 * rises and redraws.
 */
package com.ld.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import com.ruffian.library.widget.RView

class RoundRectCoverView(context: Context,attrs: AttributeSet) :
    RView(context,attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * A negative inset starts the hole 5 px beyond every edge until setPercent is called.
     */
    private var mPadding = -5.0f
    private var mRoundCorner = 0.0f
    private var mCoverColor = 0
    private val porterDuffXFerMode =
        PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

    init {
        mRoundCorner = me.jessyan.autosize.utils.AutoSizeUtils.dp2px(context, 20f).toFloat()
        mCoverColor = Color.parseColor("#66000000")
        // The software layer gives SRC_OUT a private buffer to combine with the black shape.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = Color.BLACK
        canvas.drawRoundRect(
            mPadding,
            mPadding,
            width - mPadding,
            height - mPadding,
            mRoundCorner,
            mRoundCorner,
            paint
        )
        paint.color = mCoverColor
        // SRC_OUT also erases the black shape, so the hole is transparent rather than black.
        paint.xfermode = porterDuffXFerMode
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            me.jessyan.autosize.utils.AutoSizeUtils.dp2px(context, 8f).toFloat(),
            me.jessyan.autosize.utils.AutoSizeUtils.dp2px(context, 8f).toFloat(),
            paint
        )
        // Cleared so the next frame's black shape draws without blending.
        paint.xfermode = null
    }

    /**
     * 百分比
     *
     * @param percent
     */
    fun setPercent(percent: Int) {
        // If 25dp is 75 px: percent 0 gives inset 55, 50 gives 27.5, and 100 gives 0.
        mPadding =
            (me.jessyan.autosize.utils.AutoSizeUtils.dp2px(context, 25f) - 20.0f) * ((100 - percent) / 100.0f)
        // Above 90 the hole's corners match the cover's 8dp corners, and lower values later do not
        // restore 20dp.
        if (percent > 90) {
            mRoundCorner = me.jessyan.autosize.utils.AutoSizeUtils.dp2px(context, 8f).toFloat()
        }
        invalidate()
    }
}
