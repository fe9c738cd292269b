/*
 * Shows a blocking region-restricted screen, and the app ends when the user backs out of it. The
 * static start call finishes every activity that ActivityUtils tracks, then launches this screen
 * in a new task, unless this screen is already on top. The view sets a fixed icon and
 * loading-failed text. A multi-click listener on the icon copies the device ID to the clipboard
 * and shows a toast.
 */
package com.ld.common.regioncheck

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ActivityUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.ld.common.R
import com.ld.common.arch.base.android.BaseActivity
import com.ld.common.ext.setMultiClickListener
import com.ld.common.utils.DeviceUtils
import app.view2.ToastUtils2

class RegionRestrictedActivity : BaseActivity<RegionRestrictedViewModel>() {

    companion object {
        fun start(context: Context) {
            // Returns early when ActivityUtils.getTopActivity() already yields this activity, so repeated calls never
            // stack a second copy.
            if(ActivityUtils.getTopActivity() is RegionRestrictedActivity) return
            // Clears the existing activities so that this screen is left alone once it starts.
            ActivityUtils.getActivityList().forEach {
                ActivityUtils.finishActivity(it)
            }
            context.startActivity(Intent(context, RegionRestrictedActivity::class.java).apply {
                // NEW_TASK lets the launch work when the context is not an Activity, such as an
                // application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        private fun showNotice() {
            ClipboardUtils.copyText(DeviceUtils.getDeviceId())
            ToastUtils2.show("! ! !")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_region_restricted
    }

    override fun initView(savedInstanceState: Bundle?) {
        val ivIcon = requireViewById<ImageView>(R.id.iv_icon)
        val tvContent = requireViewById<TextView>(R.id.tv_content)

        ivIcon.setImageResource(R.drawable.common_ic_region_restricted)
        tvContent.text = getText(R.string.common_page_loading_failed)

        // A count of 5 is passed to setMultiClickListener, and its block runs showNotice.
        ivIcon.setMultiClickListener(5) {
            showNotice()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes this task's activities, sends the task to the background and kills the
        // process, so the user cannot return to earlier screens; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 关闭所有页面，退到后台并结束进程
            finishAffinity()
            moveTaskToBack(true)
            android.os.Process.killProcess(android.os.Process.myPid())
            return true  // 阻止默认行为
        }
        return super.onKeyDown(keyCode, event)
    }

}
