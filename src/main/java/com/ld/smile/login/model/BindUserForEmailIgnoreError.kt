/*
 * A function that does nothing with its error, matching onCompletion's type, so any result is
 * discarded.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

internal object BindUserForEmailIgnoreError : (LDException?) -> Unit{
    override fun invoke(error: LDException?) {
    }

}
