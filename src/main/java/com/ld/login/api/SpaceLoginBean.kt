/*
 * Holds a nullable user id and space token, both defaulting empty.
 */
package com.ld.login.api

import androidx.annotation.Keep

@Keep
data class SpaceLoginBean(
    var userId: String? = "",
    var spaceToken: String? = ""
)
