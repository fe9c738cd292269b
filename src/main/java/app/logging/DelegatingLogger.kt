/*
 * Forwards each log and flush call to a settable Logger, and drops them while none has been set.
 */
package app.logging

class DelegatingLogger : Logger {
    private var impl: Logger? = null

    override fun log(level: Int, tag: String, message: String) {
        impl?.log(level, tag, message)
    }

    fun setImpl(impl: Logger) {
        this.impl = impl
    }

    override fun flush() {
        impl?.flush()
    }
}
