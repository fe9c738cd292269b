/*
 * Hands auth and error directly to callback, with no runMain wrapping, unlike the login callbacks;
 * when callback is null nothing happens.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUploadAuth

class GenProfileImgUploadAuthCallback(val callback: LDCallback<LDUploadAuth>?) :
    LDApiCallback<LDUploadAuth>() {
    override fun done(auth: LDUploadAuth?, error: LDException?) {
        callback?.done(auth, error)
    }
}
