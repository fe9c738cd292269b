/*
 * Inside runMain, passes user and error on to callback unchanged, either possibly null; a null
 * callback means the result is quietly discarded.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.util.runMain

class LoginByEmailPwdCallback(val callback: LDCallback<LDUser>?) :
    LDApiCallback<LDUser>() {
    override fun done(user: LDUser?, error: LDException?) {
        runMain {
            callback?.done(user, error)
        }
    }
}
