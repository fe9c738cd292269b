/*
 * Uploads one local file to OSS as an LDUploadAuth describes. The auth's credentials are loaded
 * into a provider held by the single instance, a new client is built for each upload from the
 * auth's endpoint, and the put runs asynchronously with its outcome reported back through runMain.
 */
package com.ld.smile.login.util

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUploadAuth
import com.ld.smile.util.runMain
import java.io.File

/**
 * Puts a file on OSS with the temporary credentials of an [LDUploadAuth]; the callback gets the
 * file's url on the main thread.
 */
class UploadUtils private constructor() {
    private val credentials = OssCredentialsProvider()

    fun upLoadFile(auth: LDUploadAuth, file: File, callback: LDCallback<String>) {
        // The same provider object serves every upload, so each call gives it that upload's
        // credentials before the client is built; missing fields are passed as empty strings.
        credentials.updateOSSFederationToken(
            auth.accessKeyId ?: "", auth.accessKeySecret ?: "", auth.securityToken ?: "", auth.expiration ?: ""
        )
        val client = OSSClient(LDSdk.getApp(), auth.endpoint, credentials)
        val request = PutObjectRequest(auth.bucketName, auth.objectKey, file.absolutePath)
        client.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            // The put result itself is not read: the callback gets auth.url, which is null when
            // the auth carried none.
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                runMain { callback.done(auth.url, null) }
            }

            override fun onFailure(request: PutObjectRequest?, client: ClientException?, service: ServiceException?) {
                // The client-side exception's message is used first, then the service one; with
                // neither, the message reads "upload fail: null".
                runMain { callback.done(null, LDException("upload fail: ${client?.message ?: service?.message}")) }
            }
        })
    }

    companion object {
        /**
         * Created on the first getInstance call; lazy's default mode is synchronized, so only one
         * instance is made.
         */
        private val INSTANCE by lazy { UploadUtils() }

        @JvmStatic
        fun getInstance(): UploadUtils = INSTANCE
    }
}
