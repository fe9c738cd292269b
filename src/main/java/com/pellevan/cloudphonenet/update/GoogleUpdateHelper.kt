/*
 * Checks Google Play for a newer build and, when one is available and flexible updates are
 * allowed, starts a flexible in-app update from the top MainActivity. checkAppUpdate creates the
 * AppUpdateManager, requests update info and registers an install listener that calls
 * completeUpdate once the download has finished. The manager and listener are kept in fields so
 * that unregisterInstallListener can later detach the listener from the same manager.
 */
package com.pellevan.cloudphonenet.update

import com.blankj.utilcode.util.ActivityUtils
import com.pellevan.cloudphonenet.MainActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

object GoogleUpdateHelper {

    private const val REQUEST_CODE = 100

    /**
     * Each checkAppUpdate call replaces this field and the listener field, so
     * unregisterInstallListener only removes the most recently registered listener from the most
     * recent manager.
     */
    private var appUpdateManager: AppUpdateManager? = null
    private var listener: InstallStateUpdatedListener? = null

    fun checkAppUpdate() {
        // Only a MainActivity on top of the stack can host the update flow
        val activity: MainActivity? by lazy {
            if (ActivityUtils.getTopActivity() is MainActivity) ActivityUtils.getTopActivity() as MainActivity else null
        }
        val manager =
            AppUpdateManagerFactory.create(activity ?: return).also { appUpdateManager = it }

        val appUpdateInfoTask = manager?.appUpdateInfo

        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                val isFlexibleUpdateAllowed =
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                if (isFlexibleUpdateAllowed) {
                    // Any exception thrown while launching the flow is caught and dropped, so a
                    // failed start leaves the app running without an update prompt.
                    runCatching {
                        appUpdateManager?.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            activity ?: return@addOnSuccessListener,
                            REQUEST_CODE
                        )
                    }
                }
            }
        }

        listener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADING) {
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytesToDownload = state.totalBytesToDownload()
            }

            // After a flexible download finishes, completeUpdate installs it, which restarts the
            // app.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager?.completeUpdate()
            }
        }
        listener?.let { appUpdateManager?.registerListener(it) }
    }

    fun unregisterInstallListener() {
        listener?.let { appUpdateManager?.unregisterListener(it) }
    }
}
