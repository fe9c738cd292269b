/*
 * Hosts the system app picker inside an invisible activity. start() launches it from any context,
 * onCreate makes its window transparent and touch-through and opens the picker at once, and
 * onActivityResult passes the chosen app's package name to AutoClickerService.addLauncherClick.
 * The activity finishes after every result, whether the user picked an app or cancelled.
 */
package com.dalmeren.auto.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.dalmeren.auto.core.AutoClickerService
import com.ld.smile.util.LDLog
import rf.ExposedApi

class AutoLaunchPickerActivity : Activity() {
    companion object {
        const val TAG = "AutoLaunchPickerActivity"
        const val REQUEST_CODE_PICK = 1000

        @JvmStatic
        @ExposedApi
        fun start(context: Context) {
            val intent =
                Intent(
                    context,
                    AutoLaunchPickerActivity::class.java,
                )
            // Android requires NEW_TASK when startActivity is called from a context that is not an
            // Activity, such as a service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    fun startAppPicker() {
        LDLog.i("AutoLaunchPickerActivity startAppPicker")
        // PICK_ACTIVITY shows the activities that match the query intent passed in EXTRA_INTENT,
        // here every launcher entry point. The returned intent's component names the chosen
        // activity.
        val pickIntent = Intent("android.intent.action.PICK_ACTIVITY")
        val queryIntent = Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER")
        pickIntent.putExtra("android.intent.extra.INTENT", queryIntent)
        startActivityForResult(pickIntent, REQUEST_CODE_PICK)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        LDLog.i("AutoLaunchPickerActivity onActivityResult")
        // On cancel the result is not RESULT_OK and data may be null, so nothing is added.
        if (requestCode == REQUEST_CODE_PICK && resultCode == RESULT_OK && data != null) {
            data.component?.packageName?.let {
                AutoClickerService.addLauncherClick(it)
            }
        }
        // Called on every path so the invisible activity never stays on top after the picker
        // closes.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LDLog.i("AutoLaunchPickerActivity onCreate")
        // Must run before any content is attached; no layout is ever set, so the window stays
        // empty.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.apply {
            // NOT_TOUCHABLE lets touches pass through this invisible window instead of being
            // swallowed by it.
            addFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setFormat(PixelFormat.TRANSLUCENT)
        }
        startAppPicker()
    }

    override fun onDestroy() {
        super.onDestroy()
        LDLog.i("AutoLaunchPickerActivity onDestroy")
    }
}
