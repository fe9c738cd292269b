/*
 * Encrypts and decrypts text with AES in ECB mode under a string key, carrying ciphertext as
 * single-line Base64, and offers a seeded, repeatable character shuffle that is separate from the
 * cipher methods.
 */
package crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 单个AES加密解密
 */
object CipherUtil {
    fun decrypt(cipherText: String, key: String): String {
        // Lengths 16, 24 and 32 select AES-128, AES-192 and AES-256; anything else throws before a
        // cipher is created.
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            throw IllegalArgumentException("AES key 长度必须是 16、24 或 32 字节")
        }
        val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        // Expects Base64 of ciphertext produced the way encrypt produces it; the decrypted bytes
        // are read back as UTF-8.
        val decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP))
        return String(decrypted, Charsets.UTF_8)
    }
    fun encrypt(plainText: String, key: String): String {
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            throw IllegalArgumentException("AES key 长度必须是 16、24 或 32 字节")
        }
        val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")

        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        // NO_WRAP keeps the output on one line, matching the flag decrypt decodes with.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }
    // 用以 seed 为种子的线性同余序列做 Fisher-Yates 乱序，相同 seed 得到相同结果
    fun shuffle(s: String?, seed: Long): String? {
        if (s.isNullOrEmpty()) return s
        val cs = s.toCharArray()
        var x = seed
        // Walks from the last index down to 1, so a one-character string comes back unchanged.
        for (i in cs.size - 1 downTo 1) {
            x = 6364136223846793005L * x + 1442695040888963407L
            // ushr 32 keeps the top 32 bits as a non-negative number, so j always lies in 0..i;
            // with i = 3, j is 0 to 3.
            val j = ((x ushr 32) % (i + 1)).toInt()
            val tmp = cs[i]; cs[i] = cs[j]; cs[j] = tmp
        }
        return String(cs)
    }

    // 单元测试：相同 seed -> 相同乱序；不同 seed -> 不同乱序
    fun printTests() {
        val original =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD3fiOvTtvkMfUDwkWmdKubo/uGTr2r/rax85cGOjbraL1cxOTeYnB5qL3EA6m/o+553M8SwS30JxG0t8OcktZU3lIpMt5yS137HRXesL1XI9F+en8x65n19E/lZNQ4vnvZdHZc6GsCZZ2TTuwb+57EN6LgiBYy/0mkUDrtyJPLQQIDAQAB"
        val seed1 = 17616405972100L
        val seed2 = 987_654_321L

        val out1 = shuffle(original, seed1)
        println("第一次打乱结果: $out1")
        val out2 = shuffle(original, seed1)
        println("第二次打乱结果: $out2")
        val out3 = shuffle(original, seed2)
        println("不同种子的结果: $out3")
    }
}
