package constants

/**
 * Keys of flags kept in the app's key-value store.
 */
object SpKeys {
    const val NEWBIE_REWARD_CLAIMED = "NEWBIE_REWARD_CLAIMED"
    const val KEYBOARD_SWITCH = "KEYBOARD_SWITCH"
    const val READ_MSG_NUM = "READ_MSG_NUM"
    const val MSG_COUNT = "MSG_COUNT"
}
