/*
 * Inside runMain, forwards user and error to callback without inspecting them; both may be null,
 * and a null callback drops the result.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.util.runMain

class LoginByUserNameCallback(val callback: LDCallback<LDUser>?) :
    LDApiCallback<LDUser>() {
    override fun done(user: LDUser?, error: LDException?) {
        runMain {
            callback?.done(user, error)
        }
    }
}
