/*
 * Drives the main screen's tools tab through Robolectric against a local backend, for one
 * registered user. Each test first fills backend.state, then opens NewToolsMainFragment inside
 * ContainerActivity and polls with waitFor until the views show what that state implies. A login
 * for the user is saved in UserSession before each test. After each test it is cleared and the
 * backend closed. Activities the screen asks for are not started on their own: a test builds each
 * one from the shadow's next started intent. later() moves the main looper's clock on wherever the
 * screen posts delayed work.
 */
package com.ld.tool

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.download.DownloadManager
import app.download.DownloadState
import backend.BackendState
import backend.LocalBackend
import com.ld.common.appcenter.CollectionItemType
import com.ld.common.appcenter.GroupPageCode
import com.ld.common.appcenter.StyleCode
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.game.MobileGameDetailsActivity
import com.ld.ldownload.service.DownloadForegroundService
import com.ld.login.api.LoginBean
import com.ld.pay.R as PayR
import com.ld.pay.RechargeActivity
import com.ld.smile.LDApi
import com.ld.smile.LDConfig
import com.ld.smile.login.LDUser
import com.ld.tool.dialog.AccountDialogFragment
import com.ld.tool.dialog.EditNameDialogFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.ld.tool.dialog.GameCenterDialogFragment
import env.AppEnv
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.net.URL
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import com.pellevan.cloudphonenet.startNext
import session.UserSession
import testing.texts
import testing.waitFor

/** The tools tab (tab 0 of the main screen) for a signed-in user, its account sheet and its game centre. */
@RunWith(RobolectricTestRunner::class)
// One graphics mode for the whole class: a second mode is a second sandbox, which can't load the SDK's native library again
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolsTabTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend. The backend is
     * already started when the field is set, before signIn points the app at its url.
     */
    private val backend = LocalBackend().start()
    /**
     * Every test signs in as this user; tests add coins, phones, play time and the like to it or
     * to backend.state before they open the tab.
     */
    private val user = backend.state.register()

    @Before
    fun signIn() {
        // The app's environment is pointed at this test's backend. The saved token is a session
        // the backend opened for this user, so the tab's requests are answered as this user's.
        AppEnv.instance.pointAt(backend.url)
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
    }

    @After
    fun signOut() {
        // The saved login is cleared before the backend closes, so the next test starts only from
        // its own signIn.
        UserSession.logout()
        backend.close()
    }

    /**
     * The fragment is named by class name under FRAGMENT_KEY, and setup() takes the activity
     * through create, start and resume. The controller is returned so that a test can recreate the
     * screen through it.
     */
    private fun openTabScreen() = Robolectric.buildActivity(
        ContainerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra(ContainerActivity.FRAGMENT_KEY, NewToolsMainFragment::class.java.name),
    ).setup()

    /**
     * For tests that need only the activity, not its controller.
     */
    private fun openTab(): FragmentActivity = openTabScreen().get()

    /** Runs the main looper's clock on, for the game centre's delayed start (its dialog after 80 ms, its pages after 50 ms) and for layout passes. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Returns the first fragment of type D, but only once its view exists; otherwise it returns
     * null. This keeps waitFor from passing on a dialog that was added but has not yet built its
     * view.
     */
    private inline fun <reified D : DialogFragment> FragmentActivity.dialog(): D? =
        supportFragmentManager.fragments.filterIsInstance<D>().firstOrNull()?.takeIf { it.view != null }

    @Test
    fun theTabShowsTheUsersCoinsAndPhones() {
        // The wallet holds 1234 under LDP_PAY, and the tab is expected to show it as "1,234", with
        // a grouping comma.
        user.wallet["LDP_PAY"] = 1234
        // Phone 7 belongs to the user. Its expiry is one day (86,400,000 ms) after now.
        backend.state.phones += BackendState.Phone(7, user.uid, System.currentTimeMillis() + 86_400_000, "Basic", "SG")
        val activity = openTab()

        // Polls until both texts appear, since the tab loads the coins and the phones from the
        // backend and not at once.
        waitFor("the coins and the phone") {
            val shown = texts(activity.window.decorView)
            "1,234" in shown && "Phone 7" in shown
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun theAccountSheetCopiesTheUserIdAndUploadsANewAvatar() {
        // The SDK keeps its own config, apart from AppEnv, so it too is pointed at the backend.
        // Its local user gets the same uid and token, so the SDK's upload and profile calls act as
        // the signed-in user.
        LDApi.setConfig(LDConfig.Builder().setAppId("app").setBaseUserUrl(backend.url).build())
        LDUser.updateLocalUser(LDUser(uid = user.uid, token = UserSession.token))
        val activity = openTab()
        // Tapping the tab's avatar opens the AccountDialogFragment.
        activity.requireViewById<View>(R.id.iv_avatar).performClick()
        waitFor("the account sheet") { activity.dialog<AccountDialogFragment>() != null }
        val sheet = activity.dialog<AccountDialogFragment>()!!.requireView()
        // A picture of the sheet as a person sees it, under target/screens.
        val window = activity.dialog<AccountDialogFragment>()!!.requireDialog().window!!.decorView
        // The bitmap has the size of the dialog window's decor view. The class's NATIVE graphics
        // mode and this test's qualifiers give a 360x780 dp screen at xhdpi.
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        File("target/screens").apply { mkdirs() }.resolve("account-sheet.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The sheet puts "ID: " before the raw uid.
        assertEquals("ID: ${user.uid}", sheet.requireViewById<TextView>(R.id.tv_user_id).text.toString())

        // The copy button puts the bare uid, without the "ID: " prefix, into the first item of the
        // primary clip.
        sheet.requireViewById<View>(R.id.iv_copy_id).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals(user.uid, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A new avatar is picked from the gallery (a second after the last tap, as taps are debounced).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The test checks only which activity class the tap asked for; the gallery itself is never
        // started.
        sheet.requireViewById<View>(R.id.iv_avatar).performClick()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The gallery hands back the picked picture: it goes up to the storage the SDK's upload credentials name,
        // and its address becomes the user's.
        val picked = File(activity.cacheDir, "me.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // Calls the result callback that SelectorProviders holds, as the gallery would after a
        // pick, with one LocalMedia for a 2048-byte file.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = picked.path }))
        // Both sides must agree: the backend's record of the user has an avatar url, and the SDK's
        // current user reports the same url.
        waitFor("the new avatar on the user") { user.headPortraitUrl != null && LDUser.getCurrentUser()?.headPortraitUrl == user.headPortraitUrl }
        // Fetches the uploaded file back from its url and compares the bytes. This proves the
        // picked file's contents were stored, not only that a url was set.
        assertTrue(URL(user.headPortraitUrl).readBytes().contentEquals(picked.readBytes()))
    }

    @Test
    fun theCloudGameCardShowsThePlayTimeLeftAndTheGamePlayedLast() {
        // 3725 seconds is 1 h 2 min 5 s, which the card shows as "01", "02" and "05" in its three
        // fields.
        backend.state.gameSeconds[user.uid] = 3725
        // The game record that the collection entry nests under "dalmerenGame". Its id 9 is the
        // one gamesPlayed refers to.
        val chess = mapOf("id" to 9, "gameName" to "Moon Chess", "packageName" to "com.example.chess", "icon" to "")
        backend.state.collections["games"] = BackendState.Collection(apps = mutableListOf(mapOf("packageName" to "com.example.chess", "dalmerenGame" to chess)))
        // Records game 9 as played by the user, so it is the game the card lists.
        backend.state.gamesPlayed += user.uid to 9L
        val card = openTab().requireViewById<View>(R.id.tools_cloud_game_view)

        // Each field is two digits wide, with a leading zero.
        waitFor("the play time left") { listOf(R.id.tv_remain_hour, R.id.tv_remain_minute, R.id.tv_remain_second).map { card.requireViewById<TextView>(it).text.toString() } == listOf("01", "02", "05") }
        // The game played last, then the tile that adds one.
        waitFor("the game played last") { card.requireViewById<RecyclerView>(R.id.rv_recent_games).childCount == 2 }
    }

    @Test
    fun theTopUpListsTheCoinGradesOfTheUsersCountryAndTheCountryPickerSwitchesThem() {
        backend.state.regions["127.0.0.1"] = "SG"
        // One grade per country, each with its own price, currency and coin count, so the list
        // shows which country is selected.
        backend.state.payGrades += BackendState.PayGrade("g-us", "LDP_PAY", "US", "coins_100", "0.99", "USD", 100)
        backend.state.payGrades += BackendState.PayGrade("g-sg", "LDP_PAY", "SG", "coins_120", "1.38", "SGD", 120)
        val tab = openTab()
        tab.requireViewById<View>(R.id.tv_top_up).performClick()
        // The tap only asked for RechargeActivity; here it is built from that intent.
        val recharge = Robolectric.buildActivity(RechargeActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        val grades = recharge.requireViewById<View>(PayR.id.rvGrade)
        // Passes once the list holds Singapore's price "1.38 SGD" and its 120 coins, and the
        // country field reads "SG".
        waitFor("the grades of Singapore") { texts(grades).containsAll(listOf("1.38 SGD", "120")) && "SG" in texts(recharge.requireViewById(PayR.id.llCountryCode)) }

        recharge.requireViewById<View>(PayR.id.llCountryCode).performClick()
        // The country picker is the latest dialog shown. It lists the two countries that have
        // grades.
        val picker = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(PayR.id.rcySelectArea)
        waitFor("the countries") { picker.childCount == 2 }
        (0 until 2).map { picker.getChildAt(it) }.single { "US" in texts(it) }.requireViewById<View>(PayR.id.item).performClick()
        // Requires the US grade to be present and the SG price to be gone, so the list was
        // replaced, not appended to.
        waitFor("the grades of the US") { texts(grades).containsAll(listOf("0.99 USD", "100")) && "1.38 SGD" !in texts(grades) }
    }

    @Test
    fun theCloudGameCardOpensTheCloudGameCentreWithItsBanner() {
        // A banner collection with one item. Its collectionItem's gameType marks Moon Chess as a
        // cloud game.
        backend.state.collections["BANNERS"] = BackendState.Collection(apps = mutableListOf(mapOf(
            "name" to "Moon Chess", "packageName" to "com.example.chess",
            "dalmerenGame" to mapOf("id" to 9, "gameName" to "Moon Chess", "packageName" to "com.example.chess"),
            "collectionItem" to mapOf("id" to 1, "gameType" to CollectionItemType.CLOUD_GAME.value),
        )))
        // The home page's "top" group names the BANNERS collection.
        backend.state.pages[GroupPageCode.PAGE_HOME.value] = mapOf("top" to listOf("BANNERS"))
        // This extra gives the "top" group the banner module's style code.
        backend.state.groupExtras["top"] = """{"styleCode":"${StyleCode.MODULE_BANNER.value}"}"""
        val activity = openTab()

        activity.requireViewById<View>(R.id.tools_cloud_game_view).performClick()
        // The card's tap asks for a ContainerActivity; it is built here from that intent.
        val centre = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // later() runs inside the poll, so each round moves the clock on before the texts are
        // read.
        waitFor("the banner's game") { later(); "Moon Chess" in texts(centre.window.decorView) }
    }

    @Test
    fun aDownloadPausedFromTheGameCentreResumesFromItsSavedBytes() {
        // A million bytes in a position-dependent pattern, so a resume from a wrong offset changes
        // the saved file and fails the final compare.
        val body = ByteArray(1_000_000) { (it * 7).toByte() }
        // Every Range header the server sees, in order. The list is copy-on-write because
        // MockWebServer dispatches on its own threads while the test reads it.
        val ranges = CopyOnWriteArrayList<String>()
        // While true, each body is sent at 8 KiB per 100 ms, slow enough to pause part way
        // through. It is set to false before the resume so the rest arrives quickly.
        var throttle = true
        val files = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    request.getHeader("Range")?.let { ranges += it }
                    // The start offset is the number between "bytes=" and "-", or 0 without a
                    // Range header; "bytes=40960-" gives 40960.
                    val start = request.getHeader("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toInt() ?: 0
                    // The reply is always 206. Its body runs from the start offset to the end: for
                    // start 40960 the Content-Range reads "bytes 40960-999999/1000000".
                    return MockResponse().setResponseCode(206)
                        .setHeader("Content-Range", "bytes $start-${body.size - 1}/${body.size}")
                        .setBody(Buffer().write(body, start, body.size - start))
                        .apply { if (throttle) throttleBody(8 * 1024, 100, TimeUnit.MILLISECONDS) }
                }
            }
            start()
        }
        val url = files.url("/game.apk").toString()
        // The catalogue's entry, which the game's details page shows.
        backend.state.collections["games"] = BackendState.Collection(apps = mutableListOf(
            mapOf("packageName" to "com.example.centre", "appInfo" to mapOf("name" to "Centre Game", "appDownloadUrl" to url)),
        ))
        val app = RuntimeEnvironment.getApplication()
        // Gives Robolectric's StatFs figures for filesDir, so size queries on that path return
        // these values.
        ShadowStatFs.registerStats(app.filesDir, 1_000_000, 1_000_000, 1_000_000)
        // The file lands at filesDir/apk/centre.apk, the path read back at the end.
        val task = DownloadManager.createApkTask(
            url, "com.example.centre", "Centre Game", saveName = "centre.apk", savePath = File(app.filesDir, "apk").path,
        )
        // The download service is created through Robolectric, and its binder is registered for
        // its component. A bindService to DownloadForegroundService then connects to this
        // instance.
        val service = Robolectric.setupService(DownloadForegroundService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadForegroundService::class.java), service.onBind(null))
        task.start()
        val states = task.observeState()
        // More than 30,000 bytes takes about 0.4 s at 8 KiB per 100 ms, far short of the million,
        // so the pause comes mid-download.
        waitFor("some bytes") { states.value.progress.downloadSize > 30_000 }

        val activity = openTab()
        // The game centre opens from the title on the tab's game-centre view.
        activity.requireViewById<View>(R.id.viewGameCenter).requireViewById<View>(R.id.tv_game_center_title).performClick()
        // Moves past the centre's 80 ms delay before its dialog shows.
        later()
        waitFor("the game centre") { activity.dialog<GameCenterDialogFragment>() != null }
        val centre = activity.dialog<GameCenterDialogFragment>()!!.requireView()
        // Moves past the further 50 ms before its pages are set up.
        later()
        waitFor("the game centre's pages") { centre.requireViewById<ViewPager2>(R.id.viewPager).adapter != null }
        // The downloads section lists the task still running in the background.
        centre.requireViewById<View>(R.id.btnDownloads).performClick()
        waitFor("the running download listed") { "Centre Game" in texts(centre) }

        // Its row opens the game's details, whose button pauses the download: the task ends paused, not failed.
        centre.requireViewById<View>(R.id.downloadTaskItemView).performClick()
        // Waits for the activity the row asked for and builds it, failing if it is another class.
        val details = startNext(MobileGameDetailsActivity::class.java)
        // On the details page, the button with id tvCancel is the one that pauses the download.
        val pause = details.requireViewById<View>(com.ld.common.R.id.tvCancel)
        waitFor("the download on the details page") { pause.isShown }
        pause.performClick()
        // A count of 0 means no fetch is running, so the task's state is settled before it is
        // read.
        waitFor("the end of the running fetch") { DownloadManager.getCurrentCount() == 0 }
        // The state must be DownloadState.Installed2; if it is not, the message carries the actual
        // state.
        assertTrue(task.getState().toString(), task.getState() is DownloadState.Installed2)
        throttle = false
        details.finish()

        // The game centre's button resumes it from the bytes it saved.
        centre.requireViewById<View>(R.id.downloadTaskItemView).requireViewById<View>(R.id.tvButton).performClick()
        waitFor("the download to finish") { task.isSucceed() }
        // The whole file must equal the body, so the bytes from before and after the pause were
        // joined at the right offset.
        assertTrue(File(app.filesDir, "apk/centre.apk").readBytes().contentEquals(body))
        // The last Range header belongs to the resumed request, and its start is parsed as in the
        // dispatcher.
        val resumedFrom = ranges.last().removePrefix("bytes=").substringBefore('-').toLong()
        // The resume must start above the 30,000 bytes seen before the pause, and so not from 0.
        assertTrue("resumed from $resumedFrom", resumedFrom > 30_000)
        // Stopped here because the server was started inside this test, apart from the class's
        // backend.
        files.shutdown()
    }

    @Test
    fun myGamesShowsAnInstalledGamesNewsAndRemembersItRead() {
        val game = "com.example.mine"
        // The catalogue names the game "Mine Game", the name that the tab's ticker puts before the
        // news.
        backend.state.collections["games"] = BackendState.Collection(apps = mutableListOf(mapOf("packageName" to game, "appInfo" to mapOf("name" to "Mine Game"))))
        // One news item, with id "news-1", for that package.
        backend.state.gameContents += BackendState.GameContent("news-1", game, 1, "Season two is out")
        val launcher = ComponentName(game, "$game.Main")
        // Registers a launcher activity for the package, so that package-manager queries for
        // MAIN/LAUNCHER find it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val activity = openTab()
        val ticker = activity.requireViewById<View>(R.id.viewGameCenter)
        // The ticker joins the game's name and the news text with a colon.
        waitFor("the news on the tab") { "Mine Game:Season two is out" in texts(ticker) }

        ticker.requireViewById<View>(R.id.tv_game_center_title).performClick()
        // Moves past the centre's delayed dialog, then again for its pages.
        later()
        waitFor("the game centre") { activity.dialog<GameCenterDialogFragment>() != null }
        val centre = activity.dialog<GameCenterDialogFragment>()!!.requireView()
        later()
        waitFor("the game's news") { "Season two is out" in texts(centre) }
        var news: View = centre.requireViewById<View>(R.id.tvMessageContent)
        // Climbs from the text to the view whose parent is the rcyGameMessage list, so the click
        // goes to the list row itself and not to the text inside it.
        while ((news.parent as View).id != R.id.rcyGameMessage) news = news.parent as View
        news.performClick()
        // The backend records ids of read content on the user.
        waitFor("the news marked read") { "news-1" in user.readContents }
    }

    @Test
    fun theNameEditorOfTheAccountSheetClosesWhenTheScreenIsRecreated() {
        // The controller is kept because recreate() is called on it. After that, screen.get()
        // returns the rebuilt activity.
        val screen = openTabScreen()
        screen.get().requireViewById<View>(R.id.iv_avatar).performClick()
        waitFor("the account sheet") { screen.get().dialog<AccountDialogFragment>() != null }
        screen.get().dialog<AccountDialogFragment>()!!.requireView().requireViewById<View>(R.id.iv_edit_name).performClick()
        waitFor("the name editor") { screen.get().dialog<EditNameDialogFragment>() != null }

        // A rotation while the editor shows: the system builds the screen and its dialogs again, without the sheet's callback.
        screen.recreate()
        // Runs the main-thread work the rebuild posted before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle()
        // After the rebuild, none of the new activity's fragments may be an
        // EditNameDialogFragment.
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is EditNameDialogFragment })
    }
}
