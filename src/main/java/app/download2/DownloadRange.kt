package app.download2

/**
 * 下载区间，记录起止位置。
 */
class DownloadRange {
    /**
     * Both bounds start at 0 until they are assigned.
     */
    @JvmField
    var rangeStart: Long = 0L
    @JvmField
    var rangeEnd: Long = 0L

    // A companion instance is built and then discarded.
    companion object
}
