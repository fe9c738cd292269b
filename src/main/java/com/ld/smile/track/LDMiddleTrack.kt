package com.ld.smile.track

import android.content.Context
import android.os.Bundle
import com.ld.smile.LDSdk

/**
 * The SDK's own sink, added to every config: hands events by token name to the LD track module
 * (LDSdk.trackEvent).
 */
class LDMiddleTrack : ITrack {
    override fun isTrackTokenName(): Boolean = true

    override fun init(context: Context) {}

    override fun trackEvent(event: String, bundle: Bundle?) {
        LDSdk.trackEvent(event, bundle)
    }

    override fun trackPayEvent(event: String, price: Double, currencyType: String?) {
        LDSdk.trackEvent(event, Bundle().apply {
            putDouble("value", price)
            putString("currency", currencyType)
        })
    }
}
