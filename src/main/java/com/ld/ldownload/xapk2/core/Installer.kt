/*
 * Installs the APK files of an ApkSource through one PackageInstaller session and passes the
 * outcome to a listener. The constructor registers a receiver for the status broadcast. install
 * writes and commits the session, and the system's reply later reaches that receiver, which turns
 * it into a listener call. release drops the listener and unregisters the receiver.
 */
package com.ld.ldownload.xapk2.core

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Build
import androidx.core.content.ContextCompat
import apksource.ApkSource
import java.io.IOException

/**
 * Installs the APKs of an ApkSource (one APK or the splits of an XAPK) in one PackageInstaller
 * session and reports the session's result to its listener.
 */
class Installer(private val context: Context) {

    interface InstallListener {
        fun onInstallProgress(progress: String?)
        fun onInstallSuccessCallback(packageName: String?)
        fun onInstallFailure(packageName: String?, errorMessage: String?)
        fun onConfirmationRequired(confirmationIntent: Intent)
    }

    private var listener: InstallListener? = null

    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME)
            // A missing status extra counts as failure; every status other than pending user
            // action and success reaches onInstallFailure with the system's message.
            when (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
                // The system wants the user to confirm. The listener must start the given intent,
                // and the final status arrives as a later broadcast.
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    @Suppress("DEPRECATION")
                    val confirmation = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                    if (confirmation != null) listener?.onConfirmationRequired(confirmation)
                }
                PackageInstaller.STATUS_SUCCESS -> listener?.onInstallSuccessCallback(packageName)
                else -> listener?.onInstallFailure(packageName, intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE))
            }
        }
    }

    init {
        // Not exported, so only broadcasts sent on this app's behalf, such as the session's
        // PendingIntent, reach it.
        ContextCompat.registerReceiver(context, statusReceiver, IntentFilter(ACTION_STATUS), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun setListener(listener: InstallListener?) {
        this.listener = listener
    }

    /** Writes every APK into a new session and commits it; the result arrives as a broadcast. */
    fun install(source: ApkSource) {
        source.use {
            val packageInstaller = context.packageManager.packageInstaller
            val sessionId = packageInstaller.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
            packageInstaller.openSession(sessionId).use { session ->
                try {
                    source.apkFiles.forEach { apk ->
                        listener?.onInstallProgress("Writing ${apk.name}")
                        // Each APK becomes a session entry named after its file, written from
                        // offset 0 with its length declared in advance.
                        session.openWrite(apk.name, 0, apk.length()).use { out ->
                            apk.inputStream().use { it.copyTo(out) }
                            session.fsync(out)
                        }
                    }
                } catch (e: IOException) {
                    // A write error discards the session and its partial files; the IOException
                    // then goes to the caller, not to the listener.
                    session.abandon()
                    throw e
                }
                // From Android 12 a PendingIntent must declare whether it is mutable; this one is
                // mutable so the system can add the status extras.
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
                // Using the session id as the request code keeps each session's PendingIntent
                // distinct, and setPackage makes the broadcast explicit so the unexported receiver
                // gets it.
                val status = PendingIntent.getBroadcast(context, sessionId, Intent(ACTION_STATUS).setPackage(context.packageName), flags)
                listener?.onInstallProgress("Installing")
                session.commit(status.intentSender)
            }
        }
    }

    fun release() {
        listener = null
        context.unregisterReceiver(statusReceiver)
    }

    private companion object {
        const val ACTION_STATUS = "com.ld.ldownload.xapk2.INSTALL_STATUS"
    }
}
