/*
 * Holds one task's current DownloadState2 and counts its consecutive failures. The build functions
 * only create states from DownloadStateFactory and do not store them. updateState,
 * updateStateWithProgress and the mark functions store a state and update the failure count, and
 * the predicates read the stored state. isRetryLimitReached reports when that count reaches
 * RETRY_LIMIT.
 */
package app.download2

import app.download.DownloadState2
import app.download.DownloadStateFactory
import app.download.Progress

/**
 * 任务状态持有器，同时记录连续失败的次数
 */
class TaskStateHolder {

    var state: DownloadState2 = DownloadStateFactory.createNone()

    // ==================== 状态创建 ====================

    fun buildInitialState(): DownloadState2.None = DownloadStateFactory.createNone()

    fun buildIdleState(): DownloadState2.Initializing = DownloadStateFactory.createInitializing()

    fun buildStartState(progress: Progress): DownloadState2.Waiting = DownloadStateFactory.createWaiting(progress)

    fun buildRunningState(progress: Progress): DownloadState2.Downloading = DownloadStateFactory.createDownloading(progress)

    fun buildWaitingState(progress: Progress): DownloadState2.Stopped = DownloadStateFactory.createStopped(progress)

    fun buildErrorState(
        progress: Progress,
        e: Exception? = null
    ): DownloadState2.Failed = DownloadStateFactory.createFailed(progress, e)

    fun buildCompletedState(progress: Progress = Progress()): DownloadState2.Succeed = DownloadStateFactory.createSucceed(progress)

    /** 用新进度替换当前状态的进度，并保存为当前状态 */
    fun withProgress(newProgress: Progress): DownloadState2 {
        // Replaces only the progress and leaves retryCount unchanged.
        state = DownloadStateFactory.withProgress(state, newProgress)
        return state
    }

    // ==================== 状态切换 ====================

    fun updateState(newState: DownloadState2, listener: ProgressListener? = null): DownloadState2 {
        // Storing a Failed state adds one to retryCount. Storing any other state resets the count
        // only when its id is at least 2, so a lower id leaves the count unchanged. For example,
        // Failed then Failed gives 2, and a following non-failed state with id 2 gives 0. A None
        // state also reports zero progress to the listener when one is given.
        state = newState
        if (newState is DownloadState2.None && listener != null) {
            listener.onProgress(0L, 0L, false)
        }
        // 失败时累计次数；进入 id >= 2 的非失败状态时清零
        if (isError()) {
            retryCount++
        } else {
            val current = state
            if (current !is DownloadState2.Failed && current.id >= 2) {
                retryCount = 0
            }
        }
        return state
    }

    fun updateStateWithProgress(
        new: DownloadState2,
        progress: Progress? = null,
        listener: ProgressListener? = null
    ): DownloadState2 {
        // The progress is merged into the new state before it is stored, and then the same
        // listener and retry rules as in updateState apply.
        val target = if (progress != null) DownloadStateFactory.withProgress(new, progress) else new
        state = target
        if (target is DownloadState2.None && listener != null) {
            listener.onProgress(0L, 0L, false)
        }
        // 失败时累计次数；进入 id >= 2 的非失败状态时清零
        if (isError()) {
            retryCount++
        } else {
            val current = state
            if (current !is DownloadState2.Failed && current.id >= 2) {
                retryCount = 0
            }
        }
        return state
    }

    /**
     * The mark functions pass no listener. markStopped stores the Stopped state that
     * buildWaitingState returns.
     */
    fun markWaiting(progress: Progress): DownloadState2 = updateState(buildStartState(progress))

    fun markFailed(progress: Progress, e: Exception? = null): DownloadState2 = updateState(buildErrorState(progress, e))

    fun markStopped(progress: Progress): DownloadState2 = updateState(buildWaitingState(progress))

    fun markDownloading(progress: Progress): DownloadState2 = updateState(buildRunningState(progress))

    // ==================== 状态判断 ====================

    fun isRunning(): Boolean = state is DownloadState2.Downloading
    fun isError(): Boolean = state is DownloadState2.Failed
    fun isCompleted(): Boolean = state is DownloadState2.Succeed
    fun isInitialState(): Boolean = state is DownloadState2.None

    /** 等待中或已完成 */
    fun isInterruptible(): Boolean {
        val state = state
        return state is DownloadState2.Succeed || state is DownloadState2.Waiting
    }

    /** 初始、已停止、失败、下载中或已完成 */
    fun isActive(): Boolean {
        val state = state
        // Waiting and Initializing are not in this set.
        return state is DownloadState2.Stopped ||
                state is DownloadState2.Failed ||
                state is DownloadState2.Downloading ||
                state is DownloadState2.Succeed ||
                state is DownloadState2.None
    }

    /** 初始、失败或已停止 */
    val isStopped: Boolean
        get() {
            val state = state
            return state is DownloadState2.Failed ||
                    state is DownloadState2.Stopped ||
                    state is DownloadState2.None
        }

    /**
     * Only updateState and updateStateWithProgress change this value.
     */
    private var retryCount = 0

    /**
     * Becomes true on the fifth consecutive Failed update with no reset in between, because each
     * update adds one starting from 0.
     */
    val isRetryLimitReached: Boolean
        get() = retryCount >= RETRY_LIMIT

    companion object {
        const val RETRY_LIMIT = 5
    }
}
