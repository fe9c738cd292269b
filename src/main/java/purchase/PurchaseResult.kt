package purchase

/**
 * The outcome of a cloud-game play-time purchase as the buy screens show it: success, or the
 * server's code and message.
 */
data class PurchaseResult(val isSuccess: Boolean, val code: Int? = null, val msg: String? = null)
