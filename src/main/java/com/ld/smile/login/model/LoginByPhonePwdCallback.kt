/*
 * Relays user and error to callback inside runMain, without inspecting either value; a null
 * callback leaves the result unused and nothing else runs.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.util.runMain

class LoginByPhonePwdCallback(val callback: LDCallback<LDUser>?) :
    LDApiCallback<LDUser>() {
    override fun done(user: LDUser?, error: LDException?) {
        runMain {
            callback?.done(user, error)
        }
    }
}
