package app.logging

/**
 * A log sink: one line per call, at an android.util.Log level.
 */
interface Logger {
    fun log(level: Int, tag: String, message: String)

    fun flush()
}
