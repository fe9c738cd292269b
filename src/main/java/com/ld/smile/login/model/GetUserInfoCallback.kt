/*
 * Inside runMain, hands info and error to callback as received, with no check that exactly one is
 * set; a null callback ignores them.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUserInfo
import com.ld.smile.util.runMain

class GetUserInfoCallback(val callback: LDCallback<LDUserInfo>?) :
    LDApiCallback<LDUserInfo>() {
    override fun done(info: LDUserInfo?, error: LDException?) {
        runMain {
            callback?.done(info, error)
        }
    }
}
