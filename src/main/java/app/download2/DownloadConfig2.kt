/*
 * Holds the settings for download tasks as a data class in which every field has a default, and
 * sends the HTTP requests that downloads make. executeRequest merges the fixed customHeader map
 * with the headers for one call. It builds an OkHttp request from them and runs it through the
 * client that httpClientProvider returns, wrapped by Firebase Performance monitoring.
 */
package app.download2

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ld.ldownload.core.DefaultPersistentManager
import com.ld.ldownload.core.TaskScheduler
import callback.DownloadCallbackConfig as CallbackConfig
import download.notification.NotificationConfig
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

/**
 * 下载任务配置。
 */
data class DownloadConfig2(
    //是否不支持range下载
    val disableRangeDownload:Boolean = false,

    /**
     * 总任务管理器，默认是 TaskManager
     */
    val taskManager: TaskScheduler = TaskManager,
    /**
     * 下载队列
     */
    val queue: TaskController = DownloadTaskManager.create(),
    /**
     * 自定义请求头，每次请求都会带上
     */
    val customHeader: Map<String, String> = emptyMap(),
    /**
     * 使用分片方式下载时 每个分片的长度
     */
    val rangeSize: Long = 5 * 1024 * 1024,
    /**
     * 使用分片方式下载时 同时下载的分片数
     */
    val rangeCurrency: Int = 5,
    /**
     * 下载中状态时回调的频率 默认 200
     */
    val downloadingInterval: Long = 200,
    /**
     * 任务分发器
     */
    val dispatcher: TaskFactory = ResponseTaskFactory,
    /**
     * 校验响应结果是否正确
     */
    val validator: ResponseValidator = DefaultResponseValidator,
    /**
     * 提供网络请求使用的 OkHttpClient
     */
    val httpClientProvider: HttpClientProvider = OkHttpProvider.INSTANCE,
    /**
     * 下载记录的持久化管理
     */
    val persistentManager: DownloadDao = DefaultPersistentManager,
    /**
     * 通知配置，默认使用全局默认配置
     */
    val notificationConfig: NotificationConfig = NotificationConfig.getDefaultConfig(),
    /**
     * 是否需要检查网络
     */
    val enableNetworkCheck:Boolean = false,
    /**
     * 网络检查
     */
    val networkChecker: AvailabilityChecker = AlwaysAvailableChecker(),
    /**
     * 错误发生时处理
     */
    val failureHandler: ErrorHandler = NoopErrorHandler(),
    /**
     * 回调统一设置
     */
    val callbackConfig: CallbackConfig? = null,
    val enableLog: Boolean = true,
) {
    suspend fun executeRequest(url: String, headers: Map<String, String>): Response {
        // The per-call headers are put after customHeader, so a per-call value replaces a custom
        // one with the same key: customHeader {A=1} plus headers {A=2} sends A: 2. Map keys are
        // case-sensitive, so "a" and "A" both survive the merge, and Headers.add then sends both.
        val mergedHeaders = LinkedHashMap<String, String>().apply {
            putAll(customHeader)
            putAll(headers)
        }
        val request = Request.Builder()
            .url(url)
            .headers(Headers.Builder().apply {
                // When both maps are empty, the request carries an empty header set.
                mergedHeaders.takeIf { it.isNotEmpty() }?.forEach { (key, value) ->
                    add(key, value)
                }
            }.build())
            .build()
        // The call blocks the calling thread until the response arrives, because nothing here
        // switches dispatchers. It throws IOException when the request fails. The caller receives
        // the open Response and must close it.
        return FirebasePerfOkHttpClient.execute(
            httpClientProvider.provideClient()
                .newCall(request)
        )
    }
}
