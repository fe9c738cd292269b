/*
 * A shared completion handler that ignores the error it receives.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

internal object UpdatePwdByEmailCompletion: (LDException?) -> Unit {
    override fun invoke(error: LDException?) {
        // Default completion: does nothing
    }
}
