/*
 * Stand-in for the cloud-phone streaming SDK's render view (com.ld.cloudsdk.view.AVPlayerView):
 * the real one shows the phone's decoded video. No stream reaches it here, so it stays a plain
 * black view; touches on it go to its device as input. See com.ld.cloudsdk.ClientAPI.
 */
package com.ld.cloudsdk.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ld.cloudsdk.Device

open class AVPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        setBackgroundColor(Color.BLACK)
    }

    /** The device whose stream this view shows: bound by Device.bindRenderView, until it unbinds or play stops. */
    var device: Device? = null
        internal set

    override fun onTouchEvent(event: MotionEvent): Boolean {
        device?.operated()
        return device != null
    }

    fun stopPlay() {
        device = null
    }
}
