/*
 * Drives one APK download through its lifecycle, keeping the current state in a TaskStateHolder
 * and copying every change into stateFlow so observers see it. The base class calls the lifecycle
 * hooks (openConnection, readResponse, handleResponse, cleanupTask, handleError, awaitJob). Each
 * hook follows the same order: fetch progress, build a state from the holder, set it on the holder
 * with progressSource, push it to stateFlow, then persist it through saveModel. performDownload
 * loads the initial state once, from the installed package or the stored record, and is guarded by
 * mutex and the loaded flag. Observers receive sharedStateFlow, which merges stateFlow with the
 * progress stream.
 */
package com.ld.ldownload.core

import app.download.DownloadState as DownloadState2
import app.download.DownloadTask
import app.download.Progress
import app.download.StateFactory
import app.download.state.toDownloadModel
import app.download.state.toState
import app.download2.BaseDownloadTask
import app.download2.DownloadConfig2
import app.download2.DownloadParam
import app.download2.DownloadTask2
import app.download2.isFinished
import app.download2.isRunning
import app.download2.isPaused
import app.download2.isWaiting
import app.download3.DownloadLogger
import app.download3.canQueryAllPackages
import app.download3.deleteDownloadFiles
import app.download3.installApk
import app.download2.AppContext
import app.download3.isPackageEnabled
import app.download3.isUpdateNeeded
import com.ld.ldownload.database.DownloadModel
import com.ld.ldownload.exception.CheckInstalledErrorPermissionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.runBlocking

/**
 * APK 下载任务实现
 * 使用单一的 TaskStateHolder 管理状态，避免状态冗余和不同步
 */
class ApkDownloadTask(
    coroutineScope: CoroutineScope,
    param: DownloadParam,
    config: DownloadConfig2
) : BaseDownloadTask(coroutineScope, param, config), DownloadTask {
    
    /**
     * Set once the initial state has come from a supplied record, the installed package, the
     * stored record or awaitJob. updateModel and performDownload return early when it is set, so
     * the first source wins.
     */
    private var loaded = false
    // 统一的状态管理器
    private val stateHolder by lazy { TaskStateHolder(packageName = param.packageName) }
    // 状态流（使用现有的，用于 combine）
    private val stateFlow = MutableStateFlow<DownloadState2>(stateHolder.toIdle())
    
    init {
        // Construction throws CheckInstalledErrorPermissionException when canQueryAllPackages() is
        // false, because the state decisions below depend on installed-package checks.
        if (!canQueryAllPackages()) {
            throw CheckInstalledErrorPermissionException()
        }
    }
    
    override fun updateModel(model: DownloadModel) {
        // An externally supplied record is applied only before the task has loaded. After that the
        // call is ignored, so a later record cannot overwrite live state.
        if (loaded) return
        stateHolder.setState(model.toState(stateHolder), progressSource)
        stateFlow.value = stateHolder.getState()
        loaded = true
    }
    
    override suspend fun updateInfo(
        url: String?,
        versionName: String?,
        name: String?,
        avatar: String?,
        extra1: String?,
        extra2: String?
    ): DownloadState2 {
        // Merges the non-null arguments into the model derived from the current state; a null
        // argument keeps the stored value.
        val currentState = stateHolder.getState()
        val model = currentState.toDownloadModel(model)
        val newModel = model.copy(
            url = url ?: model.url,
            versionName = versionName ?: model.versionName,
            name = name ?: model.name,
            avatar = avatar ?: model.avatar,
            extra1 = extra1 ?: model.extra1,
            extra2 = extra2 ?: model.extra2,
        )
        // When no field changed, this returns without writing to storage or touching files.
        if (model == newModel) return stateFlow.value
        // A different url makes the existing download files stale, so they are passed to
        // deleteDownloadFiles before the new record is inserted.
        if (url != null && url != model.url) {
            downloadFile?.deleteDownloadFiles()
        }
        config.persistentManager.insert(newModel)

        // 计算新的状态
        val versionName = versionName ?: model.versionName
        val packageName = this.model.packageName
        // An enabled package whose version needs an update maps to the Removed state from
        // toPaused, and otherwise to Installed from toOpen. A package that is not enabled keeps
        // its current state. Example: installed, versionName given and isUpdateNeeded true gives
        // Removed.
        val newState = if (packageName.isPackageEnabled()) {
            // 已安装，检查是否需要更新
            if (versionName != null && isUpdateNeeded(packageName, versionName)) {
                // 有新版本，需要更新
                stateHolder.toPaused()
            } else {
                // 已安装且无需更新
                stateHolder.toOpen()
            }
        } else {
            stateHolder.getState()
        }

        // 只有当状态真正改变时才更新
        if (stateHolder.getState() != newState) {
            // Only a real change is written to the holder and flow and logged.
            stateHolder.setState(newState, progressSource)
            stateFlow.value = newState
            DownloadLogger.log("updateInfo: updated info for ${this.model.packageName}, new state: ${newState::class.simpleName}")
        }

        return stateFlow.value
    }
    
    /**
     * 未加载时启动加载，返回共享的状态流
     */
    override fun observeState(timeout: Long, scope: CoroutineScope?): StateFlow<DownloadState2> {
        // The first observer starts performDownload in the given scope or the task scope.
        // performDownload rechecks loaded under the mutex, so concurrent observers do not load
        // twice.
        if (!loaded) {
            (scope ?: coroutineScope).launch {
                performDownload()
            }
        }
        return sharedStateFlow
    }
    
    /**
     * Built once on first access and started eagerly in the task scope, so every observeState
     * caller shares one upstream. Each state is paired with the latest progress through
     * StateFactory.withProgress, and the holder's state at creation is the initial value.
     */
    private val sharedStateFlow by lazy {
        combine(stateFlow, super.observeProgress(config.downloadingInterval, false)) { state, progress ->
            StateFactory.withProgress(state, progress)
        }.stateIn(coroutineScope, SharingStarted.Eagerly, stateHolder.getState())
    }
    
    override fun getState(): DownloadState2 {
        return stateHolder.getState()
    }
    
    /**
     * Both progress getters read the progress stored in the holder's state. That value changes
     * only when a hook sets a new state, unlike the stream from observeProgress.
     */
    override fun getCurrentProgress(): Progress {
        return stateHolder.getState().progress
    }

    override fun getProgress(): Progress {
        return stateHolder.getState().progress
    }

    override fun observeProgress(interval: Long, force: Boolean): Flow<Progress> {
        return super.observeProgress(interval, force)
    }
    
    override suspend fun openConnection() {
        val progress = fetchProgress()
        // 判断是恢复还是开始
        val isResume = shouldNotifyProgress(progress)
        val state = stateHolder.toDownloading(progress)
        stateHolder.setState(state, progressSource)
        stateFlow.value = stateHolder.getState()
        // Increments progressFlow so its collectors receive a fresh value when the transfer
        // starts.
        progressFlow.value = progressFlow.value + 1
        saveModel()
        if (isResume) {
            statsRecorder?.dispatchPause(model, progress)
            DownloadLogger.log("url ${model.url} apk task resumed.")
        } else {
            statsRecorder?.dispatchRetry(model, progress)
            DownloadLogger.log("url ${model.url} apk task start.")
        }
        // Progress consumption begins only after the Downloading state is saved and the stats
        // event is sent.
        startProgressConsume()
    }
    
    override suspend fun readResponse() {
        val progress = fetchProgress()
        // Stores the Installed2 state built by toStopped, carrying the fetched progress.
        val state = stateHolder.toStopped(progress)
        stateHolder.setState(state, progressSource)
        stateFlow.value = stateHolder.getState()
        saveModel()
        statsRecorder?.dispatchPause(model, progress)
        DownloadLogger.log("url ${model.url} apk task stopped.")
    }
    
    override suspend fun handleResponse() {
        val progress = fetchProgress()
        val isCompleted = progress.isCompleted
        // A completed transfer becomes the Waiting state from toSucceed, and an incomplete one
        // becomes Installed2 from toStopped. Completion and file-saved stats go out only when
        // completed, with an empty path if downloadFile is null.
        val state = if (isCompleted) {
            stateHolder.toSucceed(progress)
        } else {
            stateHolder.toStopped(progress)
        }
        stateHolder.setState(state, progressSource)
        stateFlow.value = stateHolder.getState()
        saveModel()
        if (isCompleted) {
            val filePath = downloadFile?.absolutePath ?: ""
            statsRecorder?.dispatchComplete(model, progress, filePath)
            statsRecorder?.dispatchFileSaved(model, filePath)
        }
        DownloadLogger.log("url ${model.url} apk task succeed.")
    }
    
    override suspend fun cleanupTask() {
        val progress = fetchProgress()
        // Moves to the Finished state from toWaiting, keeping the fetched progress.
        val state = stateHolder.toWaiting(progress)
        stateHolder.setState(state, progressSource)
        stateFlow.value = stateHolder.getState()
        saveModel()
        DownloadLogger.log("url ${model.url} apk task waiting.")
    }

    override suspend fun handleError(throwable: Throwable) {
        val progress = fetchProgress()
        // The throwable is wrapped in a new Exception that keeps its message and cause, because
        // toFailed takes an Exception.
        val state = stateHolder.toFailed(progress, Exception(throwable.message, throwable))
        stateHolder.setState(state, progressSource)
        stateFlow.value = stateHolder.getState()
        saveModel()
        statsRecorder?.dispatchError(model, progress, throwable)
        DownloadLogger.log("url ${model.url} apk task failed.")
        // remove() runs only when isRetryable accepts the throwable, and only after the Failed
        // state has been saved and reported.
        if (isRetryable(throwable)) {
            remove()
            DownloadLogger.log("fail, reset apk task, largeFail = false, throwable = $throwable")
        }
    }

    override suspend fun awaitJob() {
        // Resets to the Downloading2 state from toNone. performDownload also uses this as its
        // fallback when no stored record exists.
        val state = stateHolder.toNone()
        stateHolder.setState(state, progressSource)
        stateFlow.value = stateHolder.getState()
        DownloadLogger.log("url ${model.url} apk task none.")
        saveModel()
    }
    
    override fun supportsResume(): Boolean {
        // Follows isRunning() of the current state. validateFile checks this first and does
        // nothing when it is false.
        return stateHolder.getState().isRunning()
    }
    
    override suspend fun validateFile() {
        if (!supportsResume()) return
        val state = stateHolder.getState()
        // Only Installed and Waiting states are re-checked; any other state yields null, and
        // nothing is saved.
        val updatedState: DownloadState2? = when (state) {
            is DownloadState2.Installed -> {
                // 校验是否真的已安装应用
                if (!state.packageName.isPackageEnabled()) {
                    // Installed but not enabled: a null or missing file resets to Downloading2 via
                    // toNone. So does incomplete progress whose file length differs from
                    // totalSize, since && binds tighter than ||. Otherwise the state becomes
                    // Waiting from toSucceed with the same progress. Example: totalSize 1000, not
                    // completed, file 800 bytes gives toNone.
                    val file = downloadFile
                    val newState =
                        if (file == null || !file.exists() || !state.progress.isCompleted && file.length() != state.progress.totalSize) {
                            stateHolder.toNone()
                        } else {
                            stateHolder.toSucceed(state.progress)
                        }
                    DownloadLogger.log("State for ${model.url} corrected from Open to ${newState::class.simpleName}: app not installed.")
                    newState
                } else {
                    null
                }
            }

            is DownloadState2.Waiting -> {
                // 应用已安装且无需更新时只记录日志，不改变状态
                val versionName = model.versionName
                // A Waiting state with a non-empty version name, an enabled package and no update
                // needed is left unchanged apart from the log line.
                if (!versionName.isNullOrEmpty() && state.packageName.isPackageEnabled() && !isUpdateNeeded(state.packageName, 
                        model.versionName
                    )
                ) {
                    DownloadLogger.log("State for ${model.url} corrected from Succeed to Open: app already installed.")
                    null
                } else {
                    // 校验 APK 安装包文件是否存在且完整
                    val file = downloadFile
                    // The length is compared only when totalSize is positive, so with a zero total
                    // the file only has to exist. Example: totalSize 0 and an existing file keeps
                    // the state.
                    if (file == null || !file.exists() || state.progress.totalSize > 0L && file.length() != state.progress.totalSize) {
                        val newState = stateHolder.toNone()
                        DownloadLogger.log("State for ${model.url} corrected from Succeed to None: APK file is invalid.")
                        newState
                    } else {
                        null
                    }
                }
            }

            else -> null
        }

        // A corrected state goes through the same setState, flow and save sequence as the
        // lifecycle hooks.
        if (updatedState != null) {
            stateHolder.setState(updatedState, progressSource)
            stateFlow.value = stateHolder.getState()
            saveModel()
        }
    }
    
    override fun allowsRetry(): Boolean {
        return false
    }

    /**
     * These predicates test for the types the holder's factories return. isSucceed matches Waiting
     * from toSucceed, isWaiting matches Finished from toWaiting, and isPaused matches Removed from
     * toPaused.
     */
    override fun isSucceed(): Boolean {
        return stateHolder.getState() is DownloadState2.Waiting
    }

    override fun isWaiting(): Boolean {
        return stateHolder.getState() is DownloadState2.Finished
    }

    override fun isStarted(): Boolean {
        return stateHolder.getState().isPaused()
    }

    override fun isFinished(): Boolean {
        return stateHolder.getState().isFinished()
    }

    override fun hasError(): Boolean {
        return stateHolder.getState() is DownloadState2.Failed
    }
    
    override fun isPaused(): Boolean {
        return stateHolder.getState() is DownloadState2.Removed
    }
    
    override fun isDownloading(): Boolean {
        return stateHolder.getState() is DownloadState2.Downloading
    }

    override fun isInstalled(): Boolean {
        return stateHolder.getState() is DownloadState2.Installed
    }

    override fun onInstallComplete() {
        // Dispatchers.Main.immediate runs the block without re-dispatching when the caller is
        // already on the main thread.
        coroutineScope.launch(Dispatchers.Main.immediate) {
            startInstallCompletionAction()
        }
    }

    override fun checkState() {
        coroutineScope.launch(Dispatchers.Main.immediate) {
            validateFile()
        }
    }

    override fun install() {
        // Does nothing when downloadFile is null.
        downloadFile?.let { AppContext.context.installApk(it) }
    }

    override fun openApk() {
        coroutineScope.launch(Dispatchers.Main.immediate, block = OpenDownloadLambda(this))
    }

    override fun getName(): String? = model.name
    /**
     * Returns uniqueKey(), the same key performDownload passes to findByUrl.
     */
    override fun getPackageName(): String = model.uniqueKey()
    override fun getUrl(): String = model.url
    override fun getVersionName(): String? = model.versionName
    override fun getAvatar(): String? = model.avatar
    
    /**
     * Under mutex, an installed package gets its state from createState with enable forced to
     * true, giving Removed or Installed with no file check. Otherwise the stored record for
     * uniqueKey is restored, or awaitJob resets to Downloading2 and saves it.
     */
    override suspend fun performDownload() = mutex.withLock<Unit> {
        if (loaded) return@withLock
        if (model.packageName.isPackageEnabled()) {
            val state = createState(Progress(), true)
            stateHolder.setState(state, progressSource)
            stateFlow.value = stateHolder.getState()
            loaded = true
            return@withLock
        }
        val downloadModel = config.persistentManager.findByUrl(model.uniqueKey())
        if (downloadModel != null) {
            stateHolder.setState(downloadModel.toState(stateHolder), progressSource)
            stateFlow.value = stateHolder.getState()
        } else {
            awaitJob()
        }
        loaded = true
    }

    /**
     * 将当前状态写入数据库
     */
    private suspend fun saveModel() {
        // A Finished state updates the existing record; every other state is inserted.
        if (stateHolder.getState() is DownloadState2.Finished) {
            config.persistentManager.update(stateHolder.getState().toDownloadModel(model))
        } else {
            config.persistentManager.insert(stateHolder.getState().toDownloadModel(model))
        }
    }
    
    private fun createState(
        progress: Progress,
        enable: Boolean?,
    ): DownloadState2 {
        val packageName = model.packageName
        val versionName = model.versionName
        // 检查应用是否已安装
        val enable = enable ?: packageName.isPackageEnabled()
        val newState = if (!enable) {
            // 未安装 -> Succeed
            stateHolder.toSucceed(progress)
        } else if (versionName != null && isUpdateNeeded(packageName, versionName)) {
            // 已安装但需要更新 -> Paused
            stateHolder.toPaused()
        } else {
            // 已安装且无需更新 -> Open
            stateHolder.toOpen()
        }
        return newState
    }
    
    // ========== 统一的状态管理器 ==========
    
    /**
     * 统一的状态管理器
     * 将 currentState、isRunning、isPaused 等状态统一管理，避免状态冗余和不同步
     */
    class TaskStateHolder(
        val packageName: String
    ) {
        /**
         * Starts as Downloading2 until the task sets a state. The holder has no synchronization of
         * its own, so callers must order their updates.
         */
        private var currentState: DownloadState2 = toNone()


        fun toDownloading(progress: Progress): DownloadState2.Downloading {
            return StateFactory.createDownloading(packageName, progress)
        }

        fun toFailed(
            progress: Progress,
            exception: Exception? = null,
        ): DownloadState2.Failed {
            return StateFactory.createFailed(packageName, progress, exception)
        }


        /**
         * 创建初始状态
         */
        fun toIdle(): DownloadState2.Initializing {
            return StateFactory.createInitializing(packageName)
        }

        fun toNone(): DownloadState2.Downloading2 {
            return DownloadState2.Downloading2(packageName)
        }

        fun toPaused(): DownloadState2.Removed {
            return StateFactory.createRemoved(packageName, Progress())
        }

        fun toOpen(): DownloadState2.Installed {
            return StateFactory.createInstalled(packageName, Progress())
        }
        
        /**
         * 获取当前状态
         */
        fun getState(): DownloadState2 {
            return currentState
        }
        
        /**
         * 更新状态
         */
        fun setState(newState: DownloadState2, downloadTask: DownloadTask2? = null): DownloadState2 {
            currentState = newState
            // After storing the state, a waiting state (per isWaiting()) or an Installed state
            // resets the passed progress source to zero. A null task only changes the state.
            val isWaiting = newState.isWaiting()
            val isOpen = currentState is DownloadState2.Installed
            if (isWaiting || isOpen) {
                // 重置进度源
                downloadTask?.onProgress(0, 0, false)
            }
            return currentState
        }
        
        /**
         * 更新进度（保持当前状态，只更新进度）
         */
        fun updateProgress(newProgress: Progress): DownloadState2 {
            // Keeps the state type and swaps in the new progress through
            // StateFactory.withProgress.
            currentState = StateFactory.withProgress(currentState, newProgress)
            return currentState
        }

        fun toWaiting(progress: Progress = Progress()): DownloadState2.Finished {
            return StateFactory.createFinished(packageName, progress)
        }

        fun toSucceed(progress: Progress): DownloadState2.Waiting {
            return StateFactory.createWaiting(packageName, progress)
        }

        fun toStopped(progress: Progress): DownloadState2.Installed2 {
            // Unlike the other factories, this one constructs Installed2 directly instead of going
            // through StateFactory.
            return DownloadState2.Installed2(packageName, progress)
        }
    }
    
    /**
     * 安装完成后根据应用是否已安装更新状态
     */
    fun startInstallCompletionAction() {
        // Uses the package name held in the current state. If that package is enabled, the state
        // is recomputed with a fresh lookup, the checkpoint store is told the download stopped,
        // and the record is saved by blocking on saveModel.
        val packageName = stateHolder.getState().packageName
        DownloadLogger.log("url ${model.url} apk task update install and open, packageName = $packageName")
        if (packageName.isPackageEnabled()) {
            // 已安装：重新计算状态
            val state = createState(stateHolder.getState().progress, enable = null)
            stateHolder.setState(state, progressSource)
            stateFlow.value = stateHolder.getState()
            checkpointStore?.onDownloadStopped(this)
            runBlocking {
                saveModel()
            }
            return
        }
        // APK 文件存在且下载完整时恢复为 Succeed
        val file = downloadFile
        // For a package that is not enabled, an existing file with completed progress restores the
        // Waiting state without saving. Anything else resets to Downloading2 and saves it,
        // blocking the calling thread until the write finishes.
        if (file != null && file.exists() && stateHolder.getState().progress.isCompleted) {
            val recoveredState = stateHolder.toSucceed(stateHolder.getState().progress)
            stateHolder.setState(recoveredState, progressSource)
            stateFlow.value = stateHolder.getState()
            return
        }
        val noneState = stateHolder.toNone()
        stateHolder.setState(noneState, progressSource)
        stateFlow.value = stateHolder.getState()
        runBlocking {
            saveModel()
        }
    }
}
