/*
 * Uploads files to an OSS bucket using temporary STS credentials read from AppConfig through
 * ServiceLocator. A caller gets a client from createOssClient and passes it to createBucket or
 * uploadArticle. Each of those builds a request against the shared bucket name and starts the
 * SDK's asynchronous call, with a private callback class that turns the outcome into the caller's
 * lambda. It then waits for the task to finish, so the calling thread is held until the request
 * completes.
 */
package app.network

import appconfig.AppConfig
import service.ServiceLocator
import android.content.Context
import android.net.Uri
import android.os.Build
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.CannedAccessControlList
import com.alibaba.sdk.android.oss.model.CreateBucketRequest
import com.alibaba.sdk.android.oss.model.CreateBucketResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.ld.common.bean.AliStsBean
import java.io.File

/**
 * 通过 STS 获取临时凭证上传到 OSS
 */
object OssUploader2 {

    /**
     * createBucket and uploadArticle both use this name, so uploads go to the bucket that
     * createBucket makes.
     */
    const val bucketName = "lden"
    const val ossEndpoint = "https://oss-ap-southeast-1.aliyuncs.com"
    const val articlePathPrefix = "ldcloud/article/"
    const val cdnBaseUrl = "https://cdn.example"

    // 使用 STS 凭证的凭证提供器
    private class StsCredentialProvider(
        private val bean: AliStsBean
    ) : OSSFederationCredentialProvider() {
        /**
         * Builds the token from the bean captured at construction, so every request the client
         * signs uses the same four values.
         */
        override fun getFederationToken(): OSSFederationToken {
            return OSSFederationToken(
                bean.AccessKeyId,
                bean.AccessKeySecret,
                bean.SecurityToken,
                bean.Expiration
            )
        }
    }

    /**
     * runCatching swallows any exception from the lookup, and a failed or null result falls back
     * to a bean of empty strings, so missing credentials do not make this method throw.
     */
    fun createOssClient(context: Context): OSSClient {
        // 1. 获取STS凭证
        val bean = runCatching { ServiceLocator.serviceManager.get(AppConfig::class.java).getStsBean() }.getOrNull()
            ?: AliStsBean("", "", "", "") // 兜底，避免崩溃

        // 2. 创建凭证提供器
        val credentialProvider = StsCredentialProvider(bean)

        // 3. 创建OSS客户端
        return OSSClient(context.applicationContext, ossEndpoint, credentialProvider)
    }

    /**
     * 上传进度回调
     */
    private fun onUploadProgress(
        request: PutObjectRequest,
        currentSize: Long,
        totalSize: Long
    ) {
        // 暂不处理上传进度
    }

    /**
     * 创建存储空间
     */
    fun createBucket(oss: OSSClient, onResult: (Boolean) -> Unit)
    {
        // 创建存储空间请求
        val createBucket = CreateBucketRequest(bucketName)
        createBucket.bucketACL = CannedAccessControlList.PublicRead
        // Names the same region as ossEndpoint; the PublicRead ACL lets stored objects be read
        // without signed requests.
        createBucket.locationConstraint = "oss-ap-southeast-1"

        // 调用oss异步创建存储空间方法，设置请求和回调函数
        val task = oss.asyncCreateBucket(createBucket, CreateBucketCallback(onResult))
        // Blocks until the SDK task completes, and CreateBucketCallback passes the outcome to
        // onResult.
        task.waitUntilFinished()
    }

    /**
     * 上传文件到文章目录
     * fileName 文件在oss上的文件名
     */
    fun uploadArticle(oss: OSSClient, fileName: String, filePath: String, onResult: (Boolean, String?) -> Unit)
    {
        // With fileName "a.jpg" the key is "ldcloud/article/a.jpg", and PutObjectCallback reuses
        // the same key to build the returned URL.
        val objectKey = "$articlePathPrefix$fileName"
        // 创建PutObject请求
        val put = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 the request takes a file Uri, and below that the raw path string; both
            // refer to the same local file.
            PutObjectRequest(
                bucketName,
                objectKey,
                Uri.fromFile(File(filePath))
            )
        } else {
            PutObjectRequest(bucketName, objectKey, filePath)
        }

        // 设置进度回调
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
            onUploadProgress(request, currentSize, totalSize)
        }

        // 异步上传
        val task = oss.asyncPutObject(put, PutObjectCallback(objectKey, onResult))
        task.waitUntilFinished()
    }

    /**
     * 创建存储空间回调实现
     */
    private class CreateBucketCallback(private val onResult: (Boolean)->Unit)
        : OSSCompletedCallback<CreateBucketRequest, CreateBucketResult> {
        override fun onSuccess(
            request: CreateBucketRequest,
            result: CreateBucketResult
        ) {
            onResult(true)
        }

        /**
         * The client and service exceptions are dropped, so the caller sees only false and never
         * the cause.
         */
        override fun onFailure(
            request: CreateBucketRequest,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            onResult(false)
        }
    }


    /**
     * 上传信息回调实现
     */
    private class PutObjectCallback(private val objectKey: String, private val onResult: (Boolean, String?)->Unit) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            // For the key "ldcloud/article/a.jpg" on Android, where File.separator is "/", the
            // result is cdnBaseUrl followed by "/ldcloud/article/a.jpg".
            val imageUrl = "$cdnBaseUrl${File.separator}${objectKey}"
            onResult(true, imageUrl)
        }

        override fun onFailure(
            request: PutObjectRequest,
            clientException: com.alibaba.sdk.android.oss.ClientException?,
            serviceException: ServiceException?
        ) {
            onResult(false, null)
        }
    }

}
