/*
 * Inside runMain, passes the list of types and the error to callback unchanged; either can be
 * null, and a null callback discards both.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

class GetBindTypesCallback(val callback: LDCallback<List<String>>?) :  LDApiCallback<List<String>>() {
    override fun done(types: List<String>?, error: LDException?) {
        runMain {
            callback?.done(types, error)
        }
    }
}
