/*
 * Carries one integer status field from a response; @Keep stops shrinkers from removing or
 * renaming it.
 */
package com.pellevan.cloudphonenet.api

import androidx.annotation.Keep

@Keep
data class RegistResponse (
    val status: Int
)
