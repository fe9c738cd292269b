package app.download2;

/**
 * 下载区间，记录起止位置。
 */
public final class DownloadRange {
    /**
     * Both bounds start at 0 until they are assigned.
     */
    public long rangeStart = 0L;
    public long rangeEnd = 0L;

    static {
        // A companion instance is built and then discarded.
        new DownloadRangeCompanion(null);
    }
}
