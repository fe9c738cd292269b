/*
 * Holds a completion, success flag and error so a later invoke reports null on success, otherwise
 * the stored error.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

internal class VerifyEmailVerifyCodeDone(val onCompletion: (LDException?) -> Unit, val success: Boolean, val error: LDException?) : () -> Unit {
    override fun invoke() {
        // Unlike the callback classes, this calls onCompletion directly without runMain.
        onCompletion(if (success) null else error)
    }
}
