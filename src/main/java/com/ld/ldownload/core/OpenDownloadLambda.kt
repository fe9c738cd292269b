/*
 * Suspend block that first calls validateFile on the task, so the state check sees any change that
 * call makes. Only if the state is then Installed does it look up the package's launch intent and
 * start it, recording a finish event first.
 */
package com.ld.ldownload.core

import app.download2.AppContext
import kotlinx.coroutines.CoroutineScope
import app.download.DownloadState
import app.download3.DownloadLogger

/**
 * Validates the task and, if it is in the openable state, launches the installed app.
 */
class OpenDownloadLambda(private val task: ApkDownloadTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        task.validateFile()
        if (task.getState() is DownloadState.Installed) {
            try {
                val packageManager = AppContext.context.packageManager
                val intent = packageManager.getLaunchIntentForPackage(task.model.packageName)
                // A null intent, as the package manager returns when the package has no launch
                // activity, means nothing is recorded or started.
                if (intent != null) {
                    task.statsRecorder?.dispatchFinish(task.model)
                    AppContext.context.startActivity(intent)
                }
            } catch (e: Exception) {
                // ignore
            }
        } else {
            DownloadLogger.log("Cannot open, state is not Open after correction.")
        }
    }
}
