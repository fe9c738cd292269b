/*
 * Tracks the activity most recently created or resumed, held weakly so it can still be
 * garbage-collected, and offers a runner for the main thread. topActivity hides an activity that
 * is finishing or destroyed.
 */
package com.ld.smile.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * Keeps the activity last resumed (LDUtil.getTopActivity), registered by LDUtil.init.
 */
object AppLifecycleImpl : Application.ActivityLifecycleCallbacks {
    private var top: WeakReference<Activity>? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Example: A resumes, B is created, then B is destroyed; top becomes null and stays null until
     * A resumes again.
     */
    val topActivity: Activity? get() = top?.get()?.takeIf { isActivityAlive(it) }

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        // Runs at once when already on the main thread; from any other thread, posts to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        top = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        top = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (top?.get() === activity) top = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
