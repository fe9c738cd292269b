/*
 * Writes router messages to logcat at debug priority under one tag.
 */
package log

import android.util.Log

object RouterLog {
    private const val TAG = "LRouter"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
