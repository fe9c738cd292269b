/*
 * Launches an Intent for a result by adding a headless fragment that starts it, passes any OK
 * result to the optional callback, and then removes the fragment. Each launch takes a fresh
 * request code from one shared counter.
 */
package com.ld.smile.result

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ld.smile.internal.LDCallback1
import kotlin.jvm.JvmStatic

object ResultFactory {
    var requestCode: Int = 0
        set(value) {
            // Wraps the counter: when an increment reaches Int.MAX_VALUE, 1 is stored instead.
            field = if (value >= Int.MAX_VALUE) 1 else value
        }

    @JvmStatic
    fun launchActivityForResult(
        activity: FragmentActivity?,
        intent: Intent,
        callback: LDCallback1<Intent>? = null
    ) {
        if (activity == null) return
        val supportFragmentManager = activity.supportFragmentManager
        val myFragment = ResultFragment()
        requestCode++
        myFragment.init(
            requestCode, intent
        ) { resultIntent: Intent? ->
            callback?.done(resultIntent)
            supportFragmentManager.beginTransaction()
                .remove(myFragment)
                .commitAllowingStateLoss()
        }
        supportFragmentManager.beginTransaction()
            .add(myFragment, "ResultFragment")
            .commitAllowingStateLoss()
    }
}
