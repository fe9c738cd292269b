/*
 * Checks CloudGameBuyViewModel's purchase of play time against the local backend: it fetches the
 * package list, orders a package, and reports a PurchaseResult. The setup serves two packages in
 * different currencies, signs in a registered user, and collects the view model's priceList and
 * purchaseResults flows into lists that the tests poll. Only the LDP_PAY package is expected back
 * when that currency is asked for. The two tests differ only in the wallet balance, which decides
 * whether the order is paid and play time is added.
 */
package com.ld.game.viewmodel

import androidx.lifecycle.viewModelScope
import backend.BackendState
import backend.LocalBackend
import com.ld.common.dalmeren.CurrencyType
import com.ld.common.dalmeren.ErrorCode
import com.ld.game.model.GamePriceListHolder
import com.ld.login.api.LoginBean
import env.AppEnv
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import purchase.PurchaseResult
import session.UserSession
import testing.waitFor

/** Buying cloud-game play time with LD coins: the package list, then an order the wallet pays or leaves unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until YunGameApplication is in the build
class CloudGameBuyViewModelTest {
    private val backend = LocalBackend().start()
    private val user = backend.state.register()
    private val viewModel = CloudGameBuyViewModel()
    private val prices = mutableListOf<GamePriceListHolder>()
    private val results = mutableListOf<PurchaseResult>()

    @Before
    fun signInAgainstTheBackend() {
        AppEnv.instance.pointAt(backend.url)
        // Price 80 against an original 100, for 3600 seconds; the second package is in another
        // currency and is left out of the LDP_PAY list, as single() below requires.
        backend.state.gamePrices += BackendState.GamePrice(3, "One hour", 3600, 80, "LDP_PAY", originalPrice = 100)
        backend.state.gamePrices += BackendState.GamePrice(4, "One hour", 3600, 500, "COIN_CODE_BONUS_POINTS")
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
        // The collectors start after sign-in, and everything emitted lands in prices and results.
        viewModel.viewModelScope.launch { viewModel.priceList.collect { prices += it } }
        viewModel.viewModelScope.launch { viewModel.purchaseResults.collect { results += it } }
    }

    @After
    fun signOutAndStopTheBackend() {
        UserSession.logout()
        backend.close()
    }

    private fun buyTheFirstPackage(num: Int): PurchaseResult {
        viewModel.getGamePriceList(CurrencyType.LDP_PAY)
        waitFor("the packages") { prices.isNotEmpty() }
        // single() fails if more than one holder or more than one package comes back.
        val price = (prices.single() as GamePriceListHolder.GamePriceList).items.single()
        assertEquals(80, price.price)
        viewModel.createOrderAndPay(price, num)
        waitFor("the purchase") { results.isNotEmpty() }
        return results.single()
    }

    @Test
    fun withoutCoinsTheOrderStaysUnpaidAndNoTimeIsAdded() {
        // Two units at 80 each, so 160 coins are due.
        val result = buyTheFirstPackage(2)

        assertFalse(result.toString(), result.isSuccess)
        assertEquals(ErrorCode.INSUFFICIENT_BALANCE.errorCode, result.code)
        val order = backend.state.orders.single()
        // Status 0 means the order was created but not paid.
        assertEquals(0, order.status)
        assertEquals(160L, order.payAmount)
        assertEquals(0L, backend.state.gameSecondsLeft(user.uid))
    }

    @Test
    fun theWalletPaysTheOrderAndThePlayTimeIsAdded() {
        // 200 covers the 160 due and leaves 40.
        user.wallet["LDP_PAY"] = 200

        assertTrue(buyTheFirstPackage(2).isSuccess)
        assertEquals(1, backend.state.orders.single().status)
        assertEquals(40L, user.wallet["LDP_PAY"])
        // Two hours of play: 2 × 3600 = 7200 seconds.
        assertEquals(7200L, backend.state.gameSecondsLeft(user.uid))
    }
}
