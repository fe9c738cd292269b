package com.ld.common.ui.floatingview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Keeps one floating view above whichever page is in front: BaseActivity attaches it to the
 * content of each resumed activity and detaches it when the activity stops.
 */
class FloatingViewManager private constructor() {

    /** The view that floats over the pages; null shows nothing. A replaced view leaves its page. */
    var floatingView: View? = null
        set(value) {
            if (value !== field) (field?.parent as? ViewGroup)?.removeView(field)
            field = value
        }

    fun attach(activity: Activity) {
        val view = floatingView ?: return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        if (view.parent === content) return
        (view.parent as? ViewGroup)?.removeView(view)
        content.addView(view)
    }

    fun detach(activity: Activity) {
        val view = floatingView ?: return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        if (view.parent === content) content.removeView(view)
    }

    companion object {
        private val instance = FloatingViewManager()

        @JvmStatic
        fun getInstance(): FloatingViewManager = instance
    }
}
