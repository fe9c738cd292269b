/*
 * Uploads one local file to an OBS bucket as a blocking call, then reports the outcome through the
 * caller's callbacks. The object key comes from uid, sdkMode and the app version name, and the
 * connection settings come from a lazily built UploadConfig. Each upload call creates its own
 * uploader and passes it to UploadReporter at the end.
 */
package com.ld.common.file

import com.blankj.utilcode.util.AppUtils
import com.ld.common.utils.StringCipher
import com.ld.common.utils.UploadReporter
import com.obs.services.exception.ObsException
import h9.j_2
import java.io.File

/**
 *  @Description  本地同步文件上传到obs
 */
class SyncUpload(
    private val localPath: String,
    private val fileName: String,
    private val uid: String = "",
    private val sdkMode: Boolean = false
) {

    /**
     * Built on the first upload of this instance and reused after that; the key fields pass
     * through StringCipher.decode.
     */
    private val obsParams by lazy {
        UploadConfig().apply {
            accessKey = StringCipher.decode("YOZ0URJZXSAOOS568YSO")
            secretKey = StringCipher.decode("ZVxkxWlz6jmokgEAJ4Eam4u7MJOIbzNUvCj8X9EC")
            endPoint = "obs.ap-southeast-3.myhuaweicloud.com"
            bucketName = "example-bucket"
        }
    }


    /**
     * 阻塞性质 上传 会挂起等待上传成功 然后再执行回调
    localPath：文件本地路径
    fileName：文件名称
    onSuccess：上传成功
    onProgress：上传未成功时返回的状态码
    onError：错误回调
     */
    fun upload(
        onSuccess: () -> Unit,
        onProgress: ((status: Int) -> Unit)? = null,
        onError: ((throwable: Throwable) -> Unit)? = null
    ) {
        val uploader = j_2(obsParams.accessKey, obsParams.secretKey, obsParams.endPoint)
        runCatching {
            val file = File(localPath, fileName)
            // Object key layout: with empty uid and sdkMode false it is
            // "client-log/pellevan/<fileName>", with uid "42" it is
            // "client-log/pellevan/42/<fileName>".
            val path =
                if (uid.isEmpty()) {
                    if (sdkMode) {
                        "client-log/pellevan/sdk_" + AppUtils.getAppVersionName() + "/" + fileName
                    } else {
                        "client-log/pellevan/" + fileName
                    }
                } else {
                    // sdkMode adds a folder named sdk_ plus the app version name, so uid 42 gives
                    // client-log/pellevan/42/sdk_<version>/<fileName>; File.separator is "/" on
                    // Android.
                    if (sdkMode) {
                        "client-log/pellevan" + File.separator + uid + "/sdk_" + AppUtils.getAppVersionName() + "/" + fileName
                    } else {
                        "client-log/pellevan" + File.separator + uid + "/" + fileName
                    }
                }

            val response = uploader.U(
                obsParams.bucketName,
                path,
                file,
            )
            // Only status 200 counts as success; any other code goes to onProgress and is dropped
            // when that callback is null.
            if (response.e() == 200) {
                onSuccess()
            } else {
                onProgress?.invoke(response.e())
            }
        }.getOrElse {
            // This block also catches exceptions thrown by onSuccess or onProgress, because they
            // run inside runCatching. Only an ObsException reaches UploadReporter, and onError
            // runs in both cases.
            when (it) {
                is ObsException -> {
                    UploadReporter.getInstance()?.reportObsException(it)
                }

                else -> {
                    it.printStackTrace()
                }
            }
            onError?.invoke(it)
        }

        // Runs after success, a non-200 status and caught failures alike.
        UploadReporter.getInstance()?.onUploadFinished(uploader)
    }


}
