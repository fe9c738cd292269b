/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex characters; a byte of -1 formats as
 * ff.
 */
package crypto

import java.security.MessageDigest

object Md5Util {
    fun md5(content: String): String {
        return MessageDigest
            .getInstance("MD5")
            .digest(content.toByteArray()).joinToString("") { toHex(it) }
    }
    private fun toHex(b:Byte):CharSequence{
        return String.format("%02x", b)
    }
}
