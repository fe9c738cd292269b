package paths

import android.util.Log
import app.logging.DelegatingLogger
import app.logging.Logger
import com.blankj.utilcode.util.Utils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's log directory and logger. Until [init] runs, log lines go nowhere.
 */
object AppPathProvider {
    private val logger = DelegatingLogger()
    private var logDirectory: File? = null

    /**
     * Log lines go to logcat and to one file a day under files/log.
     */
    @JvmStatic
    fun init() {
        val directory = File(Utils.getApp().filesDir, "log").apply { mkdirs() }
        logDirectory = directory
        logger.setImpl(FileLogger(directory))
    }

    @JvmStatic
    fun getLogger(): Logger = logger

    @JvmStatic
    fun getLogDirectory(): File? = logDirectory

    /**
     * The newest log file, or null when nothing has been logged yet.
     */
    @JvmStatic
    fun getLogFile(): File? = logDirectory?.listFiles()?.filter { it.isFile }?.maxByOrNull { it.lastModified() }

    private class FileLogger(private val directory: File) : Logger {
        private val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        private val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

        @Synchronized
        override fun log(level: Int, tag: String, message: String) {
            Log.println(level, tag, message)
            val now = Date()
            runCatching {
                File(directory, "app_${day.format(now)}.log").appendText("${time.format(now)} $level/$tag: $message\n")
            }
        }

        override fun flush() {}
    }
}
