package logging

import android.util.Log
import com.ld.network.logging.Level
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs requests and responses to logcat, handing on to okhttp's logging interceptor. Request
 * lines go under the request tag, the others under the response tag.
 */
class LoggingInterceptor private constructor(builder: Builder) : Interceptor {
    private val delegate = HttpLoggingInterceptor { line ->
        Log.println(builder.priority, if (line.startsWith("-->")) builder.requestTag else builder.responseTag, line)
    }.apply {
        level = if (!builder.loggable) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.valueOf(builder.level.name)
    }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)

    class Builder {
        internal var loggable = true
        internal var level = Level.BASIC
        internal var priority = Log.INFO
        internal var requestTag = "request"
        internal var responseTag = "response"

        fun loggable(loggable: Boolean) = apply { this.loggable = loggable }

        fun setLevel(level: Level) = apply { this.level = level }

        /**
         * An android.util.Log priority.
         */
        fun log(priority: Int) = apply { this.priority = priority }

        fun request(tag: String) = apply { requestTag = tag }

        fun response(tag: String) = apply { responseTag = tag }

        fun build() = LoggingInterceptor(this)
    }
}
