/*
 * Passes auth and error straight to callback without runMain wrapping, so delivery happens
 * wherever done runs; a null callback drops them.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUploadAuth

class GenLogUploadAuthCallback(val callback: LDCallback<LDUploadAuth>?) :  LDApiCallback<LDUploadAuth>() {
    override fun done(auth: LDUploadAuth?, error: LDException?) {
        callback?.done(auth, error)
    }

}
