package com.ld.smile.login

/**
 * Whether an email already has an account.
 */
data class LDCheckEmailInfo(val exist: Boolean? = null, val email: String? = null)
