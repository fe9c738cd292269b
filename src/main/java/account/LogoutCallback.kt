package account

/** Signs the user out of the account provider. */
interface LogoutCallback {
    fun logout()
}
