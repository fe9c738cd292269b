/*
 * Base for payment channels that holds the callback and a weak reference to the activity, and
 * tracks the lifecycle owner it observes. init must run before paying; it rejects null arguments.
 * When the owner is destroyed, the channel unregisters from it, forgets it if it is the current
 * owner, and clears the callback through release.
 */
package com.ld.smile.pay.impl

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.cache.IPay
import java.lang.ref.WeakReference

/**
 * 支付渠道：统一基类
 */
abstract class SmilePay : IPay {

    var mCallback: LDPayCallback? = null

    var mActivityRef: WeakReference<Activity>? = null

    var mOwner: LifecycleOwner? = null

    override fun init(activity: ComponentActivity?, callback: LDPayCallback?) {
        activity ?: throw IllegalArgumentException("activity cannot be null!")
        callback ?: throw IllegalArgumentException("callback cannot be null!")
        mActivityRef = WeakReference(activity)
        mCallback = callback
        // Re-registering only when the activity changes avoids adding the same observer twice and
        // detaches it from the previous owner.
        if (mOwner != activity) {
            mOwner?.lifecycle?.removeObserver(this)
            mOwner = activity
            activity.lifecycle?.addObserver(this)
        }
    }

    override fun release() {
        mCallback = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
        if (mOwner == owner) {
            mOwner = null
        }
        release()
    }
}
