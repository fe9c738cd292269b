/*
 * Builds and tracks APK and plain download tasks, keeps stored install records consistent with the
 * device, and listens for package install broadcasts. Every operation goes through one shared
 * DownloadConfig2. init stores it, and getOrCreateConfig builds a default one on first use if init
 * was never called. Task creation wraps parameters in ApkDownloadTask or NormalDownloadTask on
 * GlobalScope and hands them to that config's taskManager, whose getOrCreate result is what
 * callers receive. Cleanup methods work on persistentManager records, the APK files they point to,
 * and the matching in-memory tasks.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.download2.AppContext
import app.download2.BaseDownloadTask
import app.download2.DownloadConfig
import app.download2.DownloadConfig2
import app.download2.DownloadParam
import app.download2.NormalDownloadTask
import app.download3.DownloadLogger
import app.download3.isPackageEnabled
import com.ld.ldownload.core.ApkDownloadTask
import com.ld.ldownload.core.InstallReceiver
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 下载管理器
 * 应用启动时调用 DownloadManager.init 进行初始化
 */
object DownloadManager {

    /**
     * Stays null until init runs or getOrCreateConfig first builds a default; resetConfig sets it
     * back to null, so the next lookup creates a fresh default config.
     */
    private var config: DownloadConfig2? = null

    // 安装广播接收器
    private var installReceiver: InstallReceiver? = null

    // 全局任务数量 StateFlow
    private val _mutableCountFlow = MutableStateFlow(0)

    /**
     * Read-only view over the same state as _mutableCountFlow, so any value written through
     * getMutableCountFlow is what observers of getCountFlow and observeCount see.
     */
    private val _countFlow = _mutableCountFlow.asStateFlow()

    /**
     * 获取当前任务数量（StateFlow）
     */
    fun getCountFlow(): StateFlow<Int> = _countFlow

    /**
     * 获取可变任务数量（MutableStateFlow）
     */
    fun getMutableCountFlow(): MutableStateFlow<Int> = _mutableCountFlow

    /**
     * 获取当前任务数量
     */
    fun getCurrentCount(): Int = _countFlow.value

    // ==================== APK 任务方法（完整版）====================

    /**
     * 创建 APK 下载任务（完整版，包含所有元数据）
     */
    fun createApkTask(
        url: String,
        packageName: String,
        appName: String? = null,
        avatar: String? = null,
        saveName: String = appName ?: "",
        savePath: String = DownloadConfig.APK_DIR,
        versionName: String? = null,
        extra1: String? = null,
        extra2: String? = null,
        config: DownloadConfig2? = null
    ): DownloadTask {
        // saveName falls back to appName and then to an empty string when neither is given, so a
        // call with only url and packageName gets saveName "".
        val params = ApkTaskParams(
            url = url,
            saveName = saveName,
            saveDir = savePath,
            packageName = packageName,
            appName = appName,
            avatar = avatar,
            versionName = versionName,
            extra1 = extra1,
            extra2 = extra2
        )

        // An explicit config is used only for this task and is never stored globally. A task
        // registered this way lives in that config's taskManager, and findApkTask, which always
        // reads the global config, will not see it.
        val currentConfig = config ?: getOrCreateConfig()

        // Building the task object does not start it; starting happens only through
        // performDownload, as in createAndStartApkTask.
        val task = ApkDownloadTask(
            coroutineScope = GlobalScope,
            param = params,
            config = currentConfig
        )

        // Returns whatever taskManager.getOrCreate hands back, not necessarily the object built
        // above. The hard cast throws ClassCastException if that result is not a DownloadTask.
        return currentConfig.taskManager.getOrCreate(task) as DownloadTask
    }

    /**
     * 创建并立即执行 APK 下载任务
     */
    suspend fun createAndStartApkTask(
        url: String,
        packageName: String,
        appName: String? = null,
        avatar: String? = null,
        saveName: String = appName ?: "",
        saveDir: String = DownloadConfig.APK_DIR,
        versionName: String? = null,
        extra1: String? = null,
        extra2: String? = null,
        config: DownloadConfig2? = null
    ): DownloadTask {
        val task = createApkTask(
            url = url,
            packageName = packageName,
            appName = appName,
            avatar = avatar,
            saveName = saveName,
            savePath = saveDir,
            versionName = versionName,
            extra1 = extra1,
            extra2 = extra2,
            config = config
        )
        // The download is only started when the task is a BaseDownloadTask; otherwise it is
        // returned unstarted. This call suspends until performDownload returns.
        if (task is BaseDownloadTask) {
            task.performDownload()
        }
        return task
    }

    // ==================== 普通任务方法（完整版）====================

    /**
     * 创建普通下载任务（使用 DownloadParam，完整版）
     */
    fun createNormalTask(
        downloadParam: DownloadParam,
        config: DownloadConfig2? = null
    ): DownloadItem {
        // Same config choice as the APK path: an explicit config wins for this call only.
        val currentConfig = config ?: getOrCreateConfig()

        val task = NormalDownloadTask(
            coroutineScope = GlobalScope,
            param = downloadParam,
            config = currentConfig
        )
        // The hard cast throws if the manager's returned object is not a DownloadItem.
        return currentConfig.taskManager.getOrCreate(task) as DownloadItem
    }

    /**
     * 创建普通下载任务（简化版）
     * 使用 url、saveName、savePath 创建 DownloadParam，
     * 将 appName 和 avatar 存入 extra1 和 extra2
     */
    fun createNormalTaskFromUrl(
        url: String,
        saveName: String = "",
        savePath: String = DownloadConfig.APK_DIR,
        appName: String? = null,
        avatar: String? = null,
        config: DownloadConfig2? = null
    ): DownloadItem {
        val params = DownloadParam(
            url = url,
            saveName = saveName,
            savePath = savePath,
            extra1 = appName,  // 应用名存入 extra1
            extra2 = avatar    // 头像存入 extra2
        )
        // The config is resolved after the params are built, and only this call's task manager
        // receives the task.
        val currentConfig = config ?: getOrCreateConfig()

        val task = NormalDownloadTask(
            coroutineScope = GlobalScope,
            param = params,
            config = currentConfig
        )
        return currentConfig.taskManager.getOrCreate(task) as DownloadItem
    }

    /**
     * 创建并立即执行普通下载任务
     */
    suspend fun createAndStartNormalTask(
        url: String,
        saveName: String = "",
        saveDir: String = DownloadConfig.APK_DIR,
        appName: String? = null,
        avatar: String? = null,
        config: DownloadConfig2? = null
    ): DownloadItem {
        val task = createNormalTaskFromUrl(
            url = url,
            saveName = saveName,
            savePath = saveDir,
            appName = appName,
            avatar = avatar,
            config = config
        )
        // Suspends the caller while performDownload runs; non-BaseDownloadTask results come back
        // without being started.
        if (task is BaseDownloadTask) {
            task.performDownload()
        }
        return task
    }

    // ==================== 其他方法 ====================

    /**
     * 根据包名和 URL 查找普通任务
     */
    fun findNormalTask(packageName: String, url: String): DownloadItem? {
        // Performs the same lookup as findApkTask; the safe cast returns null both when nothing
        // matches and when the match is not a DownloadItem.
        return getOrCreateConfig().taskManager.get(packageName, url) as? DownloadItem
    }

    /**
     * 根据包名和 URL 查找 APK 任务
     */
    fun findApkTask(packageName: String, url: String): DownloadTask? {
        // Returns null when no task matches or when the match is not a DownloadTask.
        return getOrCreateConfig().taskManager.get(packageName, url) as? DownloadTask
    }

    /**
     * 获取配置，如果未初始化则自动创建默认配置
     */
    fun getOrCreateConfig(): DownloadConfig2 {
        // Once a config exists, it is returned unchanged, so the logger flag below is only set
        // when a default is created here or in init.
        config?.let { return it }
        val newConfig = DownloadConfig2()  // 自动创建默认配置
        config = newConfig
        // The logger follows the default config's enableLog, the same way init applies the
        // caller's config.
        DownloadLogger.isEnabled = newConfig.enableLog
        DownloadLogger.log("DownloadManager: auto-initialized with default config, log enabled: ${newConfig.enableLog}")
        return newConfig
    }

    /**
     * 获取任务数量 StateFlow（用于观察）
     */
    fun observeCount(): StateFlow<Int> = _countFlow

    /**
     * Calling this before init creates the default config, so it never fails for lack of setup.
     */
    fun getAllTasks(): List<DownloadTask2> {
        return getOrCreateConfig().taskManager.getAll()
    }

    /**
     * Only the config reference is cleared. A receiver registered earlier keeps the taskManager
     * and persistentManager it was constructed with.
     */
    fun resetConfig() {
        config = null
        DownloadLogger.log("DownloadManager: config reset")
    }


    /**
     * 重置任务管理器（支持按条件过滤）
     * @param filter 状态过滤条件，默认接受全部
     */
    suspend fun removeTasksWhere(
        filter: (code: Int) -> Boolean = { _ -> true },
    ) {
        // The filter receives a status code. The default accepts every code, so all tasks are
        // loaded and started.
        getOrCreateConfig().taskManager.loadAndStartTasks(
            GlobalScope,
            getOrCreateConfig(),
            filter
        )
    }

    /**
     * 注册安装广播接收器
     */
    fun registerInstallReceiver() {
        // Any exception is logged and swallowed. Because installReceiver is assigned only after
        // registerReceiver succeeds, a failed attempt leaves it null and a later call tries again.
        try  {
            if (installReceiver == null) {
                // The "package" data scheme is required because package broadcasts carry a
                // package: URI, and a filter without that scheme would not match them.
                val filter = IntentFilter().apply {
                    addAction(Intent.ACTION_PACKAGE_ADDED)
                    addAction(Intent.ACTION_PACKAGE_REPLACED)
                    addAction(Intent.ACTION_PACKAGE_REMOVED)
                    addDataScheme("package")
                }
                val receiver =
                    InstallReceiver(getOrCreateConfig().taskManager, getOrCreateConfig().persistentManager)
                // Relies on AppContext.context already being set, which init does before it calls
                // this method.
                AppContext.context.registerReceiver(receiver, filter)
                installReceiver = receiver
                DownloadLogger.log("DownloadManager: InstallReceiver registered successfully")
            } else {
                DownloadLogger.log("DownloadManager: InstallReceiver already registered, skipping")
            }
        } catch (e: Exception) {
            DownloadLogger.log("DownloadManager: failed to register InstallReceiver - ${e.message}")
        }
    }

    /**
     * 取消注册安装广播接收器
     */
    fun unregisterInstallReceiver() {
        // The field is cleared only after unregisterReceiver succeeds; if that call throws,
        // installReceiver stays set and the error is only logged.
        try {
            installReceiver?.let {
                AppContext.context.unregisterReceiver(it)
                installReceiver = null
                DownloadLogger.log("DownloadManager: InstallReceiver unregistered successfully")
            } ?: run {
                DownloadLogger.log("DownloadManager: InstallReceiver was not registered, skipping unregister")
            }
        } catch (e: Exception) {
            DownloadLogger.log("DownloadManager: failed to unregister InstallReceiver - ${e.message}")
        }
    }

    /**
     * 初始化下载管理器
     */
    fun init(context: Context, globalConfig: DownloadConfig2, initTasks: Boolean = true) {
        // Storing the application context means the stored reference does not depend on the
        // lifecycle of whatever component was passed in.
        AppContext.context = context.applicationContext
        // Replaces any config created earlier by getOrCreateConfig, but tasks already registered
        // in that older config's taskManager stay there.
        config = globalConfig
        DownloadLogger.isEnabled = globalConfig.enableLog
        DownloadLogger.log("DownloadManager: initialized with global config, log enabled: ${globalConfig.enableLog}")
        //注册安装监听
        if (initTasks) {
            // initTasks only controls receiver registration; the record cleanup below is launched
            // either way.
            registerInstallReceiver()
        }
        // Launched without waiting, so init returns before the cleanup has run.
        GlobalScope.launch { checkAndCleanInstalledRecords() }
    }

    /**
     * 检查广播接收器是否已注册
     */
    fun isReceiverRegistered(): Boolean = installReceiver != null

    /**
     * 检查已记录的应用，移除已卸载应用的记录
     */
    suspend fun checkAndCleanInstalledRecords() {
        // A failure anywhere, including in getPending, stops the remaining checks and is only
        // logged.
        try {
            // Only pending records are checked. For example, with three pending records where one
            // package is no longer enabled, exactly one is deleted and cleanedCount ends at 1.
            val pendingTasks = getOrCreateConfig().persistentManager.getPending()
            var cleanedCount = 0

            pendingTasks.forEach { task ->
                val packageName = task.packageName
                // Records without a package name are never removed here.
                if (packageName != null && !packageName.isPackageEnabled()) {
                    // The record is deleted by its tag, not by its package name.
                    getOrCreateConfig().persistentManager.deleteByUrl(task.tag)
                    cleanedCount++
                    DownloadLogger.log("checkAndCleanInstalledRecords: removed uninstalled record for $packageName")
                }
            }

            if (cleanedCount > 0) {
                DownloadLogger.log("checkAndCleanInstalledRecords: cleaned $cleanedCount uninstalled record(s)")
            } else {
                DownloadLogger.log("checkAndCleanInstalledRecords: all installed records are valid")
            }
        } catch (e: Exception) {
            DownloadLogger.log("checkAndCleanInstalledRecords: failed - ${e.message}")
        }
    }

    /**
     * 清空所有已安装/待安装记录
     *
     * 会删除数据库中的记录，同时清理对应的 APK 文件并移除内存中的任务
     */
    suspend fun clearAllInstalledRecords() {
        // An exception outside the per-file block, such as in getPending or deleteAll, skips the
        // rest, including the database wipe.
        try {
            // Files and memory tasks are taken from pending records only, while deleteAll below
            // clears every record.
            val allTasks = getOrCreateConfig().persistentManager.getPending()
            var deletedFiles = 0
            var removedFromMemory = 0

            allTasks.forEach { task ->
                // 删除 APK 文件
                try {
                    val file = File(task.absolutePath)
                    // deletedFiles counts files that existed when checked; the Boolean returned by
                    // delete is ignored.
                    if (file.exists()) {
                        file.delete()
                        deletedFiles++
                        DownloadLogger.log("clearAllInstalledRecords: deleted APK file ${task.fileName}")
                    }
                } catch (e: Exception) {
                    // Catching per file lets one unreadable path be skipped while the loop goes on
                    // with the other records.
                    DownloadLogger.log("clearAllInstalledRecords: failed to delete file ${task.fileName} - ${e.message}")
                }

                // 从任务管理器中移除内存中的任务
                task.packageName?.let { pkg ->
                    val memoryTask = getOrCreateConfig().taskManager.get(pkg)
                    // The in-memory task is looked up by package name alone and removed only when
                    // it is a BaseDownloadTask.
                    if (memoryTask is BaseDownloadTask) {
                        getOrCreateConfig().taskManager.removeTask(memoryTask)
                        removedFromMemory++
                    }
                }
            }

            // 删除数据库中所有记录
            val deletedCount = getOrCreateConfig().persistentManager.deleteAll()

            // The three counts come from different sources: database rows from deleteAll, and
            // files and memory tasks from the loop over pending records.
            DownloadLogger.log("clearAllInstalledRecords: removed $deletedCount record(s) from database, cleaned $deletedFiles file(s), removed $removedFromMemory task(s) from memory")
        } catch (e: Exception) {
            DownloadLogger.log("clearAllInstalledRecords: failed - ${e.message}")
        }
    }

    /**
     * 检查指定 tag 的任务是否存在
     * @param tag 任务标识
     * @return 如果任务存在返回 true，否则返回 false
     */
    fun containsTag(tag: String): Boolean {
        // Also creates the default config when called before init.
        return getOrCreateConfig().taskManager.contains(tag)
    }

    /**
     * 删除指定包名的任务记录
     *
     * 同时删除数据库中的记录和 APK 本地文件
     * @param packageName 要删除的应用包名
     */
    suspend fun deleteInstalledRecord(packageName: String) {
        try {
            // The record is looked up with findByUrl using the package name as the key, and
            // deleteByUrl below uses the same key.
            val task = getOrCreateConfig().persistentManager.findByUrl(packageName)
            // When no record is found, nothing happens at all, so any in-memory task for that
            // package is left in place.
            if (task != null) {
                // 删除 APK 文件
                try {
                    val file = File(task.absolutePath)
                    if (file.exists()) {
                        file.delete()
                        DownloadLogger.log("deleteInstalledRecord: deleted APK file for $packageName")
                    }
                } catch (e: Exception) {
                    DownloadLogger.log("deleteInstalledRecord: failed to delete file - ${e.message}")
                }

                // 从任务管理器中移除内存中的任务
                val memoryTask = getOrCreateConfig().taskManager.get(packageName)
                // Order of removal is file, then memory task, then database row; a failed file
                // delete is logged and does not stop the later steps.
                if (memoryTask is BaseDownloadTask) {
                    getOrCreateConfig().taskManager.removeTask(memoryTask)
                }

                // 删除数据库中的记录
                getOrCreateConfig().persistentManager.deleteByUrl(packageName)
                DownloadLogger.log("deleteInstalledRecord: removed record for $packageName")
            }
        } catch (e: Exception) {
            DownloadLogger.log("deleteInstalledRecord: failed for $packageName - ${e.message}")
        }
    }

    /**
     * 统计符合条件的 APK 任务数量
     * @param predicate 过滤条件，默认统计全部状态
     * @return 符合条件的 APK 任务数量
     */
    fun countApkTasks(predicate: (DownloadState) -> Boolean = { _ -> true }): Int {
        // Only tasks that are DownloadTask instances are counted. For example, two APK tasks and
        // one normal task with the default predicate give 2.
        return getOrCreateConfig().taskManager.getAll()
            .filterIsInstance<DownloadTask>()
            .filter { predicate(it.getState()) }
            .size
    }

    /**
     * 统计符合条件的普通任务数量
     * @param predicate 过滤条件，默认统计全部状态
     * @return 符合条件的普通任务数量
     */
    fun countNormalTasksByState(predicate: (DownloadState2) -> Boolean = { _ -> true }): Int {
        // Counts only NormalDownloadTask instances, checked against their DownloadState2.
        return getOrCreateConfig().taskManager.getAll()
            .filterIsInstance<NormalDownloadTask>()
            .filter { predicate(it.getState()) }
            .size
    }

    /**
     * 从数据库记录重建 APK 任务
     */
    suspend fun loadInstalledTasks(): List<DownloadTask> {
        // Only pending records are rebuilt, and records without a package name are dropped by
        // mapNotNull.
        val apkTasks = DownloadManager.getOrCreateConfig().persistentManager.getPending()

        return apkTasks.mapNotNull { taskInfo ->
            taskInfo.packageName?.let {
                // createApkTask may return a task already held by the task manager, and that
                // existing task is the one updateModel refreshes.
                DownloadManager.createApkTask(
                    url = taskInfo.url,
                    packageName = it,
                    appName = taskInfo.name,
                    avatar = taskInfo.avatar,
                    versionName = taskInfo.versionName,
                    extra1 = taskInfo.extra1,
                    extra2 = taskInfo.extra2
                ).apply {
                    if (this is BaseDownloadTask) {
                        // Applies the stored record's state to the task, so it reflects the
                        // database instead of a fresh task's defaults.
                        updateModel(taskInfo)
                    }
                }
            }

        }
    }

    /**
     * 合并内存中的任务与数据库记录，返回排序后的 APK 任务列表
     */
    suspend fun loadApkTasks(): List<DownloadTask> {
        // Tasks already in memory are merged with tasks rebuilt from every stored record, not only
        // pending ones.
        val apkManagerTasks = DownloadManager.getOrCreateConfig().taskManager.getAll()

        val apkDbTasks = DownloadManager.getOrCreateConfig().persistentManager.getAll()
            .mapNotNull { taskInfo ->
                taskInfo.packageName?.takeIf { taskInfo.status != 0 }?.let {
                    // Records with status 0 or without a package name are skipped. Each remaining
                    // one is started one after another, since performDownload suspends, and is
                    // dropped if it is still waiting afterwards.
                    DownloadManager.createApkTask(
                        url = taskInfo.url,
                        packageName = it,
                        appName = taskInfo.name,
                        avatar = taskInfo.avatar,
                        versionName = taskInfo.versionName
                    ).apply {
                        if (this is BaseDownloadTask) {
                            performDownload()
                        }
                    }.takeIf { !it.isWaiting() }
                }
            }

        // distinct uses equals, so a task returned both from memory and by getOrCreate appears
        // once. For example, memory [A, B] plus rebuilt [B, C] gives [A, B, C] before the type
        // filter, the waiting filter, and TaskComparator ordering.
        return (apkManagerTasks + apkDbTasks)
            .distinct()
            .filterIsInstance<DownloadTask>()
            .filter { !(it.isWaiting()) }
            .sortedWith(TaskComparator())
    }

}
