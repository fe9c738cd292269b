/*
 * Base for a download task that runs on a supplied coroutine scope, with subclasses supplying the
 * transfer, validation, error handling and cleanup. start() registers the task and launches a run
 * job that performs the download and validates the file, then either reports the saved file or
 * cleans up and takes the task off the queue. Progress comes from fetchProgress, which prefers an
 * attached ProgressListener over the subclass's own figure. It is pushed to flows and to a weakly
 * held StateUpdater under a time throttle. remove() and execute() both tear a task down: they
 * cancel its jobs, drop it from the task manager, and delete its files and its persisted record.
 */
package app.download2

import app.download.DownloadTask2
import app.download.Progress
import app.download3.DownloadLogger
import app.download3.deleteDownloadFiles
import callback.CallbackDispatcher
import com.ld.ldownload.database.DownloadModel
import com.ld.ldownload.exception.DownloadOutOfSpaceException
import com.ld.ldownload.exception.TmpFileErrorException
import download.notification.NotificationIntegration
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.channelFlow
import kotlin.jvm.internal.Ref
import com.ld.ldownload.core.ProgressCollectorLambda
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.ld.ldownload.core.DownloadCancelJob
import com.ld.ldownload.core.DownloadRequestJob

abstract class BaseDownloadTask(
    internal val coroutineScope: CoroutineScope,
    param: DownloadParam,
    config: DownloadConfig2,
) : DownloadTask2 {
    private val scope = coroutineScope
    private val taskModel = param
    internal val config = config

    /**
     * Each new value restarts the polling loop in observeProgress, because flatMapLatest cancels
     * the previous inner flow.
     */
    internal val progressFlow = MutableStateFlow(0)

    // 回调统计
    internal val statsRecorder = config.callbackConfig?.let { cfg -> CallbackDispatcher(cfg) }

    // 互斥锁
    internal val mutex = Mutex()

    // 进度更新监听器（弱引用避免泄漏）
    private var listenerRef: WeakReference<StateUpdater>? = null

    // 进度通知间隔控制
    private var lastNotifyTime: Long = 0

    /**
     * Created in init only when notifications are enabled, otherwise null until setCheckpointStore
     * assigns one; every use goes through ?. so a null store just skips notification.
     */
    internal var checkpointStore: NotificationIntegration? = null

    /**
     * Job running DownloadRequestJob; startIfIdle checks its isActive to avoid a second concurrent
     * request, and startProgressConsume ties its consumer's lifetime to it.
     */
    internal var downloadJob: Job? = null

    // 进度是否已就绪
    private var progressReady = false

    /**
     * Job launched by start(); it is replaced inside synchronized(this) and cancelled first in
     * execute().
     */
    private var runJob: Job? = null
    internal var progressSource: ProgressListener? = null

    /**
     * Reads AppContext.context, so that lateinit must already be assigned when a task with
     * notifications enabled is constructed, or construction throws.
     */
    init {
        if (config.notificationConfig.enabled) {
            checkpointStore = NotificationIntegration(AppContext.context, config.notificationConfig)
        }
    }

    // 协程异常处理器（统一处理）
    private val exceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        // Cancellation is how jobs stop here, so it is neither logged nor passed to handleError;
        // any other failure is logged and handleError runs in a new coroutine on the task scope.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is CancellationException) {
                DownloadLogger.log(exception)
                scope.launch {
                    handleError(exception)
                }
            }
        }
    }

    /**
     * 计算当前进度（子类实现）
     */
    internal abstract fun getCurrentProgress(): Progress

    fun setProgressSource(source: ProgressListener?) {
        this.progressSource = source
    }

    /**
     * False until markProgressReady has been called, and also while nothing has been downloaded,
     * so a zero-byte progress never qualifies.
     */
    fun shouldNotifyProgress(currentProgress: Progress): Boolean = progressReady && currentProgress.downloadSize > 0

    /**
     * 设置进度监听器
     */
    fun setListener(listener: StateUpdater) {
        // The weak reference does not keep the listener alive; once it is collected,
        // notifyListener returns early.
        this.listenerRef = WeakReference(listener)
    }

    fun getProgressFlow(): MutableStateFlow<Int> = progressFlow

    fun getProgressSource(): ProgressListener? = progressSource

    fun markProgressReady() {
        progressReady = true
    }

    fun getStatsRecorder(): CallbackDispatcher? = statsRecorder

    fun getConfig(): DownloadConfig2 = config

    fun getCoroutineScope(): CoroutineScope = scope

    fun getCheckpointStore(): NotificationIntegration? = checkpointStore

    fun setCheckpointStore(store: NotificationIntegration?) {
        this.checkpointStore = store
    }

    /**
     * 清除监听器
     */
    fun clearListener() {
        listenerRef = null
    }

    /**
     * 获取下载文件（文件名或保存路径为空时返回 null）
     */
    override fun getDownloadFile(): File? {
        // Both parts must be non-empty; e.g. savePath "/data/dl" with an empty saveName gives
        // null, so the callers that delete files skip that step.
        if (getModel().saveName.isNotEmpty() && getModel().savePath.isNotEmpty()) {
            return File(getModel().savePath, getModel().saveName)
        }
        return null
    }

    // === DownloadTask 接口实现 ===

    override fun getProgress(): Progress = getCurrentProgress()

    override fun getModel(): DownloadParam = taskModel

    override fun getDownloadId(): String? = getModel().downloadId

    override fun getUrl2(): String? = getModel().url

    override fun observeProgress(interval: Long, chunked: Boolean): Flow<Progress> {

        // The inner flow never ends on its own; it stops only when the collector is cancelled or
        // progressFlow emits again, which starts a fresh loop.
        return progressFlow.flatMapLatest {
            flow {
                while (true) {
                    val progress = fetchProgress()
                    emit(progress)
                    if (chunked) {
                        // Only a chunked observer also feeds the throttled listener; otherwise
                        // callers get the flow alone.
                        notifyListener(progress)
                    }
                    delay(interval)
                }
            }
        }
    }

    override fun remove() {
        scope.launch {
            // 1. 停止任务
            stop()
            // stop() only launches the cancel job, so this short delay gives it a chance to run
            // before downloadJob is cancelled and awaited.
            delay(200)
            downloadJob?.cancel()
            // Joining makes sure the request coroutine has finished before its task record, files
            // and database row are removed below.
            downloadJob?.join()
            // 2. 移除任务记录
            config.taskManager.removeTask(this@BaseDownloadTask)

            // 3. 删除下载文件
            getDownloadFile()?.deleteDownloadFiles()


            // 4. 清除缓存
            progressSource?.onProgress(0, 0,   false)
            // 5. 删除数据库记录
            config.persistentManager.deleteByUrl(getModel().uniqueKey())
        }
    }

    /**
     * 启动下载（如果未启动）
     */
    internal suspend fun startIfIdle() {
        // A running request makes this a no-op, so repeated calls do not start parallel transfers.
        if (downloadJob?.isActive == true) {
            return
        }
        // The id is assigned once and kept on the model, so a task started again reuses it.
        if (getModel().downloadId.isEmpty()) {
            getModel().downloadId = generateId()
            DownloadLogger.log("Assigned new download_id: ${getModel().downloadId} for URL: ${getModel().url}")
        }
        // 开启下载JOB
        downloadJob?.cancel()
        // Runs on IO with exceptionHandler, so failures reach handleError; the join below makes
        // this function suspend until the request ends.
        downloadJob = scope.launch(exceptionHandler + Dispatchers.IO) {
            DownloadRequestJob(this)
        }
        downloadJob?.join()
    }

    override fun start() {
        config.taskManager.getOrCreate(this@BaseDownloadTask)
        // Serialised so that concurrent start calls leave exactly one runJob. The stored state is
        // loaded and the waiting state set before the task queues, so neither lands on a running
        // download.
        synchronized(this) {
            runJob?.cancel()
            runJob = scope.launch {
                performDownload()
                // A task whose file is complete is not fetched again: its saved file is handed on, as completion hands it.
                validateFile()
                // The success check applies only when the task also implements
                // app.download.DownloadTask; for other subclasses the cast gives null and control
                // falls through to cleanup.
                if ((this@BaseDownloadTask as? app.download.DownloadTask)?.isSucceed() == true) {
                    statsRecorder?.dispatchFileSaved(getModel(), getDownloadFile()?.absolutePath ?: "")
                    return@launch
                }
                // Reached on every outcome other than success, after which the task is taken off
                // the queue.
                cleanupTask()
                config.queue.stop(this@BaseDownloadTask)
            }
        }
    }

    // 停止下载
    override fun stop() {
        // 停止下载, 具体操作由子类实现
        if (isStarted()) {
            // A task that was never started has nothing to cancel, so the call does nothing for
            // it.
            scope.launch { DownloadCancelJob() }
        }
    }

    // 停止并清理任务
    override suspend fun execute() {
        // 1) 先停任务
        runJob?.cancel()
        // Waits for the cancelled run to wind down, so the notifications and cleanup below do not
        // race with performDownload.
        awaitJob()

        // 2) 回调统计
        statsRecorder?.dispatchStart(getModel())

        // 3) 通知处理
        checkpointStore?.onDownloadStopped(this)

        // Holding the mutex keeps this teardown from interleaving with other holders of the same
        // lock; the job is cancelled and joined before files and the record are deleted.
        mutex.withLock {
            config.queue.start(this@BaseDownloadTask)
            downloadJob?.cancel()
            downloadJob?.join()
            downloadJob = null
            config.taskManager.removeTask(this@BaseDownloadTask)

            getDownloadFile()?.deleteDownloadFiles()

            // Resets the attached listener's counters to zero, so a later poll does not report
            // stale progress.
            progressSource?.onProgress(0, 0, false)

            val cfg = config.persistentManager
            cfg.deleteByUrl(getModel().uniqueKey())
        }
    }

    // 是否需要重试
    protected fun isRetryable(e: Throwable): Boolean = allowsRetry() || e is TmpFileErrorException || e is DownloadOutOfSpaceException

    /**
     * 统一进度通知方法（带频率控制）
     * @param progress 进度信息
     */
    protected suspend fun notifyListener(progress: Progress) {
        // A missing or collected listener ends the call before any throttle state changes.
        val listener = listenerRef?.get() ?: return
        val interval = config.notificationConfig.progressUpdateInterval
        val currentTime = System.currentTimeMillis()

        // 频率控制：避免过于频繁的更新
        if (currentTime - lastNotifyTime < interval && !progress.isCompleted) {
            return
        }
        // Only a delivered update moves the throttle window; with a 500 ms interval, updates at 0,
        // 300 and 600 ms deliver at 0 and 600, while a completed progress always goes through.
        lastNotifyTime = currentTime

        val url = getModel().downloadId
        // Falls back from the model name to saveName, to the URL's last path segment, then to a
        // fixed label; e.g. a null name, empty saveName and a URL ending in "/a.apk" give "a.apk".
        val name = getModel().name ?: getModel().saveName.ifEmpty { getModel().url.substringAfterLast('/') }.ifEmpty { "未知文件" }

        try {
            listener.updateState(url, name, progress)
        } catch (e: Exception) {
            DownloadLogger.log("Progress listener notification failed: ${e.message}")
            // A listener that throws once is dropped, so later progress is not sent to it.
            listenerRef = null
        }
    }

    /**
     * Polls the progress while the download job runs, passing it to the callback
     * (ProgressCollectorLambda) and to the notification listener.
     */
    internal fun startProgressConsume() {
        val consumer = scope.launch {
            channelFlow(ProgressCollectorLambda(this@BaseDownloadTask, Ref.BooleanRef(), false, config.downloadingInterval))
                .collect { notifyListener(it) }
        }
        // The consumer is cancelled when the download job completes, whether it succeeded, failed
        // or was cancelled.
        downloadJob?.invokeOnCompletion { consumer.cancel() }
    }

    /**
     * Falls back to the subclass figure when no source is attached or the source returns null.
     */
    internal suspend fun fetchProgress(): Progress = progressSource?.fetchInfo() ?: getCurrentProgress()

    internal abstract suspend fun openConnection()

    internal abstract suspend fun readResponse()

    internal abstract suspend fun handleResponse()

    protected abstract suspend fun cleanupTask()

    abstract override fun isDownloading(): Boolean
    abstract override fun isPaused(): Boolean
    abstract override fun isStarted(): Boolean
    abstract override fun isFinished(): Boolean
    abstract override fun hasError(): Boolean
    abstract override fun isWaiting(): Boolean

    // 子类必须实现：是否支持断点续传
    abstract fun supportsResume(): Boolean

    // 子类必须实现：最终文件校验
    internal abstract suspend fun validateFile()

    // 子类必须实现：是否允许重试
    abstract fun allowsRetry(): Boolean



    abstract suspend fun performDownload()

    // 子类必须实现：处理错误
    internal abstract suspend fun handleError(e: Throwable)

    abstract override fun updateModel(model: DownloadModel)

    protected abstract suspend fun awaitJob()

    companion object {
        /**
         * 生成下载ID
         * 格式：时间戳_UUID前8位
         */
        fun generateId(): String {
            val timestamp = System.currentTimeMillis()
            // The result is the millisecond timestamp, an underscore and the first 8 characters of
            // a random UUID, which form its first hex group.
            val uuid = UUID.randomUUID().toString().substring(0, 8)
            return "${timestamp}_$uuid"
        }
    }
}
