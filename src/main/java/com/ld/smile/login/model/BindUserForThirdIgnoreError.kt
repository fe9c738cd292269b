/*
 * A function that does nothing, with onCompletion's type, for callers that want errors ignored.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

internal object BindUserForThirdIgnoreError : (LDException?) -> Unit{
    override fun invoke(error: LDException?) {
    }

}
