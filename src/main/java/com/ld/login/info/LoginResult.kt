/*
 * Holds a login outcome as a user and a space login bean, both nullable.
 */
package com.ld.login.info

import androidx.annotation.Keep
import com.ld.login.api.SpaceLoginBean
import com.ld.smile.login.LDUser

@Keep
data class LoginResult(val user: LDUser?, val spaceLoginBean: SpaceLoginBean?)
