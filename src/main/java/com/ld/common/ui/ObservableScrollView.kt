/*
 * Turns NestedScrollView scroll changes into start and stop callbacks for one listener. Each
 * change calls onScrollStart and restarts a 500 ms timer, sent as delayed message 1 on a
 * main-looper Handler. The timer expires and calls onScrollStop only after changes pause, and
 * detaching clears it.
 */
package com.ld.common.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class ObservableScrollView : NestedScrollView {
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 is the only one posted, and only by onScrollChanged.
            if (msg.what == 1) {
                if (onScrollStatusListener != null) {
                    onScrollStatusListener?.onScrollStop()
                }
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, onScrollStop could still fire up to 500 ms after the view is detached.
        mHandler.removeCallbacksAndMessages(null)
    }

    private var onScrollStatusListener: OnScrollStatusListener? = null

    fun setOnScrollStatusListener(onScrollStatusListener: OnScrollStatusListener?) {
        this.onScrollStatusListener = onScrollStatusListener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // No timer is posted without a listener. onScrollStart fires on every change, so ten quick
        // changes give ten start calls and a single stop 500 ms after the last one.
        if (onScrollStatusListener != null) {
            onScrollStatusListener?.onScrollStart()
            // Reports the stop once no scroll event arrived for 500 ms
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessageDelayed(1, 500)
        }
    }

    interface OnScrollStatusListener {
        fun onScrollStart()
        fun onScrollStop()
    }
}
