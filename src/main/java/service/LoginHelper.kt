package service

/**
 * The signed-in state as the screens ask for it, and the way to the login screen.
 */
interface LoginHelper {
    fun login()

    fun token(): String

    fun getUid(): String
}
