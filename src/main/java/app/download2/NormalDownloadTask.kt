/*
 * Runs one download's lifecycle for a DownloadItem by wrapping a TaskStateHolder. Each
 * BaseDownloadTask hook (openConnection, readResponse, handleResponse, cleanupTask, handleError,
 * validateFile) reads the current progress and builds a new state in the holder, then publishes
 * that state to stateFlow. Before any of this, the starting state is loaded exactly once, guarded
 * by modelReady. It comes from a saved record found by URL (performDownload), from a model passed
 * to updateModel, or from a fresh initial state. Observers receive progressFlow2, which pairs
 * stateFlow with the base class's progress ticks, and every query method reads the holder
 * directly.
 */
package app.download2

import app.download.DownloadItem
import app.download.DownloadState2
import app.download.Progress
import app.download.state.toDownloadModel
import app.download.state.toSwitchState
import app.download3.DownloadLogger
import com.ld.ldownload.database.DownloadModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the task state in a TaskStateHolder, copies each change into stateFlow, and most
 * transitions also persist it through config.persistentManager.
 */
class NormalDownloadTask(coroutineScope: CoroutineScope, param: DownloadParam, config: DownloadConfig2) : BaseDownloadTask(coroutineScope, param, config),
    DownloadItem {

    /**
     * Lazy in form only: the stateFlow initializer below reads stateHolder.state, so the holder is
     * created while the task is being constructed.
     */
    private val stateHolder: TaskStateHolder by lazy { createStateHolder() }
    private val stateFlow: MutableStateFlow<DownloadState2> = MutableStateFlow(stateHolder.state)
    /**
     * Becomes true once the starting state has been loaded by performDownload or updateModel, and
     * nothing here sets it back to false. Both methods check it first, so the saved state is
     * applied at most once.
     */
    private var modelReady = false

    override fun getCurrentProgress(): Progress = stateHolder.state.progress

    /**
     * Built on first access, which happens when observeState returns it.
     */
    private val progressFlow2: StateFlow<DownloadState2> by lazy { buildProgressFlow(this, config, coroutineScope) }

    private fun createStateHolder() = TaskStateHolder()

    private fun buildProgressFlow(
        task: NormalDownloadTask,
        taskConfig: DownloadConfig2,
        scope: CoroutineScope,
    ): StateFlow<DownloadState2> {
        val states = task.stateFlow
        val interval = taskConfig.downloadingInterval
        // combine throws away the progress values and forwards only the latest state, so each
        // progress tick re-offers the current state. The interval comes from
        // config.downloadingInterval, not from a caller's debounceInterval. SharingStarted.Eagerly
        // starts collecting in scope at once, seeded with the holder's current state.
        return combine(
            states,
            task.observeProgress(interval, false)
        ) { state, _ -> state }.stateIn(scope, SharingStarted.Eagerly, task.stateHolder.state)
    }

    override suspend fun openConnection() {
        val progress = fetchProgress()
        // The value from shouldNotifyProgress decides whether this start counts as a resume, which
        // picks the stats event and the log message below.
        val resumed = shouldNotifyProgress(progress)
        stateHolder.markDownloading(progress)
        stateFlow.value = stateHolder.state
        // Increments the base class's progressFlow counter after the new state is set.
        progressFlow.value += 1
        persistState()
        val message: String
        if (resumed) {
            getStatsRecorder()?.dispatchPause(model, progress)
            message = " download task resumed."
        } else {
            getStatsRecorder()?.dispatchProgress(model, progress)
            message = " download task start."
        }
        DownloadLogger.log("url ${model.url}$message")
        // Called last, after the downloading state has been published, saved and reported.
        markProgressReady()
    }


    override suspend fun readResponse() {
        val progress = fetchProgress()
        stateHolder.markStopped(progress)
        stateFlow.value = stateHolder.state
        persistState()
        getStatsRecorder()?.dispatchRetry(model, progress)
        DownloadLogger.log("url ${model.url} download task stopped.")
    }

    override suspend fun handleResponse() {
        val progress = fetchProgress()
        // Uses the one-argument updateState, while the other hooks also pass progressSource.
        stateHolder.updateState(stateHolder.buildCompletedState(progress))
        stateFlow.value = stateHolder.state
        persistState()
        val file = getDownloadFile()
        getStatsRecorder()?.dispatchComplete(model, progress, file?.absolutePath ?: "")
        DownloadLogger.log("url ${model.url} download task succeed.")
    }

    override suspend fun cleanupTask() {
        val progress = fetchProgress()
        val completedState = stateHolder.buildCompletedState(progress)
        stateHolder.updateState(completedState, progressSource)
        // Publishes the state object it built rather than reading it back from the holder.
        stateFlow.value = completedState
        persistState()
        DownloadLogger.log("url ${model.url} download task waiting.")
    }

    override fun supportsResume(): Boolean = stateHolder.isActive()

    override suspend fun validateFile() {
        // Only states for which the holder reports isActive are checked.
        if (!supportsResume()) return
        val currentState = stateHolder.state
        // A succeeded state is only kept while the file exists and, if the size is known, matches it.
        val correctedState = if (currentState is DownloadState2.Succeed &&
            (getDownloadFile()?.run {
                !exists() || currentState.progress.totalSize > 0 && currentState.progress.totalSize != length()
            } ?: true)
        ) {
            // Example: a Succeed state with totalSize 1000 and a 900-byte file becomes the initial
            // state and is saved. With totalSize 0, only the file's existence is checked. If there
            // is no file object, the state is reset too.
            stateHolder.buildInitialState().also {
                DownloadLogger.log("State for ${model.url} corrected from Succeed to None: file is invalid.")
            }
        } else null
        if (correctedState != null) {
            stateHolder.updateState(correctedState, progressSource)
            stateFlow.value = correctedState
            persistState()
        }
    }

    override fun allowsRetry(): Boolean = stateHolder.isRetryLimitReached

    override suspend fun performDownload() = mutex.withLock<Unit> {
        // First check skips the database lookup once the state has been loaded.
        if (modelReady) return@withLock
        val savedModel = config.persistentManager.findByUrl(model.url)
        // Checked again after findByUrl suspends, because updateModel does not take the mutex and
        // may have set the state in the meantime.
        if (modelReady) return@withLock
        if (savedModel != null) {
            stateHolder.updateState(savedModel.toSwitchState(stateHolder), progressSource)
            stateFlow.value = stateHolder.state
        } else {
            // When there is no saved record, awaitJob sets the initial state without saving it.
            awaitJob()
        }
        modelReady = true
    }


    override fun updateModel(model: DownloadModel) {
        // Not under the mutex; it relies on modelReady alone to avoid overwriting a state that is
        // already loaded.
        if (modelReady) return
        stateHolder.updateState(model.toSwitchState(stateHolder), progressSource)
        stateFlow.value = stateHolder.state
        modelReady = true
    }

    override fun isDownloading(): Boolean = stateHolder.isRunning()

    suspend fun persistState() {
        // Writes a model built from the current state, keyed by this task's model.
        config.persistentManager.insert(stateHolder.state.toDownloadModel(model))
    }

    override fun isPaused(): Boolean = stateHolder.state is DownloadState2.Stopped

    override fun observeState(debounceInterval: Long, scope: CoroutineScope?): StateFlow<DownloadState2> {
        // Loads the saved state in the background on the caller's scope, or on the task's scope if
        // none is given, and returns the flow right away. The flow emits the constructor-time
        // state until loading finishes.
        if (!modelReady) {
            (scope ?: coroutineScope).launch { performDownload() }
        }
        return progressFlow2
    }

    override fun getProgress(): Progress = stateHolder.state.progress

    override fun getState(): DownloadState2 = stateHolder.state

    override fun isStarted(): Boolean = stateHolder.isInterruptible()

    override fun isFinished(): Boolean = stateHolder.isStopped

    override fun hasError(): Boolean = stateHolder.isError()

    override fun observeProgress(debounceInterval: Long, enablePersistence: Boolean): Flow<Progress> {
        return super.observeProgress(debounceInterval, enablePersistence)
    }

    override fun isWaiting(): Boolean = stateHolder.isCompleted()

    override suspend fun handleError(throwable: Throwable) {
        val progress = fetchProgress()
        // Wraps the throwable in an Exception with the same message, keeping the original as its
        // cause.
        val errorState = stateHolder.buildErrorState(progress, Exception(throwable.message, throwable))
        stateHolder.updateState(errorState, progressSource)
        stateFlow.value = stateHolder.state
        persistState()
        getStatsRecorder()?.dispatchError(model, progress, throwable)

        DownloadLogger.log("url ${model.url} download task failed.")
        // The error state is saved and reported before remove() runs for retryable failures.
        if (isRetryable(throwable)) {
            remove()
            DownloadLogger.log("fail, reset task, largeFail = ${stateHolder.isRetryLimitReached}, throwable = $throwable")
        }
    }

    override suspend fun awaitJob() {
        val initialState = stateHolder.buildInitialState()
        stateHolder.updateState(initialState, progressSource)
        stateFlow.value = initialState
        DownloadLogger.log("url ${model.url} download task none.")
    }
}
