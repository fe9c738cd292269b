/*
 * Decides whether to show the update dialog for an UpdateBean and keeps the shared DialogChain
 * moving. Every path that shows nothing calls proceed() right away, while a shown dialog leaves
 * proceed() to its listener. A forced update stops the chain on confirm, because onConfirm then
 * skips proceed().
 */
package com.ld.flavor

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.bean.UpdateBean
import com.ld.common.interfaces.IAppUpdate
import com.ld.flavor.update.AppUpdateDialog
import app.update.UpdatePolicy
import dialog.DialogChain

/**
 * 版本信息展示弹窗中转接口
 */
object AppUpdateDelegate : IAppUpdate {
    override fun onUpdate(bean: UpdateBean?) {
        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            // A null bean or a version at or below 132 skips the dialog; for example, version 132
            // proceeds and 133 goes on to the policy check.
            if (bean == null || bean.version <= 132) {
                DialogChain.instance.proceed()
                return
            }

            if (!UpdatePolicy.shouldShowUpdate(bean)) {
                DialogChain.instance.proceed()
                return
            }

            val dialog = AppUpdateDialog.newInstance(bean).setListener(object : AppUpdateDialog.Listener {
                override fun onConfirm() {
                    // 强制更新时不调用DialogChain.proceed()
                    if (!bean.isForce) {
                        DialogChain.instance.proceed()
                    }
                }

                override fun onCancel() {
                    DialogChain.instance.proceed()
                }
            })
            if (activity is AppCompatActivity) {
                dialog.show(activity.supportFragmentManager)
            } else {
                DialogChain.instance.proceed()
            }
        } else {
            DialogChain.instance.proceed()
        }
    }
}
