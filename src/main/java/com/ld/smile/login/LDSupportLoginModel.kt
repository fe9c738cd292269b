package com.ld.smile.login

/**
 * The sign-in modes the app's configuration offers.
 */
data class LDSupportLoginModel(val loginModes: List<String>? = null)
