/*
 * Drives the home tab's recommended feed, its category pages and an app's download button against
 * the local backend inside Robolectric. Some tests call RecommendViewModel directly and collect
 * its cards flow. Others build ContainerActivity hosting HomeFragment3 and search the view tree
 * for texts and views with the recursive views helper. The local waitFor moves the main looper's
 * clock on in 50 ms steps while background work finishes, so delayed posts also run. The saved
 * feed offset and some preference keys outlast a test, so they are reset before or after use.
 */
package com.ld.home

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.download2.DownloadConfig
import backend.BackendState
import backend.LocalBackend
import card.ActivityCardItem
import card.GameCardItem
import com.blankj.utilcode.util.SPUtils
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.download.view.DownloadItemView
import com.ld.game.MobileGameDetailsActivity
import com.ld.ldownload.service.DownloadForegroundService
import com.ld.home.module3.IUiType
import com.ld.home.view.CategorySelectView
import com.ld.home.viewmodel.RecommendViewModel
import com.ld.login.api.LoginBean
import constants.CacheKeys
import env.AppEnv
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs
import settings.AppSettings
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import session.UserSession

/**
 * The home tab's pages against the local backend: the recommended feed (page by page, and on screen), the categories with
 * their apps, and an app's download button.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    /**
     * One backend per test instance, closed after each test.
     */
    private val backend = LocalBackend().start()

    @Before
    fun pointAtTheBackend() {
        AppEnv.instance.pointAt(backend.url)
        // The settings store outlives a test; the feed starts from the saved offset.
        AppSettings.getInstance().set(CacheKeys.RECOMMEND_OFFSET, 0)
    }

    @After
    fun stopTheBackend() = backend.close()

    /**
     * Polls condition for up to 10 seconds and fails with the given reason on a timeout. Each
     * round idles the main looper for 50 ms of its clock and sleeps 20 ms of real time so network
     * threads can progress.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Moves the main looper's clock on too, for the screen's delayed start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Waits until seen holds count items and returns the count-th one, so awaitNext(pages, 2, ...)
     * gives the second emission, not the latest.
     */
    private fun <T> awaitNext(seen: List<T>, count: Int, what: String): T {
        waitFor(what) { seen.size >= count }
        return seen[count - 1]
    }

    /**
     * A recommended entry with appInfo, which the feed shows as a game card titled "Game" plus its
     * id.
     */
    private fun app(id: Int) = mapOf("appInfo" to mapOf("id" to id, "name" to "Game $id"), "packageName" to "game.p$id")

    @Test
    fun theFeedPagesOnFromTheSavedOffsetAndKeepsOnlyShowableCards() {
        // Eleven games come first, then an activity entry with a collectionItem, then an entry
        // with no appInfo that must not be shown.
        backend.state.recommended += (1..11).map { app(it) }
        backend.state.recommended += mapOf("collectionItem" to mapOf("gameType" to "placeholder"), "name" to "Event")
        backend.state.recommended += mapOf("name" to "no app info")
        val viewModel = RecommendViewModel()
        val pages = mutableListOf<List<IUiType<*>>?>()
        viewModel.viewModelScope.launch { viewModel.cards.collect { pages += it } }

        // Pages hold 10 entries, so page one gives Game 1 to Game 10 and saves offset 10.
        viewModel.getDatas(1)
        val first = awaitNext(pages, 1, "the first page")!!
        assertEquals((1..10).map { "Game $it" }, first.map { ((it as GameCardItem<*>).data as CollectionAppData).appInfo?.name })
        assertEquals(10, AppSettings.getInstance().getInt(CacheKeys.RECOMMEND_OFFSET))

        viewModel.getDatas(2)
        val second = awaitNext(pages, 2, "the second page")!!
        assertEquals(listOf(GameCardItem::class, ActivityCardItem::class), second.map { it::class })
        // The second page reads the last three entries from offset 10: Game 11, the activity and
        // the dropped entry. The offset therefore moves to 13 while only two cards come back.
        assertEquals(13, AppSettings.getInstance().getInt(CacheKeys.RECOMMEND_OFFSET))

        viewModel.getDatas(3)
        // Past the last entry a page is an empty list, not null.
        assertTrue(awaitNext(pages, 3, "the end of the feed")!!.isEmpty())

        // A failed load is told apart from an empty page (the screen shows its error view) and keeps the offset.
        backend.close()
        viewModel.getDatas(1)
        assertNull(awaitNext(pages, 4, "the failure"))
        assertEquals(13, AppSettings.getInstance().getInt(CacheKeys.RECOMMEND_OFFSET))
    }

    /** The home tab as MainActivity shows it, on its first page (the recommended feed). */
    private fun homeTab() = Robolectric.buildActivity(
        ContainerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra(ContainerActivity.FRAGMENT_KEY, HomeFragment3::class.java.name),
    ).setup()

    /**
     * Returns only the activity and drops the controller, so tests that need recreate call homeTab
     * themselves.
     */
    private fun openTheHomeTab(): ContainerActivity = homeTab().get()

    @Test
    fun theRecommendTabShowsTheServedGamesAndATappedCardOpensItsDetails() {
        backend.state.recommended += (1..3).map { app(it) }
        val activity = openTheHomeTab()

        // Cards are found by their visible title, and the card is the title's parent view.
        waitFor("the served games on screen") { texts(activity.window.decorView).containsAll(listOf("Game 1", "Game 2", "Game 3")) }
        (textViews(activity.window.decorView).first { it.text == "Game 2" }.parent as View).performClick()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // takes the oldest one not yet taken.
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(MobileGameDetailsActivity::class.java.name, details.component?.className)
        // game.p2 is the packageName that app(2) serves.
        assertEquals("game.p2", details.getStringExtra("packageName"))
    }

    @Test
    fun onlyTheFirstVideoCardInViewPlays() {
        SPUtils.getInstance().put("key_sp_auto_play_set", 0) // autoplay on any connection
        // Each card gets its own video address; only the players' playWhenReady flags are checked,
        // not actual playback.
        backend.state.recommended += (1..3).map { app(it) + ("appInfo" to mapOf("id" to it, "name" to "Game $it", "appVideoOut" to "${backend.url}video$it.mp4")) }
        val activity = openTheHomeTab()
        // One flag per PlayerView, in view-tree order, true where a player exists and is set to
        // play.
        fun playing() = views(activity.window.decorView, PlayerView::class.java).map { it.player?.playWhenReady == true }

        try {
            waitFor("the first card's video to play") { playing().firstOrNull() == true }
            // More than one player has to be on screen so that checking the rest are off means
            // something; the flags are printed on failure.
            assertTrue(playing().toString(), playing().size > 1 && playing().drop(1).none { it })
        } finally {
            SPUtils.getInstance().remove("key_sp_auto_play_set") // the settings store outlives a test
        }
    }

    /**
     * Collects view and its descendants of the given type, depth first, with each parent before
     * its children.
     */
    private fun <T : View> views(view: View, type: Class<T>): List<T> = listOfNotNull(view.takeIf(type::isInstance)?.let(type::cast)) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList()

    private fun textViews(view: View): List<TextView> = views(view, TextView::class.java)

    private fun texts(view: View): List<String> = textViews(view).map { it.text.toString() }

    /** The home tab switched to its category page. */
    private fun openTheCategories(screen: ActivityController<ContainerActivity> = homeTab()): ContainerActivity {
        // Takes a controller so that a caller can recreate the same screen afterwards.
        val activity = screen.get()
        // As a person would, waits for the page (built off screen) to show its categories before switching to it.
        waitFor("the categories") { texts(activity.window.decorView).contains("Action") }
        // Switches by tapping the first TextView whose text is "Category".
        textViews(activity.window.decorView).first { it.text == "Category" }.performClick()
        return activity
    }

    @Test
    fun theCategoryPageListsTheServedCategoriesAndTheAppsOfTheChosenOne() {
        // Two categories, each backed by a collection keyed by its code.
        backend.state.categories += listOf("Action" to "cat_action", "Puzzle" to "cat_puzzle")
        backend.state.collections["cat_action"] = BackendState.Collection(apps = (1..3).map { app(it) }.toMutableList())
        backend.state.collections["cat_puzzle"] = BackendState.Collection(apps = mutableListOf(app(9)))
        val activity = openTheCategories()

        // The first category is already selected, so its three apps appear without a tap.
        waitFor("the categories and the first one's apps") {
            texts(activity.window.decorView).containsAll(listOf("Action", "Puzzle", "Game 1", "Game 2", "Game 3"))
        }
        // The selector lists the categories; choosing one turns to its page.
        activity.requireViewById<View>(R.id.iv_category_more).performClick()
        // Runs the main looper's pending work so the selector is in the view tree before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()
        val selector = views(activity.window.decorView, CategorySelectView::class.java).single()
        (textViews(selector).single { it.text == "Puzzle" }.parent as View).performClick()
        waitFor("the chosen category's apps") { texts(activity.window.decorView).contains("Game 9") }
    }

    @Test
    fun aCategoryPageKeepsItsCategoryWhenTheScreenIsRecreated() {
        backend.state.categories += "Action" to "cat_action"
        backend.state.collections["cat_action"] = BackendState.Collection(apps = mutableListOf(app(1)))
        val screen = homeTab()
        openTheCategories(screen)
        // Reads the controller's current activity each time, which is what lets the same check
        // work after recreate replaces it.
        waitFor("the category's apps") { texts(screen.get().window.decorView).contains("Game 1") }

        // A rotation: the system builds the screen and its pages again.
        screen.recreate()
        // screen.get() now returns the rebuilt activity, so the apps are seen on the new screen.
        waitFor("the category's apps again") { texts(screen.get().window.decorView).contains("Game 1") }
    }

    @Test
    fun aCategoryListsItsNextPageWhenItsListIsScrolledToTheEnd() {
        backend.state.categories += "Action" to "cat_action"
        // 25 apps: a first page of 20, then 5 more.
        backend.state.collections["cat_action"] = BackendState.Collection(apps = (1..25).map { app(it) }.toMutableList())
        val activity = openTheCategories()
        waitFor("the first page") { texts(activity.window.decorView).contains("Game 1") }
        val list = activity.requireViewById<RecyclerView>(R.id.rv_category_app)
        assertEquals(20, list.adapter!!.itemCount)

        // Bringing the 20th row into view is expected to load the next page, raising the count to
        // 25.
        list.scrollToPosition(19)
        waitFor("the second page") { list.adapter!!.itemCount == 25 }
        // Scrolls so the last row is bound and its text is in the tree.
        list.scrollToPosition(24)
        waitFor("the last app") { texts(activity.window.decorView).contains("Game 25") }
    }

    @Test
    fun theInstallButtonDownloadsTheAppShowingItsProgressAndHandsTheSavedFileToTheInstaller() {
        // Serves one 307,200-byte body in 16 KB chunks every 50 ms, slow enough for the Cancel
        // state to be seen; 307,200 bytes is 300 × 1024, shown as 300.0 KB.
        val apk = MockWebServer().apply {
            enqueue(MockResponse().setBody(Buffer().write(ByteArray(307_200))).throttleBody(16 * 1024, 50, TimeUnit.MILLISECONDS))
            start()
        }
        // Robolectric's disk has no free space until it is given some (where the engine, set up by the run's first app,
        // keeps apks), and it binds a service only to one it is handed: the engine's foreground service, as the system would.
        ShadowStatFs.registerStats(File(DownloadConfig.APK_DIR), 1_000_000, 1_000_000, 1_000_000)
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(DownloadForegroundService::class.java)
        // A bind to the service's component receives the binder from this onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadForegroundService::class.java), service.onBind(null))
        val user = backend.state.register()
        // Signs in a registered user; the logout in finally undoes it.
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
        backend.state.categories += "Action" to "cat_action"
        backend.state.collections["cat_action"] = BackendState.Collection(apps = mutableListOf(
            mapOf("packageName" to "game.download", "appInfo" to mapOf("id" to 1, "name" to "Game 1", "appDownloadUrl" to apk.url("/game.apk").toString())),
        ))
        try {
            val activity = openTheCategories()
            waitFor("the app") { texts(activity.window.decorView).contains("Game 1") }
            // Shared views are looked up through the R class of the module that declares their
            // ids.
            val button = activity.requireViewById<TextView>(com.ld.common.R.id.tvInstall)
            val total = activity.requireViewById<TextView>(com.ld.common.R.id.tvTotalSize)
            button.performClick()

            // During the throttled transfer the button reads Cancel and the total shows 300.0 KB.
            waitFor("the download's progress") { button.text == "Cancel" && total.isShown && total.text == " of 300.0 KB" }
            waitFor("the end of the download") { button.text == "Install" }
            // The task behind the item view records the saved file used below.
            val task = activity.requireViewById<DownloadItemView>(com.ld.home.R.id.download_item_view).downloadTask!!
            assertTrue(task.isSucceed())
            // Takes started activities until one with ACTION_VIEW turns up; each call consumes
            // what it passes, so the second call sees only later starts.
            fun installed(): Intent {
                var intent: Intent? = null
                waitFor("the installer") { intent = generateSequence { shadowOf(app).nextStartedActivity }.find { it.action == Intent.ACTION_VIEW }; intent != null }
                return intent!!
            }
            // A content URI under the app's ldDownloadProvider authority, with the saved file name
            // encoded.
            val saved = "content://${app.packageName}.ldDownloadProvider/apk/${Uri.encode(task.downloadFile!!.name)}"
            assertEquals(saved, installed().data.toString())

            // Tapped again, the button hands the saved file on once more and fetches nothing.
            button.performClick()
            assertEquals(saved, installed().data.toString())
            // One request in all: the second tap fetched nothing.
            assertEquals(1, apk.requestCount)
        } finally {
            // Runs even when an assertion fails, so the session and the server do not carry over
            // into later tests.
            UserSession.logout()
            apk.shutdown()
        }
    }
}
