package app.download3

import android.util.Log

/**
 * A plain static field for Java callers.
 */
@JvmField
var enable = true

/**
 * Returns the receiver for chaining, and throwables log with their stack trace.
 */
fun <T> T.log(tag: String = ""): T = this.also {
  val tagStr = if (tag.isEmpty()) "" else "[$tag] "
  if (enable) {
    when (this) {
      is Throwable -> Log.w("LDownload", tagStr + this.message, this)
      else -> Log.d("LDownload", tagStr + toString())
    }
  }
}

fun setEnabled(enabled: Boolean) {
  enable = enabled
}

/**
 * The engine's logger as its classes call it: DownloadLogger.log(message or throwable), switched by
 * isEnabled.
 */
object DownloadLogger {
  var isEnabled: Boolean
    get() = enable
    set(value) = setEnabled(value)

  fun log(message: Any?) {
    message.log()
  }
}
