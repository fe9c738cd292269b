/*
 * Captures a callback with a fixed user and error; invoking this no-argument function delivers
 * that pair, or nothing when callback is null.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser

internal class LoginRegisterByEmailCodeDone(
    val callback: LDCallback<LDUser>?,
    val user: LDUser?,
    val error: LDException?
) : () -> Unit {
    override fun invoke() {
        callback?.done(user, error)
    }

}
