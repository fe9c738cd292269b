/*
 * Starts the two signature demo requests in a singleton coroutine scope on the main dispatcher and
 * logs each response.
 */
package com.ld.network.signdemo

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object SignDemoTest : CoroutineScope {
    private const val TAG = "SighDemoTest"

    /**
     * With SupervisorJob, one failed launch does not cancel the scope, so later runs can still
     * start.
     */
    private val context = SupervisorJob() + Dispatchers.Main

    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * The model is created only when the first run starts.
     */
    private val model: SignDemoModel by lazy { createModel() }

    private fun createModel(): SignDemoModel {
        return SignDemoModel()
    }

    fun runSighTestGet() {
        launch {
            val response = SignDemoTest.model.sighTestGet()
            Log.d(TAG, "response = $response")
        }
    }
    fun runSighTestPost() {
        launch {
            val response = SignDemoTest.model.sighTestPost(1,"VIP","VIP10","are\u0430")
            Log.d(TAG, "response = $response")
        }
    }

}
