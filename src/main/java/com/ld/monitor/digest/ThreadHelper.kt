/*
 * Runs blocks on the main thread, or on a pool of ld-monitor threads that grows as needed and
 * reuses idle ones.
 */
package com.ld.monitor.digest

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object ThreadHelper {
    private val background = Executors.newCachedThreadPool { Thread(it, "ld-monitor") }
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnMain(block: () -> Unit) {
        // When already on the main thread, the block runs at once instead of being posted.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }

    @JvmStatic
    fun runOnBackground(block: () -> Unit) {
        background.execute(block)
    }
}
