/*
 * Produces the uppercase hexadecimal MD5 digest of a string, encoding the text as UTF-8 bytes,
 * which is the default for Kotlin's toByteArray.
 */
package com.ld.monitor.digest

import android.util.Log

import java.security.MessageDigest

object Md5Hasher {

    @JvmStatic
    fun hashString(str: String): String {
        return md5Hex(str.toByteArray())
    }
    //计算md5
    @JvmStatic
    private fun md5Hex(src: ByteArray): String {
        // Stays empty if any step throws, so callers get an empty string instead of an exception.
        var result = ""
        try {
            val alg = MessageDigest.getInstance("MD5")
            alg.update(src)
            val bits = alg.digest()
            val mDigest = charArrayOf(
                '0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9',
                'A',
                'B',
                'C',
                'D',
                'E',
                'F'
            )
            // Each digest byte becomes two characters, so the 16-byte MD5 result yields 32
            // characters.
            val hash = CharArray(bits.size shl 1)
            var i = 0
            var j = 0
            while (i < bits.size) {
                // The mask is needed because toInt sign-extends negative bytes; for example, byte
                // 0xA7 gives 0xA0 after masking, which shifts to 10 and becomes 'A', and the next
                // line maps the low nibble 7 to '7'.
                hash[j++] = mDigest[(bits[i].toInt() and 0xf0) ushr 4]
                hash[j++] = mDigest[(bits[i].toInt() and 0xf)]
                i++
            }
            result = String(hash)
        } catch (e: Exception) {
            Log.w("Algorithms.java getMD5", Log.getStackTraceString(e))
        }
        return result
    }
}
