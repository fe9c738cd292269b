// Stand-in for StateLayout (com.drake.statelayout): shows its content, or a plain loading, empty or error message
// over it (or the layout set for that state); tapping the empty or error message (or the layout's retry view) shows
// loading and runs the refresh callback again.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.view.LayoutInflater
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

open class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var refresh: (StateLayout.(tag: Any?) -> Unit)? = null
    private var empty: (View.(tag: Any?) -> Unit)? = null
    private var retryIds = intArrayOf()
    private var stateView: View? = null
    private val layouts = HashMap<Int, Int>()

    /** Layouts shown for the empty, error and loading states in place of the plain message. */
    fun setEmptyLayout(@LayoutRes layout: Int) = apply { layouts[R.string.state_empty] = layout }
    fun setErrorLayout(@LayoutRes layout: Int) = apply { layouts[R.string.state_error] = layout }
    fun setLoadingLayout(@LayoutRes layout: Int) = apply { layouts[R.string.state_loading] = layout }

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit) = apply { refresh = block }

    /** Runs on the empty view each time it is shown. */
    fun onEmpty(block: View.(tag: Any?) -> Unit) = apply { empty = block }

    /** The ids of the retry buttons; the plain message view is the retry button and takes the first. */
    fun setRetryIds(@IdRes vararg ids: Int) = apply { retryIds = ids }

    fun showLoading(refresh: Boolean = true) {
        show(R.string.state_loading, false)
        if (refresh) this.refresh?.invoke(this, null)
    }
    fun showEmpty() {
        show(R.string.state_empty, true)
        stateView?.let { empty?.invoke(it, null) }
    }
    fun showError() = show(R.string.state_error, true)

    fun showContent() {
        stateView?.let { removeView(it) }
        stateView = null
        for (i in 0 until childCount) getChildAt(i).visibility = View.VISIBLE
    }

    private fun show(@StringRes text: Int, retry: Boolean) {
        for (i in 0 until childCount) getChildAt(i).takeIf { it != stateView }?.visibility = View.INVISIBLE
        stateView?.let { removeView(it) }
        val layout = layouts[text]
        val view = if (layout != null) LayoutInflater.from(context).inflate(layout, this, false)
        else TextView(context).apply { gravity = Gravity.CENTER; setText(text) }
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        stateView = view
        // A set layout retries from its own retry view, if it has one; the plain message is the retry view.
        val retryView = if (layout != null) retryIds.map { view.findViewById<View?>(it) }.firstOrNull { it != null } ?: view
        else view.apply { id = if (retry) retryIds.firstOrNull() ?: View.NO_ID else View.NO_ID }
        retryView.setOnClickListener(if (retry) View.OnClickListener { showLoading() } else null)
        retryView.isClickable = retry
    }
}
