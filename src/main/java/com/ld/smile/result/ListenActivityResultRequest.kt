/*
 * Starts an activity or intent sender and passes its result code and data to a callback. Each
 * start registers a one-shot launcher under a fresh key, and the callback unregisters that
 * launcher before it delivers the result. The launcher is registered without a lifecycle owner, so
 * a start can happen in any lifecycle state.
 */
package com.ld.smile.result

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts an activity (or an intent sender) from [activity] and hands its result (code and data) to a callback, through
 * the activity's result registry; the request code is only kept for the caller.
 */
class ListenActivityResultRequest(private val activity: FragmentActivity) {

    fun interface OnActivityResultCallBack {
        fun onActivityResult(resultCode: Int, data: Intent?)
    }

    fun startActivity(intent: Intent, requestCode: Int, callback: OnActivityResultCallBack) {
        register(requestCode, ActivityResultContracts.StartActivityForResult(), callback).launch(intent)
    }

    fun startIntentSender(
        intentSender: IntentSender, requestCode: Int, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int,
        extraFlags: Int, options: Bundle?, callback: OnActivityResultCallBack
    ) {
        val request = IntentSenderRequest.Builder(intentSender).setFillInIntent(fillInIntent).setFlags(flagsValues, flagsMask).build()
        register(requestCode, ActivityResultContracts.StartIntentSenderForResult(), callback).launch(request)
    }

    private fun <I> register(
        requestCode: Int, contract: ActivityResultContract<I, ActivityResult>, callback: OnActivityResultCallBack
    ): ActivityResultLauncher<I> {
        // The counter keeps keys unique even when a request code repeats: code 7 on the third
        // registration gives ld_result_7_3.
        val key = "ld_result_${requestCode}_${NEXT_KEY.incrementAndGet()}"
        var launcher: ActivityResultLauncher<I>? = null
        // The lambda reads launcher only when a result arrives, which is after register has
        // returned and the variable is set, so the unregister reaches this launcher.
        launcher = activity.activityResultRegistry.register(key, contract) { result ->
            launcher?.unregister()
            callback.onActivityResult(result.resultCode, result.data)
        }
        return launcher
    }

    private companion object {
        /**
         * Shared by every instance, so keys stay unique across requests and threads.
         */
        val NEXT_KEY = AtomicInteger()
    }
}
