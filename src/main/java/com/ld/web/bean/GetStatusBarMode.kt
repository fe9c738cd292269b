/*
 * Carries one non-null Boolean flag named light for the status bar mode.
 */
package com.ld.web.bean

import androidx.annotation.Keep

@Keep
data class GetStatusBarMode(
    val light: Boolean
)
