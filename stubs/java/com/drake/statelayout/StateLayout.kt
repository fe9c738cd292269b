// Stand-in for StateLayout (com.drake.statelayout): shows its content, or a plain loading, empty or error message
// over it; tapping the empty or error message shows loading and runs the refresh callback again.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes

open class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var refresh: (StateLayout.(tag: Any?) -> Unit)? = null
    private var retryIds = intArrayOf()
    private var stateView: TextView? = null

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit) = apply { refresh = block }

    /** The ids of the retry buttons; the plain message view is the retry button and takes the first. */
    fun setRetryIds(@IdRes vararg ids: Int) = apply { retryIds = ids }

    fun showLoading(refresh: Boolean = true) {
        show(R.string.state_loading, false)
        if (refresh) this.refresh?.invoke(this, null)
    }
    fun showEmpty() = show(R.string.state_empty, true)
    fun showError() = show(R.string.state_error, true)

    fun showContent() {
        stateView?.let { removeView(it) }
        stateView = null
        for (i in 0 until childCount) getChildAt(i).visibility = View.VISIBLE
    }

    private fun show(@StringRes text: Int, retry: Boolean) {
        for (i in 0 until childCount) getChildAt(i).takeIf { it != stateView }?.visibility = View.INVISIBLE
        val view = stateView ?: TextView(context).apply { gravity = Gravity.CENTER }.also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            stateView = it
        }
        view.setText(text)
        view.id = if (retry) retryIds.firstOrNull() ?: View.NO_ID else View.NO_ID
        view.setOnClickListener(if (retry) View.OnClickListener { showLoading() } else null)
        view.isClickable = retry
    }
}
