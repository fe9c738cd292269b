/*
 * Keeps a file-backed list of LDCode tasks, each with an expiry time, acts on incoming task
 * commands, and reports app installs back to the server. handleTask caches tasks for commands 1
 * and 2, then either reports ad info and opens the app or starts a download; command 3 drops the
 * task. After init, an install event whose package matches a cached task of taskType 2 triggers
 * reportTaskCompleted. On success, that removes the task and polls its status, showing a
 * notification when the status is 1. Every read through getCachedTasks first prunes expired tasks
 * and rewrites the file.
 */
package com.ld.common.ldcode

import com.blankj.utilcode.util.AppUtils
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import config.UrlConfig
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.ld.common.R
import com.ld.common.cache.BaseListFileCache
import com.ld.common.cpi.AdShunter
import com.ld.common.cpi.helper.GameHelper
import com.ld.common.event.AppEvent
import com.ld.common.event.AppEventManager
import com.ld.common.event.EventScope
import com.ld.common.event.collectIn
import com.ld.common.ext.toJsonString
import com.ld.common.utils.ApkInstallerReceiver
import com.ld.common.utils.AppLauncher
import com.ld.common.utils.AppNavigator
import com.ld.common.utils.IntentLauncher
import com.ld.common.utils.LogUtils
import com.ld.common.utils.NotificationHelper
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * LDCode 任务管理器
 *
 * 负责管理所有 LDCode 任务，包括：
 * - 任务处理与缓存
 * - 任务状态追踪
 * - 安装事件监听与任务上报
 * - 任务通知推送
 */
object LDCodeTaskManager {

    /**
     * Used by the debug logs; the info and error logs pass the same text as a literal.
     */
    const val TAG = "LDCodeTaskManager"

    /**
     * 任务数据层 - 使用延迟初始化
     */
    val taskModel: LDCodeTaskModel by lazy { LDCodeTaskModel() }

    /**
     * 任务文件缓存 - 使用延迟初始化
     */
    val taskCache: LDCodeTaskFileCache by lazy { LDCodeTaskFileCache() }

    // ==================== 初始化 ====================

    /**
     * 初始化任务管理器
     *
     * 注册安装事件监听和安装接收器
     */
    fun init() {
        // 监听安装事件
        AppEventManager.events
            .collectIn(EventScope, Dispatchers.IO) { event ->
                when (event) {
                    is AppEvent.ApkInstall -> installTaskForPackage(event.packageName)
                    else -> {}
                }
            }

        // 注册安装 Broadcast 接收器
        ContextCompat.registerReceiver(
            Utils.getApp(),
            ApkInstallerReceiver(),
            ApkInstallerReceiver.intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    // ==================== 任务缓存管理 ====================

    /**
     * 从缓存中移除指定任务
     *
     * @param task 要移除的任务
     */
    fun removeTaskFromCache(task: LDCodeTask) {
        // The list comes already pruned of expired tasks, so the save below also persists that
        // pruning.
        val cachedTasks = getCachedTasks()
        // Matches by id rather than equality, so a task rebuilt from new params still removes its
        // cached copy.
        val removed = cachedTasks.removeAll { cacheTask -> task.id == cacheTask.id }
        if (removed) {
            // The file is written only when something was removed; an unknown id leaves the file
            // untouched.
            taskCache.saveItems(cachedTasks)
        }
    }

    /**
     * 获取缓存的任务列表
     *
     * 自动过滤已过期的任务
     *
     * @return 有效的任务列表
     */
    fun getCachedTasks(): MutableList<LDCodeTask> {
        // The cache returns a mutable list, which is filtered in place and returned to the caller.
        val tasks = taskCache.getItems()
        val removed = tasks.removeAll {
            // The current time is read per element; across a short list this differs by at most a
            // few milliseconds.
            val now = System.currentTimeMillis()
            // A null expiry counts as 0, so such a task is always treated as expired and dropped.
            now > (it.expireTimeStamp ?: 0L)
        }
        if (removed) {
            // Saving only on change avoids a file write on every read when nothing has expired.
            taskCache.saveItems(tasks)
        }
        return tasks
    }

    // ==================== 安装事件处理 ====================

    /**
     * 处理安装事件
     *
     * 当应用安装时，查找匹配的任务并上报
     *
     * @param packageName 安装的包名
     */
    private suspend fun installTaskForPackage(packageName: String) {
        // find takes the first task for the package; if that one is not taskType 2, later tasks
        // for the same package are never checked.
        val task = getCachedTasks().find { it.config?.packageName == packageName }
        // The comparison is null-safe, so a missing task or a null taskType simply skips the
        // report.
        if (task?.taskType == 2) {
            reportTaskCompleted(task, "install")
        }
    }

    /**
     * 处理安装事件（备用方法名）
     *
     * 注：与 [installTaskForPackage] 功能相同
     *
     * @param packageName 安装的包名
     */
    private suspend fun installTaskForPackageAlt(packageName: String) {
        val task = getCachedTasks().find { it.config?.packageName == packageName }
        if (task?.taskType == 2) {
            reportTaskCompleted(task, "install")
        }
    }

    // ==================== 任务处理入口 ====================

    /**
     * 处理 Google 广告跳转
     *
     * 获取并上报应用的广告信息，同时打开应用
     *
     * @param context 上下文
     * @param packageName 应用包名
     * @param positionName 广告位名称（可选）
     * @param language 语言（可选）
     */
    fun handleGoogleAd(context: Context, packageName: String, positionName: String?, language: String? = null) {
        // The ad lookup and report run in EventScope, and openApp below does not wait for them.
        EventScope.launch {
            val info = GameHelper.safeGetGameInfo(packageName, language)
            LogUtils.debug(TAG, "adsInfo: ${info?.adsInfo}")
            info?.adsInfo?.let {
                // The ad position is copied onto the ad info before reportUrl, so the report
                // carries where the task came from.
                it.placement = positionName
                AdShunter.reportUrl(it)
            }
        }
        AppNavigator.openApp(context, packageName)
    }

    /**
     * 处理 LDCode 任务
     *
     * 根据指令类型执行相应操作：
     * - 指令 1/2（下载/启动）：添加到缓存，根据跳转类型处理
     * - 指令 3（取消任务）：从缓存中移除
     *
     * @param context 上下文（需要是 ComponentActivity）
     * @param params 任务参数
     */
    fun handleTask(
        context: ComponentActivity,
        params: LDCodeTaskParams,
    ) {
        LogUtils.debug(TAG, "handleTask: ${params.toJsonString()}")

        // A call without a task does nothing for any command.
        val task = params.task ?: return

        when (params.command) {
            // 取消任务
            3 -> removeTaskFromCache(task)
            // 下载或启动任务
            1, 2 -> {
                // 启动任务：满足条件时直接启动应用
                if (params.command == 2) {
                    val config = task.config
                    // For command 2, an installed app is launched and the method returns before
                    // caching, so no task is stored or reported.
                    if (AppUtils.isAppInstalled(config?.packageName)) {
                        AppLauncher.launchApp(config?.packageName)
                        return
                    }
                }

                // 添加任务到缓存（指令 1 或任务不存在时）
                if (params.command == 1 || !getCachedTasks().any { it.id == task.id }) {
                    // Command 1 always refreshes the task; command 2 only adds it when its id is
                    // not cached yet, keeping the old expiry. taskExpireTime is in seconds: 600
                    // gives now + 600000 ms, and null gives now, so the next read drops it.
                    task.expireTimeStamp = System.currentTimeMillis() + (params.taskExpireTime ?: 0L) * 1000L
                    // Removing entries with the same id first keeps one cached entry per id.
                    taskCache.removeMatching { task.id == it.id }
                    taskCache.add(task)
                }

                // 处理任务内容
                val config = task.config ?: return
                // Without a config or package name nothing is opened or downloaded, though the
                // task stays cached.
                val packageName = config.packageName ?: return

                when(config.jumpType){
                    // Only jumpType 1 takes the ad path; any other value, null included, starts a
                    // download.
                    1-> {handleGoogleAd(context, packageName, params.position, task.language)}
                    else-> {
                        // 开始下载
                        LDCodeDownloadManager.downloadApp(context, packageName, params.position, task.language)
                    }
                }
            }
        }
    }

    // ==================== 任务上报 ====================

    /**
     * 查询任务状态
     *
     * 延迟 3 秒后查询，最多查询 2 次
     *
     * @param task 任务
     */
    private suspend fun queryMyTaskStatus(task: LDCodeTask) {
        // 延迟 3 秒后查询
        delay(3000)

        // retry is 0 and then 1, and the delay runs only after the first pass, so the query runs
        // at most twice with one 3 s pause.
        repeat(2) { retry ->
            val response = taskModel.queryMyTaskStatus(task.id)

            if (response.isSuccess()) {
                // A null status is not 0, so it also removes the task, but it shows no
                // notification.
                val status = response.data?.value
                LogUtils.info("LDCodeTaskManager", "LDCode task status query success, taskId = ${task.id}, status = $status")

                // 状态不为 0 时移除任务
                if (status != 0) {
                    // Status 0 leaves the task cached and falls through to the retry below.
                    taskCache.remove(task)

                    // 完成则显示通知
                    if (status == 1) {
                        // The notification is built on the main dispatcher because this runs on
                        // the IO event collector.
                        withContext(Dispatchers.Main) {
                            showTaskNotification(task)
                        }
                    }
                    // Returning exits the whole function, not just the repeat block, so no further
                    // query runs.
                    return
                }
            }

            // 失败重试（最多查询 2 次）
            if (retry + 1 < 2) {
                delay(3000)
            }
        }
    }

    /**
     * 上报任务完成
     *
     * 上报失败时会重试，最多上报 2 次
     *
     * @param task 任务
     * @param scene 任务场景
     */
    private suspend fun reportTaskCompleted(task: LDCodeTask, scene: String) {
        // Missing config values are sent as empty strings rather than skipping the report.
        val packageName = task.config?.packageName ?: ""
        val activityGameType = task.config?.activityGameType ?: ""

        // Same retry scheme as the status query: two attempts with one 3 s pause between them.
        repeat(2) { retry ->
            val response = taskModel.reportTask(
                task.id,
                packageName,
                task.taskType,
                scene,
                activityGameType
            )

            if (response.isSuccess()) {
                LogUtils.info("LDCodeTaskManager", "LDCode task reported success, taskId = ${task.id}")
                // The task is removed once the report succeeds, before the status is known.
                taskCache.remove(task)
                // Polling runs inline, so this call suspends for at least 3 s more before
                // returning.
                queryMyTaskStatus(task)
                return
            } else {
                LogUtils.error(
                    "LDCodeTaskManager",
                    "LDCode task reported failed, taskId = ${task.id}, code = ${response.code}, message = ${response.msg}"
                )
            }

            // 失败重试
            if (retry + 1 < 2) {
                // After the second failure the task stays in the cache, so a later install of the
                // same package reports it again.
                delay(3000)
            }
        }
    }

    /**
     * 显示任务完成通知
     *
     * @param task 任务
     */
    fun showTaskNotification(task: LDCodeTask) {
        // Android 13+ 需要检查通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // On Android 13+ without the permission, the task has already left the cache, so no
            // notification is shown for it.
            LogUtils.error("Notification", "缺少 POST_NOTIFICATIONS 权限")
            return
        }

        // Characters in "/:?&=" stay unescaped, while the other characters of the combined URL,
        // including those of webUrl, are percent-encoded.
        val encodedUrl = Uri.encode(
            "exampleapp://app.example?action=web&type=app&url=${UrlConfig.webUrl()}",
            "/:?&="
        )

        val intent = Intent("android.intent.action.VIEW", Uri.parse(encodedUrl))

        // The title and text come from the current context's resources, and task.id is passed as
        // the last argument.
        NotificationHelper.showNotification(
            Utils.getApp(),
            intent,
            IntentLauncher.getCurrentContext().getString(R.string.common_task_finish_tips),
            IntentLauncher.getCurrentContext().getString(R.string.common_claim_points_reward),
            task.id
        )
    }

    /**
     * LDCode 任务文件缓存
     *
     * 使用文件系统存储任务列表
     */
    class LDCodeTaskFileCache : BaseListFileCache<LDCodeTask>() {
        /**
         * The key and storage location pick which file this list is read from and saved to.
         */
        override fun getKey(): String = "ldCodeTaskCache"
        override fun getStoragePath(): BaseListFileCache.StoragePath = BaseListFileCache.StoragePath.DATA_DATA

        /**
         * The TypeToken keeps the generic List element type, which Gson needs to rebuild
         * LDCodeTask objects from the file.
         */
        override fun getType(): Type = object : TypeToken<List<LDCodeTask>>() {}.type
    }
}
