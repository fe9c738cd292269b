/*
 * Uploads local files to a fixed OSS bucket and reports one result per file. uploadBatch starts a
 * coroutine on a private scope and calls uploadBatchSuspend, which fetches temporary STS
 * credentials through AppCenterModel and builds one OSS client for the whole batch. It then starts
 * one concurrent uploadSingleSuspend per file. uploadSingleSuspend either answers from UploadCache
 * or turns the SDK's callback-based put into a suspending call through UploadCallback. The result
 * list keeps the input order and is passed to onAllResult on a Dispatchers.Default thread.
 */
package com.ld.common.upload

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.ld.common.appcenter.model.AppCenterModel
import com.ld.common.ext.resumeSafely
import com.ld.common.utils.LogUtils
import env.AppEnv
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

object OssUploader {
    const val TAG = "OssUploader"

    const val ENDPOINT = "https://oss-ap-southeast-1.aliyuncs.com"
    const val REGION = "oss-ap-southeast-1"
    const val BUCKET = "ld-global-oss"

    const val RES_BASE_URL = "https://res.ldrescdn.com"

    /**
     * The SupervisorJob keeps one failed batch coroutine from cancelling the scope, so later
     * uploadBatch calls can still launch on it; nothing here ever cancels the scope.
     */
    private val uploadScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    private val appCenterModel: AppCenterModel by lazy {
        AppCenterModel()
    }

    /**
     * The key has the form "clients/ldplayer/log/android/<yyyyMMdd>/<millis><random>.<extension>",
     * and the caller passes the extension without a dot. The random number comes from
     * nextInt(1000, 10000), so it is always four digits between 1000 and 9999.
     */
    fun buildObjectKey(extension: String): String {
        val dateStr = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val timeStamp = System.currentTimeMillis()
        val random = Random.nextInt(1000, 10000)
        return "clients/ldplayer/log/android/$dateStr/${timeStamp}${random}.$extension"
    }

    /**
     * 批量文件上传（阿里云OSS）
     * @param files 文件信息列表（包含objectKey和filePath）
     * @param onAllResult 所有文件上传完成的回调，参数为上传结果列表
     */
    fun uploadBatch(
        context: Context,
        files: List<UploadInfo>,
        onAllResult: ((List<DownloadResult>) -> Unit)? = null
    ) {
        // 启动一个新的协程来执行上传任务
        // 顶级协程使用 SupervisorJob，这样可以隔离异常
        uploadScope.launch {
            // Any exception thrown while fetching the policy or building the client is caught here
            // and turned into one DownloadFailure per input file, so the callback still gets a
            // list the same size as files.
            try {
                val results = uploadBatchSuspend(context, files)
                onAllResult?.invoke(results)
            } catch (e: Exception) {
                LogUtils.error(TAG, "uploadBatch error: ${e.message}")
                onAllResult?.invoke(files.map {
                    DownloadResult.DownloadFailure(
                        it.filePath,
                        e.message ?: "Unknown error"
                    )
                })
            }
        }
    }

    /**
     * 使用协程的suspend函数实现的批量上传
     */
    private suspend fun uploadBatchSuspend(
        context: Context,
        files: List<UploadInfo>
    ): List<DownloadResult> = withContext(Dispatchers.IO) {
        // An empty batch returns before any policy request, so it makes no network call.
        if (files.isEmpty()) return@withContext emptyList()

        // 先获取OSS Policy
        val policyResponse = appCenterModel.getOssPolicy()
        // If the policy call fails or returns null data, every file gets the same failure and no
        // client is created.
        if (policyResponse.isSuccess()
                .not() || policyResponse.data?.let { it } == null
        ) {
            LogUtils.error(
                TAG,
                "uploadBatchSuspend, getOssPolicy failed: getOssPolicy failed"
            )
            return@withContext files.map {
                DownloadResult.DownloadFailure(
                    it.filePath,
                    "getOssPolicy failed"
                )
            }
        }

        // The check above guarantees data is non-null at this point.
        val ossPolicy = policyResponse.data!!

        // 创建OSS客户端
        val credentialProvider = OSSStsTokenCredentialProvider(
            ossPolicy.accessKeyId,
            ossPolicy.accessKeySecret,
            ossPolicy.securityToken
        )
        // The endpoint constant passes through AppEnv.instance.baseUrlFor before use, and the
        // client signs requests with the temporary key, secret and token from the policy.
        val oss = OSSClient(context, AppEnv.instance.baseUrlFor(ENDPOINT), credentialProvider)
        oss.setRegion(REGION)

        // 使用 async 并发执行上传
        val deferredResults = files.map { fileInfo ->
            async {
                uploadSingleSuspend(oss, fileInfo.objectKey, fileInfo.filePath)
            }
        }

        // AwaitAll 等待所有并发任务都完成，并收集结果
        deferredResults.awaitAll()
    }

    /**
     * 单个文件上传，使用suspendCancellableCoroutine实现
     */
    private suspend fun uploadSingleSuspend(
        oss: OSS,
        objectKey: String,
        filePath: String
    ): DownloadResult {
        return suspendCancellableCoroutine { continuation ->
            LogUtils.info(TAG, "uploadSingleSuspend, start: $objectKey, ${filePath}")

            val file = File(filePath)
            // 检查文件是否已经被上传过
            if (UploadCache.isCached(file)) {
                val cachedUrl = UploadCache.getCachedUrl(file)
                LogUtils.info(
                    TAG,
                    "uploadSingleSuspend, file already uploaded: $objectKey, ${filePath}, url=$cachedUrl"
                )
                continuation.resumeSafely(DownloadResult.DownloadSuccess(filePath, cachedUrl ?: ""))
                return@suspendCancellableCoroutine
            }

            val request = PutObjectRequest(BUCKET, objectKey, filePath)

            // The put runs on the SDK's own threads, and the coroutine stays suspended until
            // UploadCallback resumes it.
            oss.asyncPutObject(
                request,
                UploadCallback(objectKey, filePath, continuation, file)
            )
        }
    }

    /**
     * UploadCallback，继承自OSSCompletedCallback，处理上传成功和失败的回调
     */
    class UploadCallback(
        private val objectKey: String,
        private val filePath: String,
        private val cont: CancellableContinuation<DownloadResult>,
        private val file: File
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onFailure(request: PutObjectRequest?, e1: ClientException?, e2: ServiceException?) {
            // The client exception's message takes precedence, then the service exception's, and
            // "UNKNOWN" is used when neither has one.
            val error = e1?.message ?: e2?.message ?: "UNKNOWN"
            LogUtils.info(TAG, "uploadSingleSuspend, failure: $objectKey, $filePath, errorMsg = $error")
            cont.resumeSafely(DownloadResult.DownloadFailure(filePath, error))
        }

        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            // trimEnd removes trailing slashes from the resolved base, so a base ending in "/" and
            // the key "a/b.log" join with a single slash.
            val fileUrl = "${AppEnv.instance.baseUrlFor(RES_BASE_URL).trimEnd('/')}/$objectKey"
            LogUtils.info(TAG, "uploadSingleSuspend, success: $objectKey, $filePath, url=$fileUrl")
            cont.resumeSafely(DownloadResult.DownloadSuccess(filePath, fileUrl))
            // The cache is written after the caller resumes, keyed by the file's path and length
            // at that moment.
            UploadCache.putCache(file, fileUrl)
        }
    }
}
