/*
 * An edge effect that reports itself finished and never draws, so no overscroll effect shows.
 */
package com.ld.common.ext

import android.content.Context
import android.graphics.Canvas
import android.widget.EdgeEffect

class DisabledEdgeEffect(context: Context) : EdgeEffect(context) {
    override fun isFinished() = true
    override fun draw(canvas: Canvas) = false
}
