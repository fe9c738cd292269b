package service

/**
 * Whether orders are refreshed after login (on for a new device).
 */
interface OrderRefreshAction {
    fun setEnabled(enabled: Boolean)

    fun isEnabled(): Boolean
}
