package event

/**
 * A change of the wallet's balances.
 */
sealed class WalletEvent {
    data class LbCoinUpdated(val amount: Int) : WalletEvent()

    data class PointsUpdated(val points: Long) : WalletEvent()
}
