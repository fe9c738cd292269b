/*
 * Draws up to three circular avatars as a stack, with the front one full size and the two behind
 * it smaller, higher and darkened by a mask, and rotates through a URL list. setAvatars stores the
 * URLs and waits for a measured size before building the three items. flip then drops the front
 * item, animates the other two forward and adds the next URL at the back. views holds the items
 * front to back, and startIndex is the URL index of the front item.
 */
package com.ld.tool.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ld.common.R

class FlipStackedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val views = mutableListOf<StackedImageItemView>()
    private var urls = mutableListOf<String>()
    private var startIndex = 0
    private val duration = 400L

    init {
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Per-position look: scale, upward offset in pixels from the bottom edge, mask alpha and card
     * elevation; configs index 0 is the front.
     */
    data class Config(
        val scale: Float,
        val bottom: Int,
        val maskAlpha: Float,
        val elevation: Float
    )

    private val configs = listOf(
        Config(1f, dp(0), 0f, dp(8).toFloat()),
        Config(0.92f, dp(6), 0.5f, dp(4).toFloat()),
        Config(0.85f, dp(12), 0.8f, dp(1).toFloat())
    )
    /**
     * Shows the circle-cropped URL, with the placeholder while loading, on error and for a null
     * source; RGB_565 decoding keeps no alpha channel.
     */
    private fun createItem(url: String): StackedImageItemView {
        return StackedImageItemView(context).apply {
            Glide
                .with(image)
                .load(url)
                .apply(RequestOptions().circleCrop().placeholder(R.drawable.common_ic_placeholder)
                    .error(R.drawable.common_ic_placeholder)
                    .fallback(R.drawable.common_ic_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .format(DecodeFormat.PREFER_RGB_565)
                .into(image)
        }
    }

    /**
     * Stops Glide loads from starting for a detached view or for a finishing or destroyed
     * Activity.
     */
    private fun isContextValid(): Boolean {
        if (!isAttachedToWindow) return false
        val activity = context as? Activity
        if (activity != null && (activity.isDestroyed || activity.isFinishing)) return false
        return true
    }

    /**
     * Places the item at once in its slot: a 44dp square centred horizontally, config.bottom
     * pixels above the bottom edge. With a width of 300 and a size of 121, x is 89.5. It needs the
     * measured width and height.
     */
    private fun layoutItem(view: StackedImageItemView, pos: Int, raised: Boolean) {
        val config = configs[pos]
        val size = dp(44)
        val originX = (width - size) / 2f
        val originY = (height - size - config.bottom).toFloat()
        view.layoutParams = LayoutParams(size, size)
        view.apply {
            x = originX
            y = originY
            scaleX = config.scale
            scaleY = config.scale
            mask.alpha = config.maskAlpha
            cardElevation(config.elevation)
        }
    }

    /**
     * Moves to the same slot as layoutItem over 400ms with deceleration; the elevation is set at
     * once, not animated.
     */
    private fun animateTo(view: StackedImageItemView, pos: Int) {
        val config = configs[pos]
        val size = dp(44)
        val x = (width - size) / 2f
        val y = (height - size - config.bottom).toFloat()
        view.animate()
            .x(x).y(y)
            .scaleX(config.scale)
            .scaleY(config.scale)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .start()
        view.mask.animate()
            .alpha(config.maskAlpha)
            .setDuration(duration)
            .start()
        view.cardElevation(config.elevation)
    }

    /**
     * Resets all state, then builds the items only once the view has a size. If the view is laid
     * out with no layout pending, the build is posted now; otherwise it is posted after the next
     * layout change, whose listener removes itself. An empty list leaves the view blank.
     */
    fun setAvatars(list: List<String>) {
        removeAllViews()
        views.clear()
        urls.clear()
        urls.addAll(list)
        startIndex = 0

        if (list.isEmpty())
            return
        val task = InitViewsTask(this)
        if (isLaidOut && !isLayoutRequested) {
            post(task)
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, l: Int, t: Int, r: Int, b: Int,
                    ol: Int, ot: Int, or: Int, ob: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    post(task)
                }
            })
        }
    }
    internal fun initViews() {
        removeAllViews()
        views.clear()
        for (i in 0 until 3) {
            // Wraps around short lists: with two URLs the indices are 0, 1, 0, and with one URL
            // all three items show it.
            val idx = (startIndex + i) % (urls.size)
            if (!isContextValid()) {
                return
            }
            val v = createItem(urls[idx])
            layoutItem(v, i, false)
            // The back item is inserted at child index 0, so it is drawn beneath the others.
            if (i == 2) {
                addView(v, 0)
            } else {
                addView(v)
            }
            views.add(v)
        }
    }

    fun flip() {
        // Needs the full three-item stack and at least two URLs; otherwise the call does nothing.
        if (urls.size <= 1 || views.size != 3 || !isContextValid()) return
        val removed = views.removeAt(0)
        removeView(removed)
        views[0].let { animateTo(it, 0) }
        views[1].let { animateTo(it, 1) }
        // Uses the old startIndex and then advances it: with five URLs showing 0, 1 and 2, the new
        // back item is URL 3 and startIndex becomes 1.
        val nextIdx = (startIndex++ + 3) % (urls.size)
        if (!isContextValid()) {
            return
        }
        val newView = createItem(urls[nextIdx])
        layoutItem(newView, 2, false)
        addView(newView, 0)
        views.add(newView)
    }

    fun isImageEmpty() = urls.isEmpty()

    /**
     * Converts dp to pixels, truncating: at density 2.75, dp(44) is 121.
     */
    private fun dp(value: Int): Int {
        return (value * resources.displayMetrics.density).toInt()
    }
}
