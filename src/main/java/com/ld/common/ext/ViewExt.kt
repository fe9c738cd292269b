/*
 * View helpers: debounced click wrappers over ClickUtils, and turning off ViewPager2's overscroll
 * effect through its inner RecyclerView. Others give a view's position relative to a parent,
 * nested-scroll touch handling for EditText, visibility shortcuts, temporary disabling, gradient
 * text, an N-tap click detector and a font choice based on whether a value is empty. The
 * multi-click detector keeps its count, last tap time and reset task in variables captured by its
 * listener, so each call installs fresh state.
 */
package com.ld.common.ext

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.R

internal fun View.setOnSingleClickListener(block: () -> Unit) {
    // Same debouncing as debouncingClick, but the block does not receive the view.
    ClickUtils.applySingleDebouncing(this) { block() }
}

/** A click listener that drops repeated taps within the debounce window. */
fun View.debouncingClick(block: (View) -> Unit) {
    ClickUtils.applySingleDebouncing(this) { block(it) }
}

fun ViewPager2.postDisableEdgeEffect(disable: Boolean = true) {
    if (disable) {
        // Deferred to the view's message queue; disable = false does nothing.
        post { disableEdgeEffect() }
    }
}

/**
 * ViewPager2's first child is its internal RecyclerView; if it is not, the safe cast makes this a
 * no-op.
 */
fun ViewPager2.disableEdgeEffect() {
    (getChildAt(0) as? RecyclerView)?.edgeEffectFactory = DisabledEdgeEffectFactory()
}

fun View.getRelativeLocation(parent: View): Pair<Int, Int> {
    // Both positions are window coordinates, so a view at (120, 300) inside a parent at (20, 100)
    // gives (100, 200).
    val location = IntArray(2).also { getLocationInWindow(it) }
    val (x, y) = location[0] to location[1]

    val parentLocation = IntArray(2).also { parent.getLocationInWindow(it) }
    val (parentX, parentY) = parentLocation[0] to parentLocation[1]

    return (x - parentX) to (y - parentY)
}

/**
 * 添加智能触摸事件处理
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.setNestedScrollTouchListener() {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            // On touch down, parents are kept from intercepting only if the field can scroll
            // either way, so the field scrolls its own text.
            MotionEvent.ACTION_DOWN -> {
                // 检查是否在可滚动区域
                val isScrollable = view.canScrollVertically(1) ||
                        view.canScrollVertically(-1)
                view.parent.requestDisallowInterceptTouchEvent(isScrollable)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Interception is given back at gesture end so the parent can scroll on the next
                // touch.
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        false // 允许事件继续传播
    }
}

/**
 * A null receiver is ignored, as in the other visibility helpers.
 */
fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.makeInvisible() {
    this?.visibility = View.INVISIBLE
}

fun disableBriefly(view: View) {
    // Locks the view for 1200 ms against repeated taps.
    setEnabledDelayed(view, 1200)
}

fun setEnabledDelayed(view: View, delayTime: Long) {
    // Disabled now and re-enabled by a task posted delayTime ms later.
    view.isEnabled = false
    view.postDelayed({ view.enableView() }, delayTime)
}

private fun View.enableView() {
    isEnabled = true
}

fun hideAll(vararg views: View?) {
    // Null entries are skipped.
    views.forEach { it?.hide() }
}

fun TextView.setGradientText(startColor: String?, endColor: String?) {
    // If either color is missing, the text is left as is; an unparsable color string makes
    // Color.parseColor throw.
    if (startColor == null || endColor == null) return
    val paint = paint
    // Vertical gradient from y = 0 to y = textSize, with CLAMP holding the end color below that.
    val gradient = LinearGradient(
        0f, 0f, 0f, paint.textSize,
        Color.parseColor(startColor), Color.parseColor(endColor),
        Shader.TileMode.CLAMP
    )
    paint.shader = gradient
    // Changing the shader does not redraw by itself, hence the invalidate.
    invalidate()
}

fun View.setMultiClickListener(
    count: Int = 2,
    interval: Long = 300,
    onClick: () -> Unit
) {
    // count must be at least 2.
    if (count <= 1) throw IllegalArgumentException("count must be greater than 1")

    var clickCount = 0
    var lastClickTime = 0L
    val handler = Handler(Looper.getMainLooper())

    val resetClickCount = Runnable {
        clickCount = 0
    }

    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // A gap longer than interval restarts the count at 1. With count 2 and interval 300, taps
        // at 0 and 250 ms fire; taps at 0 and 400 ms do not.
        if (currentTime - lastClickTime > interval) {
            clickCount = 1
        } else {
            clickCount++
        }

        lastClickTime = currentTime

        // After firing, the count restarts and the pending reset is dropped.
        if (clickCount >= count) {
            onClick.invoke()
            clickCount = 0
            handler.removeCallbacks(resetClickCount)
        } else {
            handler.removeCallbacks(resetClickCount)
            // Otherwise a reset is rescheduled interval ms after this tap, so an unfinished
            // sequence clears itself.
            handler.postDelayed(resetClickCount, interval)
        }
    }
}

fun showAll(vararg views: View?) {
    views.forEach { it?.show() }
}


fun EditText.setInputFont(value: String?) {
    typeface = ResourcesCompat.getFont(
        context,
        value.isNullOrEmpty().let {
            // A null or empty value picks font_sans_400, and anything else picks font_sans_700.
            if (it) R.font.font_sans_400
            else R.font.font_sans_700
        }
    )
}

fun View?.show() {
    this?.visibility = View.VISIBLE
}
