/*
 * Checks the Play store for a flexible in-app update from the top activity and either starts the
 * update flow or lets DialogChain move on. The manager and install listener are kept in fields:
 * checkForUpdate sets them, onInstallStateChanged uses the manager to finish a downloaded update,
 * and unregisterInstallListener removes the listener.
 */
package app.update

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import dialog.DialogChain

object AppUpdater {
    /**
     * Request code handed to startUpdateFlowForResult.
     */
    private const val REQUEST_CODE: Int = 100
    private var appUpdateManager: AppUpdateManager? = null
    private var installListener: InstallStateUpdatedListener? = null

    // 检查更新
    fun checkForUpdate() {
        // With no activity on top, nothing happens and DialogChain is not advanced.
        val activity = ActivityUtils.getTopActivity() ?: return
        // Each call creates a new manager and listener and overwrites both fields, so a later
        // unregisterInstallListener removes only the most recent pair.
        appUpdateManager = AppUpdateManagerFactory.create(activity).also { manager ->
            // 检查是否有更新
            manager?.appUpdateInfo?.addOnSuccessListener { info ->
                handleUpdateInfo(activity, info)
            }
            // 注册安装状态监听（用于灵活更新）
            installListener = InstallStateUpdatedListener { state ->
                onInstallStateChanged(state)
            }
            manager?.registerListener(installListener!!)
        }
    }

    private fun handleUpdateInfo(activity: Activity?, info: AppUpdateInfo) {
        // 检查可用更新类型
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            // 灵活更新
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            // If starting the flow fails, the dialog chain moves on. A null activity returns before the flow
            // starts.
            runCatching {
                appUpdateManager?.startUpdateFlowForResult(
                    info,
                    AppUpdateType.FLEXIBLE,
                    activity ?: return,
                    REQUEST_CODE
                )
            }.onFailure {
                DialogChain.proceed()
            }
        } else {
            // Any other case, such as no update or a flexible update not being allowed, goes
            // straight on to the next dialog.
            DialogChain.proceed()
        }
    }

    // 监听安装状态变化（用于灵活更新）
    private fun onInstallStateChanged(state: InstallState) {
        // Only DOWNLOADING and DOWNLOADED are handled; every other status is ignored.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                state.bytesDownloaded()
                state.totalBytesToDownload()
            }

            InstallStatus.DOWNLOADED -> {
                // 下载完成后安装更新
                appUpdateManager?.completeUpdate()
            }
        }
    }

    // 注销安装状态监听
    fun unregisterInstallListener() {
        // Does nothing if checkForUpdate has never created a listener.
        installListener?.let {
            appUpdateManager?.unregisterListener(it)
        }
    }
}
