/*
 * Drives the app's web screens against a local backend: the web tab, WebV2Activity opened through
 * the app's route links, WebDialog, and an LD code task from download to notification. Requests
 * reach the app as a real page sends them, base64 JSON passed to the bridge's callApp. Answers are
 * read back from the last script that the WebView shadow evaluated. Each activity a test builds is
 * added to pages, so it is torn down after that test. waitFor pumps the main looper in small steps
 * while background work such as downloads, sign-in and ad loading finishes.
 */
package com.ld.common.web

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.download2.DownloadConfig
import backend.BackendState
import backend.LocalBackend
import com.ld.common.R
import com.ld.common.arouter.ActivityARouterHelper
import com.google.gson.Gson
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.web.jsbridge.JSBridge
import com.ld.common.web.ui.GiftWebFragment
import com.ld.common.web.ui.WebDialog
import com.ld.common.web.ui.WebV2Activity
import com.ld.game.viewmodel.GameDetailsViewModel
import com.ld.ldownload.service.DownloadForegroundService
import com.pellevan.cloudphonenet.MainActivity
import com.pellevan.cloudphonenet.SystemRecreate
import com.pellevan.cloudphonenet.idleUntil
import config.UrlConfig
import env.AppEnv
import java.net.URLEncoder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import route.RouteComponent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The app's web pages (the web tab, WebV2Activity, WebDialog) and the page's calls through the bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemRecreate::class])
class WebPagesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit creates a new instance for each test, so each test gets its own backend, started here
     * and closed after the test.
     */
    private val backend = LocalBackend().start()

    @Before
    fun pointAtTheBackend() = AppEnv.instance.pointAt(backend.url)

    /** The pages a test opens; closed after it, so the next test's links start from its own pages. */
    private val pages = mutableListOf<ActivityController<*>>()

    @After
    fun closeThePagesAndStopTheBackend() {
        // Each activity gets its full teardown before the backend it talked to is closed.
        pages.forEach { it.pause().stop().destroy() }
        backend.close()
    }

    /**
     * Polls for up to 20 seconds. Each round advances the main looper's clock by 50 ms, running
     * whatever is due, then sleeps 20 ms of real time so background threads can progress. Once the
     * time is up, check throws with the given name.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun link(query: String) =
        "${app.getString(R.string.route_scheme)}://${app.getString(R.string.route_host)}?$query"

    /** A page's request, sent as the page sends it: base64 JSON through the bridge's callApp. */
    private fun WebView.call(request: String) {
        // The shadow keeps the objects added with addJavascriptInterface, so the bridge is called
        // directly without running any JavaScript.
        val bridge = shadowOf(this).getJavascriptInterface(JSBridge.BRIDGE_NAME) as JSBridge
        // NO_WRAP gives a single line of base64 with no line breaks.
        bridge.callApp(Base64.encodeToString(request.toByteArray(), Base64.NO_WRAP))
        // Runs whatever the bridge posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's last message to the page (window.jsBridge.callJs with base64 JSON). */
    private fun WebView.lastAnswer(): JSONObject? = shadowOf(this).lastEvaluatedJavascript
        ?.substringAfter("callJs('")?.substringBefore("')")
        ?.let { JSONObject(String(Base64.decode(it, Base64.NO_WRAP))) }

    private fun show(page: Fragment): WebView {
        // Hosts the fragment in a plain FragmentActivity. commitNow attaches it synchronously, so
        // its view and the WebView inside it exist on return.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { pages += it }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page.requireView().requireViewById(R.id.webView)
    }

    /** The web tab as MainActivity builds it, on the site the host settings name. */
    private fun openTab() = show(ActivityARouterHelper.getPageWebFragment(UrlConfig.getPageWebUrl()) as Fragment)

    @Test
    fun webTabAndAGamesWebTabShowTheirPagesOfTheConfiguredSite() {
        val webView = openTab()
        // The tab loads the configured site's root, which pointAt set to the backend's address.
        assertEquals(backend.url, shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).getJavascriptInterface(JSBridge.BRIDGE_NAME) is JSBridge)

        // A game's details end with the gift page of its site page.
        val detail = Gson().fromJson("""{"packageName":"com.example.quest","appInfo":{"seoUrl":"games/quest"}}""", CollectionAppData::class.java)
        // The gift tab is the last of the details' tab fragments.
        val gift = GameDetailsViewModel().buildTabFragments(detail, null).last()
        assertTrue(gift is GiftWebFragment)
        // The gift page is the site address with the game's seoUrl appended, for example
        // backend.url + "games/quest".
        assertEquals(backend.url + "games/quest", shadowOf(show(gift)).lastLoadedUrl)
    }

    @Test
    fun aWebLinkOpensThePageWhoseBridgeAnswersAndOpensTheRoutesItAsksFor() {
        // The tab's page opens a web link of the app's own scheme.
        val url = backend.url + "rewards"
        // The target url is URL-encoded so that its own slashes and query stay inside one
        // parameter of the link.
        val webLink = link("action=web&title=Rewards&showTitleBar=true&url=" + URLEncoder.encode(url, "UTF-8"))
        openTab().call("""{"method":"openPage","data":{"url":"$webLink"}}""")
        // openPage started an activity; its recorded intent is taken from the application shadow
        // and built for real here.
        val activity = Robolectric.buildActivity(WebV2Activity::class.java, shadowOf(app).nextStartedActivity).also { pages += it }.setup().get()
        val webView = activity.requireViewById<WebView>(R.id.webView)
        val title = activity.requireViewById<TextView>(R.id.title_bar_title)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("Rewards", title.text.toString())

        webView.call("""{"method":"getDeviceInfo","callback":"cb_device"}""")
        val answer = webView.lastAnswer()!!
        assertEquals("cb_device", answer.getString("method"))
        // In this environment the device info reports English and the channel value checked below.
        assertEquals("en", answer.getJSONObject("data").getString("language"))
        assertEquals("91000", answer.getJSONObject("data").getString("channel"))

        webView.call("""{"method":"showTitle","data":{"show":true,"text":"Daily tasks"}}""")
        // showTitle changes the title bar of the open activity in place.
        assertEquals("Daily tasks", title.text.toString())

        // A page opened as a dialog.
        val dialogUrl = backend.url + "gift"
        // type=dialog makes the same web action open a WebDialog over the current page instead of
        // a new activity.
        webView.call("""{"method":"openPage","data":{"url":"${link("action=web&type=dialog&url=" + URLEncoder.encode(dialogUrl, "UTF-8"))}"}}""")
        val dialog = ShadowDialog.getLatestDialog() as WebDialog
        assertEquals(dialogUrl, shadowOf(dialog.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The dialog's own WebView has a bridge too, and closeDialog dismisses the dialog it sits
        // in.
        dialog.requireViewById<WebView>(R.id.webView).call("""{"method":"closeDialog"}""")
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun aWebLinkToAPageOffTheSiteOpensInTheBrowser() {
        val url = "https://pages.example/offer"
        // The url is not under the backend's address, so the link is handed to an ACTION_VIEW
        // intent instead of one of the app's web pages.
        RouteComponent.handleLink(link("action=web&url=" + URLEncoder.encode(url, "UTF-8")))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(url, started.dataString)
    }

    @Test
    fun onlyAPageOfTheSiteIsToldTheSignedInUser() {
        val webView = openTab()
        webView.call("""{"method":"login","callback":"cb_login"}""")
        // While the view is on the site, the login request is answered through its callback.
        assertEquals("cb_login", webView.lastAnswer()!!.getString("method"))
        // A link takes the view off the site.
        webView.loadUrl("https://pages.example/offer")
        webView.call("""{"method":"login","callback":"cb_login_off"}""")
        // The != comparison means that no answer at all, a null, also passes.
        assertTrue(webView.lastAnswer()?.getString("method") != "cb_login_off")
    }

    @Test
    fun anLDCodeTaskDownloadsItsGameReportsProgressAndReportsTheInstallAndItsNotificationOpensTheSite() {
        // 200,000 bytes in a repeating pattern make a file large enough to be seen part-way
        // through downloading.
        val apk = ByteArray(200_000) { (it % 251).toByte() }
        val files = MockWebServer()
        // Throttled to 16 KiB per 50 ms, the body takes 13 steps, about 650 ms, so the page gets
        // downloading updates before the downloaded one.
        files.enqueue(MockResponse().setBody(Buffer().write(apk)).throttleBody(16 * 1024, 50, TimeUnit.MILLISECONDS))
        files.start()
        // The engine's download folder is fixed by the first Application of the run.
        ShadowStatFs.registerStats(DownloadConfig.APK_DIR, 1_000_000, 1_000_000, 1_000_000)
        // Granted so that the app can post its notifications, including the task-finished one
        // looked for below.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val downloads = Robolectric.setupService(DownloadForegroundService::class.java)
        // bindService to the download service returns this instance's binder, because Robolectric
        // starts no real service for a bind.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadForegroundService::class.java), downloads.onBind(null))
        val game = "com.example.ldcode"
        // The backend's ldcode collection gives the game's download url on the mock file server.
        backend.state.collections["ldcode"] = BackendState.Collection(apps = mutableListOf(mapOf(
            "packageName" to game, "name" to "Code Quest",
            "appInfo" to mapOf("appDownloadUrl" to files.url("/quest.apk").toString(), "appVersion" to "1.0"),
        )))
        val webView = openTab()

        webView.call("""{"method":"handleLDCodeTask","data":{"command":1,"taskExpireTime":600,"position":"web_task",
            "task":{"id":7,"taskType":2,"config":{"packageName":"$game","jumpType":2,"activityGameType":"trial"}}}}""")
        val states = mutableListOf<JSONObject>()
        waitFor("the download") {
            // Records the latest status answer on each poll; the wait ends once the most recent
            // recorded status is downloaded.
            webView.lastAnswer()?.takeIf { it.getString("method") == "onAppDownloadStatus" && it !in states }?.let { states += it }
            states.lastOrNull()?.getJSONObject("data")?.getString("downloadStatus") == "downloaded"
        }
        files.shutdown()
        val downloading = states.map { it.getJSONObject("data") }.filter { it.getString("downloadStatus") == "downloading" }
        // Every downloading update must give the full file size, 200,000, as its total; if not,
        // the recorded states are printed.
        assertTrue(states.toString(), downloading.isNotEmpty() && downloading.all { it.getLong("totalSize") == apk.size.toLong() })

        // The system reports the install; the task is reported done, and once the task server says so the user is told.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$game")))
        waitFor("the task report") { backend.state.taskReports.isNotEmpty() }
        // (Each Application a test run creates adds a listener to the app-wide events, so a report may repeat.)
        val report = backend.state.taskReports.first()
        // The report carries the task id 7, the package, task type 2, the install scene and the
        // trial game type from the task request.
        assertEquals(listOf("7", game, "2", "install", "trial"),
            listOf("activityId", "packageName", "taskType", "sceneCode", "activityGameType").map { report.get(it).asString })
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Finds a notification whose title is the task-finished text; evaluated again on each
        // poll.
        val told = { notifications.allNotifications.find { it.extras.getString(Notification.EXTRA_TITLE) == app.getString(R.string.common_task_finish_tips) } }
        waitFor("the notification") { told() != null }

        // Its tap, through the launcher's filter for the app's links, opens the site's page over the main screen.
        val tap = shadowOf(told()!!.contentIntent).savedIntent
        @Suppress("UNCHECKED_CAST")
        val splash = Class.forName(app.packageManager.resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo.name) as Class<Activity>
        // Clears activities started so far, so the lookups below see only what the tap leads to.
        shadowOf(app).clearNextStartedActivities()
        pages += Robolectric.buildActivity(splash, tap).setup()
        // The intent the splash starts next, waited for with idleUntil, opens MainActivity.
        pages += Robolectric.buildActivity(MainActivity::class.java, idleUntil { shadowOf(app).nextStartedActivity }).setup()
        // Drains started intents until one targets WebV2Activity, skipping any others the main
        // screen started.
        val web = idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.find { it.component?.className == WebV2Activity::class.java.name } }
        val page = Robolectric.buildActivity(WebV2Activity::class.java, web).also { pages += it }.setup().get()
        // The notification leads to the site's root page.
        assertEquals(backend.url, shadowOf(page.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun aTokenRequestWhoseSignInFailsIsAnswered() {
        // Without Google Play services here, the Google sign-in fails at once.
        val webView = openTab()
        webView.call("""{"method":"getThirdLoginToken","callback":"cb_token","data":{"type":"GOOGLE"}}""")
        waitFor("the token answer") { webView.lastAnswer()?.getString("method") == "cb_token" }
        // A failed sign-in is still answered, with an empty token.
        assertEquals("", webView.lastAnswer()!!.getJSONObject("data").getString("token"))
    }

    @Test
    fun anAdTaskTellsThePageThatNoAdWasShown() {
        val webView = openTab()
        // The preload is sent first, before the ad is run.
        webView.call("""{"method":"runAppAdsPreload","data":{"type":"TASK_POINT_VIDEO"}}""")
        webView.call("""{"method":"runAppAds","callback":"cb_ad","data":{"type":"TASK_POINT_VIDEO","taskId":"9"}}""")
        waitFor("the ad result") { webView.lastAnswer()?.getString("method") == "cb_ad" }
        val result = webView.lastAnswer()!!.getJSONObject("data")
        assertEquals("9", result.getString("taskId"))
        // The task id is echoed back with status 0, which tells the page that no ad was shown.
        assertEquals(0, result.getInt("status"))
    }
}
