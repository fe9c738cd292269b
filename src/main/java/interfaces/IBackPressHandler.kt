package interfaces

/**
 * A screen part that handles the back key itself. Returns true when it did.
 */
interface IBackPressHandler {
    fun onBackPressed(): Boolean
}
