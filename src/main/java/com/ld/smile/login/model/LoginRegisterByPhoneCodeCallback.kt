/*
 * Adapts an LDApiCallback for a user result to the caller's optional LDCallback, passing user and
 * error unchanged through runMain; a null callback drops the result.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.util.runMain

internal class LoginRegisterByPhoneCodeCallback(val callback : LDCallback<LDUser>?) : LDApiCallback<LDUser>()  {

    override fun done(user: LDUser?, error: LDException?) {
        runMain {
            callback?.done(user, error)
        }
    }
}
