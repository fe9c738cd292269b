/*
 * Decides how an update response is presented, while keeping the shared DialogQueue moving.
 * showUpdate hands optional updates to GoogleUpdateHelper and shows NewUpdateDialogFragment for
 * forced ones. When there is nothing to show or no host, it advances the queue. onDestroy
 * unregisters GoogleUpdateHelper's install listener.
 */
package com.pellevan.cloudphonenet

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.a_2
import com.pellevan.cloudphonenet.dialogqueue.DialogQueue
import com.pellevan.cloudphonenet.update.GoogleUpdateHelper
import com.pellevan.cloudphonenet.view.NewUpdateDialogFragment
import com.ld.common.bean.UpdateRsp
import com.ld.common.interfaces.IAppUpdate

/**
 * 应用更新（显示/销毁）。
 */
object AppUpdateDelegate : IAppUpdate {

    override fun showUpdate(updateRsp: UpdateRsp?) {
        // Without an activity from a_2.P(), no dialog can be shown, so the queue moves on.
        val activity = a_2.P() ?: run { DialogQueue.showNext(); return }
        // A null response, or a version_code of 107 or below, skips straight to the next queued
        // dialog.
        if (updateRsp != null && updateRsp.version_code > 107) {
            if (!updateRsp.isForceModel()) {
                GoogleUpdateHelper.checkAppUpdate()
            } else {
                NewUpdateDialogFragment
                    .newInstance(updateRsp)
                    .setCallback(UpdateDialogListener(updateRsp))
                    .show((activity as? AppCompatActivity)?.supportFragmentManager ?: run { DialogQueue.showNext(); return }, "update")
            }
        } else {
            DialogQueue.showNext()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        GoogleUpdateHelper.unregisterInstallListener()
    }

    private class UpdateDialogListener(
        private val rsp: UpdateRsp,
    ) : NewUpdateDialogFragment.UpdateCallback {
        override fun onConfirm() {
            // After a forced update is confirmed, the queue is not advanced.
            if (!rsp.isForceModel()) DialogQueue.showNext()
        }

        override fun onCancel() {
            DialogQueue.showNext()
        }
    }
}
