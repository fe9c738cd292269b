/*
 * Collects log files for the signed-in user, zips each one into its own folder, and hands the zip
 * (or the raw file if zipping fails) to LogUploader together with the folder and user id. Three
 * entry points cover the SDK's current log file, every file in the cache's ld/sdk/log folder, and
 * every file in the per-user fp/log folder. Each returns at once when UserSession has no user id.
 * Upload results go to per-path callbacks that write debug lines, and the per-user path also
 * deletes logs not dated today after a successful upload.
 */
package app.logreport

import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ZipUtils
import com.ld.common.utils.FileUtils
import com.ld.common.utils.LogUtils
import com.ld.smile.LDSdk
import app.upload.LogUploader
import session.UserSession
import java.io.File

object LogReportHelper {
    private fun onLogUploadSuccess() {
        LogUtils.debug("upload success")
    }

    private fun onLogUploadFail(code: Int) {
        LogUtils.debug("upload fail")
    }

    private fun onLogUploadError(t: Throwable) {
        LogUtils.debug("upload error : $t")
    }

    fun uploadLatestLogFile() {
        val userId = UserSession.userId
        // A null or empty id stops the call before any file is zipped or uploaded.
        if (userId.isNullOrEmpty()) {
            return
        }

        val logFile = LDSdk.getLogFile()
        if (logFile != null) {
            logFile.path?.let { path ->
                val file = File(path)
                val fileName = file.name
                // Stripping the name from the absolute path keeps the trailing separator, so
                // /c/log/app.log gives /c/log/.
                val folderPath = file.absolutePath.removeSuffix(fileName)
                // The zip is written into the same folder, so LogUploader can find it by name
                // under folderPath.
                var uploadFileName = zipLogFile(file)
                // A blank name means zipLogFile caught an exception, so the unzipped file is sent
                // instead.
                if (uploadFileName.isBlank()) {
                    uploadFileName = file.name
                }
                val logUploader =
                    LogUploader(folderPath, uploadFileName, userId)

                logUploader.upload(
                    uploadSuccess = ::onLogUploadSuccess,
                    uploadFail = ::onLogUploadFail,
                    uploadError = ::onLogUploadError
                )

            }
        }
    }

    /**
     * Zips the file next to itself and returns the zip's file name, or "" on failure.
     */
    fun zipLogFile(file: File): String {
        try {
            // The folder is rebuilt the same way callers build theirs, so the returned name
            // resolves against their folder path.
            val folder = file.absolutePath.removeSuffix(file.name)
            val srcPath = folder + file.name
            val desPath = folder + FileUtils.removeExtension(file.name) + ".zip"
            ZipUtils.zipFile(srcPath, desPath)
            // Only the name is returned; callers pair it with their own folder.
            return File(desPath).name
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    private fun onMediaLogUploadSuccess() {
        LogUtils.debug("upload Media-sdk Log success")
    }

    private fun onMediaLogUploadFail(code: Int) {
        LogUtils.debug("upload Media-sdk Log fail")
    }

    private fun onMediaLogUploadError(t: Throwable) {
        LogUtils.debug("upload Media-sdk Log error : $t")
    }

    fun uploadSdkLogs(context: Context) {
        val userId = UserSession.userId
        if (userId.isNullOrEmpty()) {
            return
        }
        val folderPath =
            context.cacheDir.absolutePath + "/ld/sdk/log"
        LogUtils.flush2()
        val fileDir = File(folderPath)
        if (fileDir.exists() && fileDir.isDirectory) {
            val fileList = fileDir.list()
            if (fileList != null) {
                for (fileName in fileList) {
                    val file = File(fileDir, fileName)
                    if (file.isFile) {
                        // Any name containing "zip" is skipped, which keeps zips left by earlier
                        // passes from being zipped and uploaded again.
                        if (file.name.contains("zip")) {
                            continue
                        }
                        // The list was read before this loop, so zips created here are not visited
                        // in the same pass.
                        var uploadFileName = zipLogFile(file)
                        if (uploadFileName.isBlank()) {
                            uploadFileName = file.name
                        }

                        val logUploader =
                            LogUploader(folderPath, uploadFileName, userId)

                        logUploader.upload(
                            uploadSuccess = ::onMediaLogUploadSuccess,
                            uploadFail = ::onMediaLogUploadFail,
                            uploadError = ::onMediaLogUploadError
                        )
                    }
                }
            }
        }
    }

    private fun onCacheUploadError(t: Throwable) {
        LogUtils.debug("upload error : $t")
    }

    private fun onCacheUploadFail(code: Int) {
        LogUtils.debug("upload fail")
    }

    // Deletes the uploaded log unless it belongs to today.
    private fun onCacheFileUploaded(file: File) {
        // runCatching keeps a failed delete from stopping the success log line below.
        runCatching {
            // Today's date as yyyyMMdd; any file whose name contains it is kept because it may
            // still be written to.
            val uploaded = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd")
            if (!file.name.contains(uploaded)) {
                file.delete()
            }
        }
        LogUtils.debug("upload success")
    }

    fun uploadCacheLogs(context: Context) {
        val userId = UserSession.userId
        if (userId.isNullOrEmpty()) {
            return
        }
        // Per-user folder, cacheDir/fp/log/<userId>, so only the current user's logs are read.
        val folderPath =
            context.cacheDir.absolutePath + "/fp/log" + File.separator + userId
        LogUtils.flush2()
        val fileDir = File(folderPath)
        if (fileDir.exists() && fileDir.isDirectory) {
            val fileList = fileDir.list()
            if (fileList != null) {
                for (fileName in fileList) {
                    val file = File(fileDir, fileName)
                    if (file.isFile) {
                        if (file.name.contains("zip")) {
                            continue
                        }
                        var uploadFileName = zipLogFile(file)
                        if (uploadFileName.isBlank()) {
                            uploadFileName = file.name
                        }

                        val logUploader =
                            LogUploader(folderPath, uploadFileName, userId)

                        // The lambda captures the original log, not the zip, so a successful
                        // upload deletes the raw file while the zip stays in the folder.
                        logUploader.upload(
                            uploadSuccess = {
                                onCacheFileUploaded(file)
                            },
                            uploadFail = ::onCacheUploadFail,
                            uploadError = ::onCacheUploadError
                        )
                    }
                }
            }
        }
    }
}
