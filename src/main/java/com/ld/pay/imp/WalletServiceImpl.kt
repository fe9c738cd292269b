/*
 * Keeps one process-wide cache of the wallet: coin balance, coin type, bonus points and a transfer
 * limit. The getters only return cached values, which stay 0 until a query succeeds or a setter
 * runs. Each query starts a background coroutine, fetches through a new PayModel, writes the cache
 * and then emits an event on the shared flow. Collectors can then read the new value from the
 * event or from the getters.
 */
package com.ld.pay.imp

import service.CoinWallet
import event.WalletEvent
import com.ld.common.bean.CoinCodeType
import com.ld.pay.model.PayModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object WalletServiceImpl : CoinWallet {

    /** A model each call, so its API follows the host settings of the moment. */
    private val payModel: PayModel get() = PayModel()

    /**
     * The SupervisorJob means one failing query does not cancel the scope, so later queries can
     * still launch.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    private var lbCoin = 0
    private var coinType = 0
    private var bonusPoints = 0L

    override fun setCoinType(value: Int) {
        this.coinType = value
    }

    override fun getCoinType(): Int {
        return coinType
    }

    override fun getLbCoin(): Int {
        return lbCoin
    }

    override fun getBonusPoints(): Long {
        return bonusPoints
    }

    /** The most coins one transfer may move, as the transfer config gives it. */
    private var transferLimit = 0

    fun setTransferLimit(value: Int) {
        transferLimit = value
    }

    /**
     * Returns 0 until setTransferLimit has been called.
     */
    fun customLimit(): Int = transferLimit

    /** A transfer can move at most the coins held. */
    fun balanceLimit(): Int = lbCoin

    /**
     * There is no replay or buffer. Events emitted while nobody collects are dropped, and late
     * collectors miss them.
     */
    private val _eventFlow = MutableSharedFlow<WalletEvent>()
    val eventStates: SharedFlow<WalletEvent> = _eventFlow.asSharedFlow()
    override val eventStateFlow: SharedFlow<WalletEvent>
        get() = eventStates

    override fun queryLbCoin() {
        scope.launch {
            val response = payModel.getLbCoin()
            if (response?.isSuccess() == true) {
                // A successful response with no data sets the balance to 0 and still emits.
                lbCoin = response.data?.amount ?: 0
                _eventFlow.emit(WalletEvent.LbCoinUpdated(lbCoin))
            }
        }
    }

    override fun queryPoints() {
        scope.launch {
            val coinCodes = mutableListOf<String>()
            coinCodes.add(CoinCodeType.COIN_CODE_BONUS_POINTS.type)
            val response = payModel.getMyCoin(coinCodes)
            // A failed response leaves the cached points unchanged and emits nothing.
            if (response.isSuccess()) {
                response.data?.forEach { myCoinInfo ->
                    if (myCoinInfo.coinCode == CoinCodeType.COIN_CODE_BONUS_POINTS.type) {
                        bonusPoints = myCoinInfo.coin
                    }
                }
                _eventFlow.emit(WalletEvent.PointsUpdated(bonusPoints))
            }
        }
    }

}
