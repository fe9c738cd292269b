/*
 * Downloads an update APK from a URL to a local path with UpdateDownloader and reports back
 * through two LiveData fields: percentages in progress while the transfer runs, then one Boolean
 * in result. A finished file is installed only if it belongs to the running app and has a higher
 * version code; otherwise, and on download errors, result becomes false.
 */
package com.ld.flavor

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.ld.common.utils.ApkInstaller
import com.ld.common.utils.LogUtils.error
import toast.showSnack

/**
 * Apk下载器
 */
class ApkDownloader(
    private val owner: LifecycleOwner,
    private val downloadUrl: String,
    private val apkPath: String
) {
    private val tag = "UpdateHelper"
    /**
     * Written through value, which LiveData allows only on the main thread, so the download
     * callbacks must arrive there.
     */
    val progress = MutableLiveData<Int>()
    val result = MutableLiveData<Boolean>()

    private fun setProgressValue(progressValue: Int) {
        progress.value = progressValue
    }

    private fun installDownloadedApk(file: String) {
        val apkInfo = AppUtils.getApkInfo(this.apkPath)
        error(
            this.tag,
            "downloadApp, apkInfo: " + apkInfo?.versionName + "-" + apkInfo?.versionCode
        )
        // Example: with the app at version code 10, a downloaded APK of the same package at 11 is
        // installed, while 10, or any other package, yields false.
        if (apkInfo != null && apkInfo.packageName == Utils.getApp().packageName
            && apkInfo.versionCode > AppUtils.getAppVersionCode()
        ) {
            // result turns true before install is called, so observers learn of success ahead of
            // the installer.
            result.value = true
            ApkInstaller.getInstance()
                .install(Utils.getApp(), Utils.getApp().packageName, apkPath)
        } else {
            result.value = false
            error("downloadApp, 下载的apk版本小于自身")
        }
    }

    private fun onDownloadFailed(msg: String) {
        error(this.tag, "downloadApp, 失败 msg = $msg")
        result.value = false
        // An empty message still sets false but shows no snack.
        if (!TextUtils.isEmpty(msg)) {
            showSnack(msg)
        }
    }

    fun startDownload() {
        UpdateDownloader.startDownload(
            downloadUrl, apkPath, UpdateDownloader.DownloadCallback(
                onProgress = { progress: Int ->
                    setProgressValue(
                        progress
                    )
                },
                onSuccess = { apkPath: String ->
                    installDownloadedApk(
                        apkPath
                    )
                },
                onError = { msg: String -> onDownloadFailed(msg) }
            )
        )
    }

    fun downloadWithPermission(onThen: () -> Unit, onPermissionDenied: () -> Unit) {
        startDownload()
    }
}
