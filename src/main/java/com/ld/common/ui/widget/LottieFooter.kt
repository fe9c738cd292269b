/*
 * A SmartRefreshLayout footer built in code: one centred row holding a 24dp spinner and the
 * no-more text, which setNoMoreData and onStartAnimator show in turn.
 */
package com.ld.common.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ld.common.R
import com.ld.common.ext.dpToPxInt
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The load-more footer of the feed lists: a spinner while a page loads, "No more" after the last
 * page, and [bottomSpace] kept free below it (for the bottom bar over the list).
 */
class LottieFooter(context: Context) : SimpleComponent(context, null, 0), RefreshFooter {
    private val loading = ProgressBar(context)
    private val noMore = TextView(context).apply { setText(R.string.common_no_more_data); visibility = View.GONE }

    var bottomSpace: Int = 0
        set(value) {
            field = value
            // The padding is on the footer itself, so the row sits above the reserved space and
            // keeps its 56dp minimum height.
            setPadding(0, 0, 0, value)
        }

    init {
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER
            minimumHeight = 56.dpToPxInt()
            addView(loading, LinearLayout.LayoutParams(24.dpToPxInt(), 24.dpToPxInt()))
            addView(noMore)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Once the no-more text is showing, a new load animation does not bring the spinner back.
        if (noMore.visibility != View.VISIBLE) loading.visibility = View.VISIBLE
    }

    /**
     * Returning 0 means no delay before the layout closes the footer after a load.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 0

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        noMore.visibility = if (noMoreData) View.VISIBLE else View.GONE
        loading.visibility = if (noMoreData) View.GONE else View.VISIBLE
        // True tells the layout that this footer shows the no-more state itself.
        return true
    }
}
