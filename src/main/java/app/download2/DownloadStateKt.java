package app.download2;

import app.download.DownloadState;

/**
 * 下载状态工具类，提供状态判断的扩展方法。
 */
public final class DownloadStateKt {

    /**
     * Null input returns false here and in every check below, since instanceof rejects null. Every
     * state in this set is also in isRunning.
     */
    public static final boolean isFinished(DownloadState $this$isFinished) {
        return $this$isFinished instanceof DownloadState.Downloading2 ? true : $this$isFinished instanceof DownloadState.Failed ? true : $this$isFinished instanceof DownloadState.Installed2 ? true : $this$isFinished instanceof DownloadState.Removed ? true : $this$isFinished instanceof DownloadState.Installed;
    }
    /**
     * This is a superset of isFinished that also includes Finished and Waiting.
     */
    public static final boolean isRunning(DownloadState $this$isRunning) {
        return $this$isRunning instanceof DownloadState.Downloading2 ? true : $this$isRunning instanceof DownloadState.Finished ? true : $this$isRunning instanceof DownloadState.Installed2 ? true : $this$isRunning instanceof DownloadState.Failed ? true : $this$isRunning instanceof DownloadState.Waiting ? true : $this$isRunning instanceof DownloadState.Installed ? true : $this$isRunning instanceof DownloadState.Removed;
    }

    /**
     * Only Downloading2 counts as waiting.
     */
    public static final boolean isWaiting(DownloadState $this$isWaiting) {
        return $this$isWaiting instanceof DownloadState.Downloading2;
    }

    /**
     * Finished is absent from isFinished but counts here as paused.
     */
    public static final boolean isPaused(DownloadState $this$isPaused) {
        return $this$isPaused instanceof DownloadState.Finished ? true : $this$isPaused instanceof DownloadState.Downloading;
    }
}
