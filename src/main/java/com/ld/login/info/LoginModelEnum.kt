package com.ld.login.info

/**
 * The login way the user picked on the login screens.
 */
enum class LoginModelEnum {
    Google,
    Facebook,
    Line,
    Email
}
