package com.pellevan.cloudphonenet

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.BackendState
import backend.LocalBackend
import com.blankj.utilcode.util.TimeUtils
import com.dravevel.router.LRouter
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.flavor.AppUpdateDelegate
import com.ld.game.CloudGameControlActivity
import com.ld.flavor.update.AppUpdateDialog
import com.ld.login.api.LoginBean
import com.ld.phone.activity.BuyPhoneActivity
import constants.CacheKeys
import dialog.DialogChain
import env.AppEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import route.RouteComponent
import service.CloudGameService
import service.ServiceLocator
import session.UserSession
import settings.AppSettings

/**
 * What YunGameApplication sets up at start, the router's tables and the deep-link handlers, and what the
 * launcher and the main screen do as the app starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemRecreate::class])
class StartUpTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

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

    /** Starts the app from its launcher against a fresh backend, with [link] as the launch's data. */
    private fun startMain(backend: LocalBackend, link: Uri? = null): MainActivity {
        AppEnv.instance.pointAt(backend.url)
        launchApp(link)
        return startNext(MainActivity::class.java)
    }

    @Test
    fun theClientsAreaSetsTheAppLanguage() = LocalBackend().start().use { backend ->
        backend.state.regions["127.0.0.1"] = "KR"
        val main = startMain(backend)
        assertEquals("ko", main.resources.configuration.locales[0].language)
    }

    @Test
    fun aLinkToAPageOpensItsScreenOverTheMainScreen() = LocalBackend().start().use { backend ->
        startMain(backend, Uri.parse("${app.getString(com.ld.common.R.string.route_scheme)}://${app.getString(com.ld.common.R.string.route_host)}?action=page&target=exchangeTelriBex"))
        // The main screen may ask for other screens first (the notification permission).
        val page = idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.find { it.component?.className == BuyPhoneActivity::class.java.name } }
        // The exchange tab of the phone shop.
        assertEquals(1, page.getIntExtra("position", 0))
    }

    @Test
    fun aLinkToPlayAGameStartsItsSessionAndOpensThePlayScreen() = LocalBackend().start().use { backend ->
        backend.state.collections["HOT"] = BackendState.Collection(apps = mutableListOf(mapOf("packageName" to "com.example.chess",
            "dalmerenGame" to mapOf("id" to 9, "gameName" to "Moon Chess", "packageName" to "com.example.chess"))))
        val user = backend.state.register()
        backend.state.gameSeconds[user.uid] = 600
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
        startMain(backend, Uri.parse("${app.getString(com.ld.common.R.string.route_scheme)}://${app.getString(com.ld.common.R.string.route_host)}?action=playGame&packageName=com.example.chess"))
        idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.find { it.component?.className == CloudGameControlActivity::class.java.name } }
        assertEquals(1, synchronized(backend.state) { backend.state.gamePlaying.size })
        ServiceLocator.get(CloudGameService::class.java).exitCloudGame()
        // The main screen's start-up dialogs go on once the update check is answered (or has waited 2 s): here, not in
        // the next test's app.
        idleUntil { DialogChain.index.takeIf { it > 0 } }
        UserSession.logout()
    }

    @Test
    fun aNewerReleaseIsOfferedAsTheMainScreenOpens() = LocalBackend().start().use { backend ->
        backend.state.releases += BackendState.Release(2, 200, "2.0.0", "https://dl.example/2.0.0.apk", "New tools tab", forced = true)
        // The start-up dialogs (the update first) are for a signed-in user.
        val user = backend.state.register()
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
        val main = startMain(backend)
        val prompt = idleUntil { main.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().firstOrNull()?.binding }
        assertEquals("2.0.0", prompt.j.text.toString())
        assertEquals("New tools tab", prompt.g.text.toString())
        // A forced update can't be closed.
        assertEquals(View.GONE, prompt.b.visibility)
        UserSession.logout()
    }

    @Test
    fun theStartUpDialogsGoOnFromTheUpdateToTheReview() = LocalBackend().start().use { backend ->
        // A signed-in user who first opened the app forty days ago.
        AppSettings.getInstance().putString(CacheKeys.KEY_FIRST_LAUNCH, TimeUtils.millis2String(System.currentTimeMillis() - 40 * 86_400_000L, "yyyyMMdd"))
        val user = backend.state.register()
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
        startMain(backend)
        idleUntil { DialogChain.chains.size.takeIf { it == 2 } }
        // No update to offer: the store's transfer tip (not for this channel) hands on to the review, which is asked for.
        AppUpdateDelegate.onUpdate(null)
        assertTrue(AppSettings.getInstance().getLong("KEY_LAST_GOOGLE_REVIEW_TIME", 0L) > 0)
        UserSession.logout()
    }
}
