package service

import event.WalletEvent
import kotlinx.coroutines.flow.SharedFlow

/**
 * The user's coin and points balances, queried from the wallet service.
 */
interface CoinWallet {
    val eventStateFlow: SharedFlow<WalletEvent>

    fun setCoinType(value: Int)

    fun getCoinType(): Int

    fun getLbCoin(): Int

    fun getBonusPoints(): Long

    fun queryLbCoin()

    fun queryPoints()
}
