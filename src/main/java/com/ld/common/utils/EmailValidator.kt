package com.ld.common.utils

import com.blankj.utilcode.util.RegexUtils

/**
 * Checks an email address the user typed, by the same rule as the login screens.
 */
object EmailValidator {
    @JvmStatic
    fun isValid(email: CharSequence?): Boolean = RegexUtils.isEmail(email)
}
