package com.pellevan.cloudphonenet

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Binder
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
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import constants.CacheKeys
import dialog.DialogChain
import env.AppEnv
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import route.RouteComponent
import service.CloudGameService
import service.ServiceLocator
import session.UserSession
import settings.AppSettings
import java.io.File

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
        LRouter.build("/Common/Container").withString("tab", "HOME").navigation(app)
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
        val main = startMain(backend, Uri.parse("${app.getString(com.ld.common.R.string.route_scheme)}://${app.getString(com.ld.common.R.string.route_host)}?action=playGame&packageName=com.example.chess"))
        idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.find { it.component?.className == CloudGameControlActivity::class.java.name } }
        assertEquals(1, synchronized(backend.state) { backend.state.gamePlaying.size })
        ServiceLocator.get(CloudGameService::class.java).exitCloudGame()
        // The main screen's start-up dialogs go on once the update check is answered (or has waited 2 s): here, not in
        // the next test's app. (An earlier test's offered release, which the app keeps, is shown at once instead.)
        idleUntil { (DialogChain.index > 0 || main.supportFragmentManager.fragments.any { it is AppUpdateDialog }).takeIf { it } }
        UserSession.logout()
    }

    @Test
    fun aNewerReleaseIsOfferedAsTheMainScreenOpensAndUpdateDownloadsIt() = LocalBackend().start().use { backend ->
        val release = ByteArray(200_000) { (it % 251).toByte() }
        backend.state.files["releases/2.0.0.apk"] = release
        backend.state.releases += BackendState.Release(2, 200, "2.0.0", "${backend.url}releases/2.0.0.apk", "New tools tab", forced = true)
        // The start-up dialogs (the update first) are for a signed-in user.
        val user = backend.state.register()
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
        val main = startMain(backend)
        val prompt = idleUntil { main.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().firstOrNull()?.binding }
        assertEquals("2.0.0", prompt.j.text.toString())
        assertEquals("New tools tab", prompt.g.text.toString())
        // A forced update can't be closed.
        assertEquals(View.GONE, prompt.b.visibility)

        // Update downloads the release through FileDownloader's service (created, as the system creates it, once the app
        // binds it; its process's messages reach the app's side, which shares this JVM) and, as the system reads the saved
        // file as this app's version 200, hands it to the installer.
        val saved = File(AppUpdateDialog.saveDir, "${app.packageName}_200.apk")
        shadowOf(app.packageManager).setPackageArchiveInfo(saved.path, PackageInfo().apply {
            packageName = app.packageName
            versionCode = 200
            applicationInfo = ApplicationInfo().apply { packageName = app.packageName }
        })
        val service by lazy {
            Robolectric.setupService(FileDownloadService.SeparateProcessService::class.java).onBind(null)!!
                .also { MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate()) }
        }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FileDownloadService.SeparateProcessService::class.java), object : Binder() {
            override fun queryLocalInterface(descriptor: String) = service.queryLocalInterface(descriptor)
        })
        prompt.c.performClick()
        val install = idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.find { it.action == Intent.ACTION_VIEW } }
        assertEquals("content://${app.packageName}.ldDownloadProvider/update/${saved.name}", install.data.toString())
        assertArrayEquals(release, saved.readBytes())
        assertEquals(100, prompt.e.progress)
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
