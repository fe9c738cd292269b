package com.ld.smile.track

import android.content.Context
import android.os.Bundle

/**
 * An analytics sink the SDK reports its events to (LDConfig.Builder.addTrack). It gets each
 * event's token name when isTrackTokenName is true, its token code when false.
 */
interface ITrack {
    fun isTrackTokenName(): Boolean?

    fun init(context: Context)

    fun trackEvent(event: String, bundle: Bundle?)

    fun trackPayEvent(event: String, price: Double, currencyType: String?)
}
