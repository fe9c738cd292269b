package com.ld.cloudphonesdk.view

import android.content.Context
import android.util.AttributeSet
import com.ld.cloudsdk.view.AVPlayerView

/** The view a cloud game or phone plays in. */
class LDAvPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AVPlayerView(context, attrs)
