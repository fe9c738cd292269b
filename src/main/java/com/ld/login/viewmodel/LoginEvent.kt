package com.ld.login.viewmodel

/**
 * What the login view model tells its screens once a call is over.
 */
sealed class LoginEvent {
    /** A login is over; success means the session is held and the screen may close. */
    data class LoadingEvent(val success: Boolean) : LoginEvent() {
        fun shouldDismiss(): Boolean = success
    }

    data class SendEmailResultEvent(val success: Boolean) : LoginEvent()

    data class UpdatePwdResultEvent(val success: Boolean) : LoginEvent()
}
