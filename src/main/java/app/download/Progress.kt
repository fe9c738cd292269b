/*
 * Holds byte counts and speed for one download and turns them into a completion flag and display
 * strings.
 */
package app.download

import app.download3.formatSize
import app.download3.percentOf

data class Progress(
    val downloadSize: Long = 0L,
    val totalSize: Long = 0L,
    val chunked: Boolean = false,
    val speed: Long = 0L,

) {
    /**
     * Chunked or unknown-size downloads never count as completed, while 100 of 100 bytes gives
     * true.
     */
    val isCompleted: Boolean
        get() = !chunked && totalSize > 0 && downloadSize >= totalSize

    // Download percentage, 0 for chunked downloads
    val percent: Double
        get() = when {
            chunked -> 0.0
            else -> percentOf(downloadSize, totalSize)
        }

    fun formatPercent(decimals: Int = 0): String {
        val percent = percent
        // Whole percentages ignore decimals, so 50.0 gives "50%", while 33.33 with decimals 1
        // gives "33.3%". The ENGLISH locale keeps the dot as the decimal separator.
        val formatted = if (percent % 1.0 == 0.0) {
            "%.0f".format(java.util.Locale.ENGLISH, percent)
        } else {
            "%.${decimals}f".format(java.util.Locale.ENGLISH, percent)
        }
        return "$formatted%"
    }

    // Format download size
    fun formatDownloadSize(): String = downloadSize.formatSize()

    // Format total size
    fun formatTotalSize(): String = totalSize.formatSize()

    // Format speed
    fun formatSpeed(): String {
        // Zero or negative speed prints a fixed 0B/s label instead of formatting the value.
        return if (speed > 0) {
            "${speed.formatSize()}/s"
        } else {
            "0B/s"
        }
    }

    override fun toString(): String {
        return "Progress(downloadSize=$downloadSize, totalSize=$totalSize, " +
                "percent=$percent%, speed=${formatSpeed()}, " +
                "isChunked=$chunked, completed=$isCompleted)"
    }
}
