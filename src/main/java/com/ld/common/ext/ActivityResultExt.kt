/*
 * Registers a start-for-result launcher on an activity and passes the result to the callback only
 * when the result code is RESULT_OK, so cancels and other codes are dropped. Like any result
 * launcher, it must be registered before the activity is started.
 */
package com.ld.common.ext

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.registerOkResultLauncher(
    resultOk: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> {
    // The returned launcher is what callers start with an Intent; the contract hands every result
    // back here.
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.invokeIfResultOk(resultOk)
    }
}

private fun ActivityResult.invokeIfResultOk(
    function: (ActivityResult) -> Unit
) {
    if (resultCode == Activity.RESULT_OK) {
        function.invoke(this)
    }
}
