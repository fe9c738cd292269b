/*
 * Implements UpdateDialog by building an AppUpdateDialog from the given bean and showing it
 * through the activity's support fragment manager.
 */
package com.ld.flavor.update

import androidx.appcompat.app.AppCompatActivity
import update.UpdateDialog
import com.ld.common.bean.UpdateBean

/**
 * App升级对话框的启动器。
 */
class UpdateDialogLauncher : UpdateDialog {

    override fun show(activity: AppCompatActivity, bean: UpdateBean) {
        AppUpdateDialog.newInstance(bean).show(activity.supportFragmentManager)
    }
}
