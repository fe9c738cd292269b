/*
 * A function that does nothing, fitting onCompletion's type, for when errors should be silently
 * dropped.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

internal object ChangeEmailIgnoreError : (LDException?) -> Unit{
    override fun invoke(error: LDException?) {
    }

}
