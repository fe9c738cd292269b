/*
 * Provides helpers for running code on the Android main thread, hashing strings to MD5 hex, and
 * parsing JSON arrays into typed lists.
 */
package com.ld.track.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.ld.track.net.GsonHolder
import rf.ExposedApi
import java.security.MessageDigest

object TrackUtils {
    @JvmStatic
    fun runOnMainThread(block: Function0<Unit>) {
        // On the main thread the block runs at once; from any other thread it is posted and runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invokeSafely(block)
        } else {
            Handler(Looper.getMainLooper()).post { invokeSafely(block) }
        }
    }

    private fun invokeSafely(block: Function0<Unit>) {
        block.invoke()
    }

    @JvmStatic
    @ExposedApi
    fun md5(s: String): String {
        return md5Bytes(s.toByteArray())
    }

    @ExposedApi
    private fun md5Bytes(bs: ByteArray) = try {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(bs)
        val bytes = digest.digest()
        val chars = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
            'B', 'C', 'D', 'E', 'F'
        )
        val sb = StringBuilder(bytes.size shl 1)
        for (i in bytes.indices) {
            // Masking before the shift drops the sign bits of negative bytes, so byte -91 (0xA5)
            // appends 'A' and then '5'. The 16 digest bytes give 32 uppercase characters.
            sb.append(chars[(bytes[i].toInt() and 0xF0) ushr 4])
            sb.append(chars[(bytes[i].toInt() and 0x0F)])
        }
        sb.toString()
    } catch (e: Exception) {
        Log.w("Algorithms.java getMD5", Log.getStackTraceString(e))
        ""
    }

    fun <T> parseList(json: String, c: Class<T>): List<T> {
        // Builds the List<T> type at run time so Gson knows the element class.
        val type = TypeToken.getParameterized(MutableList::class.java, c).type
        return GsonHolder.getInstance().gson.fromJson(json, type)
    }
}
