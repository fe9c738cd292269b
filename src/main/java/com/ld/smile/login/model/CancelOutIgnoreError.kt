/*
 * A function that does nothing, typed like onCompletion, so its error argument is simply dropped.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

internal object CancelOutIgnoreError : (LDException?) -> Unit{
    override fun invoke(error: LDException?) {
    }

}
