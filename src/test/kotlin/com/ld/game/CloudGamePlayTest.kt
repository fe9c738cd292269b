/*
 * Runs the game centre screens and a full cloud play session against one local backend shared by
 * the whole class. Before each test the backend gets a HOT collection holding a cloud game with
 * pictures and a plain app, and a freshly registered user is signed in. After each test the cloud
 * game is exited, the user is logged out, and the test waits until the backend has freed its
 * device. Activities are started through the app's router helpers, then built from the intent the
 * application shadow recorded. playScreen reaches play the real way: another session holds the
 * device, the user queues, and then the other session ends.
 */
package com.ld.game

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendState
import backend.LocalBackend
import com.ld.common.appcenter.StyleCode
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.picture.PicturePreviewActivity
import com.ld.game.dialog.HangUpDialog
import com.ld.game.dialog.QueueDialog
import com.ld.game.dialog.QuitGameConfirmDialog
import com.ld.login.api.LoginBean
import com.ld.tool.NewToolsMainFragment
import com.pellevan.cloudphonenet.idleUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import env.AppEnv
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import search.history.SearchHistory
import service.CloudGameService
import service.ServiceLocator
import session.UserSession
import testing.texts
import testing.waitFor
import java.time.Duration

/** The game centre's search, a game's details as it opens them, and playing a cloud game: queue, play screen, idle prompt, exit. */
@RunWith(RobolectricTestRunner::class)
class CloudGamePlayTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each test instance registers a new user in the shared backend.
     */
    private val user = backend.state.register()

    @Before
    fun fillTheCatalogueAndSignIn() {
        AppEnv.instance.pointAt(backend.url)
        // Moon Chess has pictures and a dalmerenGame entry with id 9; Moon Notes has only app
        // info.
        backend.state.collections["HOT"] = BackendState.Collection(apps = mutableListOf(mapOf(
            "name" to "Moon Chess", "packageName" to "com.example.chess",
            "appInfo" to mapOf("appContext" to "Chess on the moon", "imgUrls" to listOf("https://img.example/1.png", "https://img.example/2.png")),
            "dalmerenGame" to mapOf("id" to 9, "gameName" to "Moon Chess", "packageName" to "com.example.chess", "icon" to "https://img.example/icon.png"),
        ), mapOf("name" to "Moon Notes", "packageName" to "com.example.notes", "appInfo" to mapOf("name" to "Moon Notes"))))
        // Stores the uid together with a session token the backend opened, so the app's requests
        // are made as this user.
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
    }

    @After
    fun leave() {
        // Exiting and logging out after every test leave the next test's queue and play lists
        // empty.
        ServiceLocator.get(CloudGameService::class.java).exitCloudGame()
        UserSession.logout()
        // The check holds the state's lock, like every other access to the game queue and playing
        // lists in this class.
        waitFor("the device to be freed") { synchronized(backend.state) { backend.state.gamePlaying.isEmpty() } }
    }

    companion object {
        /** One for the class: the game's entry requests keep the address they first reached (GameEnterRequestHelper). */
        private val backend = LocalBackend().start()

        @AfterClass
        @JvmStatic
        fun stopTheBackend() = backend.close()
    }

    private fun started(activity: Class<*>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == activity.name }

    /** The details as the game centre opens them, once the game and the user's play time have come. */
    private fun openDetails(): CloudGameDetailsActivity {
        ActivityARouterHelper.launcherCloudGameDetails("com.example.chess")
        val details = Robolectric.buildActivity(CloudGameDetailsActivity::class.java, started(CloudGameDetailsActivity::class.java)).setup().get()
        // The private durationSeconds field is read by reflection so that the wait can include the
        // play-time load.
        val playTime = CloudGameDetailsActivity::class.java.getDeclaredField("durationSeconds").apply { isAccessible = true }
        // Waits until the game's name is on screen and a play time above zero has arrived.
        waitFor("the game and its play time") { "Moon Chess" in texts(details.window.decorView) && playTime.getLong(details) > 0 }
        return details
    }

    @Test
    fun theGameCentresSearchListsTheCloudGamesFoundAndAnEmptyQuerySendsNothing() {
        ActivityARouterHelper.launchSearch(true)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started(SearchActivity::class.java)).setup().get()
        // Kept so the empty search can be shown to leave the history unchanged.
        val history = SearchHistory.loadHistory(true)
        // Searches with the box still empty.
        search.binding.tvSearch.performClick()
        assertEquals(history, SearchHistory.loadHistory(true))

        search.binding.etSearch.setText("moon")
        search.binding.tvSearch.performClick()
        waitFor("the results") { "Moon Chess" in texts(search.binding.rcySearchResult) }
        // Only cloud games are listed, so Moon Notes must not appear even though its name also
        // contains moon.
        assertFalse("Moon Notes" in texts(search.binding.rcySearchResult))
    }

    @Test
    fun theGameCentreShowsItsModulesGamesAndAPullToRefreshShowsAGameTheBackendAdded() {
        // The index page gets one group, hot, made of the HOT collection, and the group is styled
        // as a recommend module.
        backend.state.pages["DALMEREN_APP_INDEX"] = linkedMapOf("hot" to listOf("HOT"))
        backend.state.groupExtras["hot"] = """{"styleCode":"${StyleCode.MODULE_RECOMMEND.value}"}"""
        val tools = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)
            .putExtra(ContainerActivity.FRAGMENT_KEY, NewToolsMainFragment::class.java.name)).setup().get()
        // The tools screen's cloud game entry starts the game centre in another ContainerActivity.
        tools.requireViewById<View>(com.ld.tool.R.id.tools_cloud_game_view).performClick()
        val centre = Robolectric.buildActivity(ContainerActivity::class.java, started(ContainerActivity::class.java)).setup().get()
        waitFor("the module's game") { "Moon Chess" in texts(centre.window.decorView) }

        // Added to the backend after the first load, so only a refresh can bring it onto the
        // screen.
        backend.state.collections["HOT"]!!.apps += mapOf("name" to "Star Race", "packageName" to "com.example.race",
            "dalmerenGame" to mapOf("id" to 7, "gameName" to "Star Race", "packageName" to "com.example.race"))
        centre.requireViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // Waits until Star Race appears; takeIf turns the check into the non-null value that
        // idleUntil waits for.
        idleUntil { "Star Race".takeIf { it in texts(centre.window.decorView) } }
    }

    @Test
    fun anAppsDetailsShowItAndFollowingItIsKeptByTheBackend() {
        ActivityARouterHelper.launcherMobileGameDetails("com.example.notes")
        val details = Robolectric.buildActivity(MobileGameDetailsActivity::class.java, started(MobileGameDetailsActivity::class.java)).setup().get()
        waitFor("the app") { "Moon Notes" in texts(details.binding.tvGameName) }

        details.binding.tvFollow.performClick()
        waitFor("the follow") { details.binding.tvFollow.text == app.getString(com.ld.common.R.string.game_followed) }
        // The backend recorded the follow for this user.
        assertEquals(setOf("com.example.notes"), user.followedGames)
    }

    @Test
    fun theDetailsShowTheGameAndATappedPictureOpensInThePreview() {
        // 600 seconds of play time, so the details get a play time above zero.
        backend.state.gameSeconds[user.uid] = 600
        val details = openDetails()
        assertTrue("Chess on the moon" in texts(details.window.decorView))

        // The pager's first child is its inner RecyclerView, whose children are the picture pages.
        val pages = details.requireViewById<ViewGroup>(R.id.viewPager).getChildAt(0) as RecyclerView
        waitFor("the pictures") { pages.childCount > 0 }
        pages.getChildAt(0).performClick()
        val preview = started(PicturePreviewActivity::class.java)!!
        // The preview receives all of the game's pictures in order, not just the tapped one.
        assertEquals(listOf("https://img.example/1.png", "https://img.example/2.png"), preview.getStringArrayListExtra("urls"))
    }

    @Test
    fun withoutAMinuteOfPlayTimeThePlayButtonOffersMorePlayTimeAndStartsNothing() {
        // Only 30 seconds, less than the minute the test name requires for play.
        backend.state.gameSeconds[user.uid] = 30
        val details = openDetails()

        details.requireViewById<View>(R.id.tvPlay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog offers the play-time button instead of starting a session.
        assertTrue(app.getString(com.ld.common.R.string.game_participate_button) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // Neither a queue entry nor a device was requested.
        assertTrue(backend.state.gameQueue.isEmpty() && backend.state.gamePlaying.isEmpty())
    }

    /** The play screen, as the details' play button reaches it once someone else frees the device. */
    private fun playScreen(): CloudGameControlActivity {
        backend.state.gameSeconds[user.uid] = 600
        // Another session for game 9, Moon Chess, takes the device first so that the user has to
        // queue.
        val other = BackendState.GameSession("someone else", 9)
        // Queued and given the device in one locked step.
        synchronized(backend.state) { backend.state.gameQueue += other; backend.state.allocateGameDevice(other) }
        val details = openDetails()

        details.requireViewById<View>(R.id.tvPlay).performClick()
        // The queue dialog shows that the user is waiting behind the other session.
        waitFor("a place in the queue") { details.supportFragmentManager.fragments.any { it is QueueDialog } }
        // Ending the other session frees the device for the waiting user.
        synchronized(backend.state) { backend.state.endGameSession(other) }
        var playIntent: Intent? = null
        // The intent is kept from inside the wait because started() discards each intent it reads.
        waitFor("the play screen") { started(CloudGameControlActivity::class.java)?.also { playIntent = it } != null }
        return Robolectric.buildActivity(CloudGameControlActivity::class.java, playIntent).setup().get()
    }

    @Test
    fun aSessionQueuesForTheDeviceReachesThePlayScreenAndEndsWhenThePlayerExits() {
        val play = playScreen()
        // Two minutes of play, as the backend counts them from the device's allocation.
        synchronized(backend.state) { backend.state.gamePlaying.single().allocatedAt -= 120_000 }

        play.requireViewById<View>(R.id.tvMenu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        play.window.decorView.requireViewById<View>(R.id.btnExit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The exit button opened exactly one QuitGameConfirmDialog, and the click on its bound
        // view leads to the play screen finishing.
        play.supportFragmentManager.fragments.filterIsInstance<QuitGameConfirmDialog>().single().binding!!.e.performClick()
        waitFor("the play screen to close") { play.isFinishing }
        waitFor("the device to be freed") { synchronized(backend.state) { backend.state.gamePlaying.isEmpty() } }
        // 600 seconds minus the 120 counted gives 480; the range down to 470 allows for the real
        // seconds the session also ran.
        assertTrue(backend.state.gameSeconds[user.uid]!! in 470L..480L)
    }

    @Test
    fun thePlayScreenShowsTheIdlePromptAfterFiveMinutesWithoutInputButNotWhileTouched() {
        val play = playScreen()
        val clock = shadowOf(Looper.getMainLooper())
        // Four idle minutes, then a touch, then four more: no stretch without input reaches five
        // minutes, so no prompt appears.
        clock.idleFor(Duration.ofMinutes(4))
        // A touch on the video view counts as input and restarts the idle count.
        play.binding.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        clock.idleFor(Duration.ofMinutes(4))
        assertFalse(play.supportFragmentManager.fragments.any { it is HangUpDialog })

        // Two more minutes make six since the touch, past five, so the prompt appears.
        clock.idleFor(Duration.ofMinutes(2))
        assertTrue(play.supportFragmentManager.fragments.any { it is HangUpDialog })
    }
}
