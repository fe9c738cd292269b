package app.download

import app.download2.DownloadParam

/**
 * Parameters of an APK task. The task is keyed by its package name: in the task manager, in
 * findApkTask and as the stored row's tag.
 */
class ApkTaskParams(
    url: String,
    saveName: String,
    saveDir: String,
    packageName: String,
    appName: String?,
    avatar: String?,
    versionName: String?,
    extra1: String?,
    extra2: String?,
) : DownloadParam(url, saveName, saveDir, packageName, appName, avatar, versionName, extra1, extra2) {
    override fun uniqueKey(): String = packageName
}
