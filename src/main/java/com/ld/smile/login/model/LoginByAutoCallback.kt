/*
 * Inside runMain, relays user and error to callback exactly as received, with neither value
 * checked; when callback is null, the result is dropped.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.util.runMain

class LoginByAutoCallback(val callback: LDCallback<LDUser>?) :
    LDApiCallback<LDUser>() {

    override fun done(user: LDUser?, error: LDException?) {
        runMain {
            callback?.done(user, error)
        }
    }
}
