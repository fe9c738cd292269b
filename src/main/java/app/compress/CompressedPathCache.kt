/*
 * Remembers, in memory only, where each source file's compressed copy was written, keyed by the
 * source path plus its byte length.
 */
package app.compress

object CompressedPathCache {
    // Map<originPath_length, compressedPath>
    private val paths = mutableMapOf<String, String>()

    /**
     * For example a.jpg with length 2048 gives the key a.jpg_2048.
     */
    fun key(originPath: String, length: Long) = "${originPath}_$length"

    fun clear() { paths.clear() }

    fun get(originPath: String, length: Long): String? = paths[key(originPath, length)]

    fun put(originPath: String, length: Long, compressedPath: String) {
        paths[key(originPath, length)] = compressedPath
    }

    fun remove(originPath: String, length: Long) {
        paths.remove(key(originPath, length))
    }
}
