/*
 * Carries a command with its task, an expiry time and a position, with named constants for accept,
 * navigate-only and cancel commands.
 */
package com.ld.common.ldcode

import androidx.annotation.Keep

@Keep
data class LDCodeTaskParams(
    val command: Int?,
    val task: LDCodeTask?,
    val taskExpireTime: Long?,
    val position: String?
) {
    companion object {
        const val COMMAND_ACCEPT_TASK = 1
        const val COMMAND_NAVIGATE_ONLY = 2
        const val COMMAND_CANCEL_TASK = 3
    }
}
