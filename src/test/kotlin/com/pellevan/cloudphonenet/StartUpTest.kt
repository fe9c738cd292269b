package com.pellevan.cloudphonenet

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.LocalBackend
import com.dravevel.router.LRouter
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.login.api.LoginBean
import env.AppEnv
import event.WalletEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import route.RouteComponent
import service.CoinWallet
import service.ServiceLocator
import session.UserSession

/**
 * What YunGameApplication sets up at start: the locator's services, the router's tables and the
 * deep-link handlers.
 */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun walletRegisteredAtStartAnswersFromTheBackend() = runBlocking {
        LocalBackend().start().use { backend ->
            val user = backend.state.register()
            user.wallet["LDP_PAY"] = 150
            AppEnv.instance.pointAt(backend.url)
            UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
            val wallet = ServiceLocator.get(CoinWallet::class.java)
            val update = async(start = CoroutineStart.UNDISPATCHED) { wallet.eventStateFlow.first() }
            wallet.queryLbCoin()
            assertEquals(WalletEvent.LbCoinUpdated(150), withTimeout(10_000) { update.await() })
            assertEquals(150, wallet.getLbCoin())
            UserSession.logout()
        }
    }

    @Test
    fun registeredRouteOpensItsActivity() {
        LRouter.build("/Common/Container").W("tab", "HOME").u(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, intent.component!!.className)
        assertEquals("HOME", intent.getStringExtra("tab"))
    }

    @Test
    fun deepLinkReachesItsHandler() {
        RouteComponent.handleLink("${app.getString(com.ld.common.R.string.route_scheme)}://${app.getString(com.ld.common.R.string.route_host)}?action=appStore&packageName=com.example.game")
        assertEquals("market://details?id=com.example.game", shadowOf(app).nextStartedActivity.data.toString())
    }
}
