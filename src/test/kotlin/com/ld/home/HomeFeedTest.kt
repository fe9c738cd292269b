package com.ld.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import backend.LocalBackend
import card.ActivityCardItem
import card.GameCardItem
import com.ld.common.appcenter.bean.Category
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.home.fragments.RecommendFragment
import com.ld.home.module3.IUiType
import com.ld.home.viewmodel.CategoryViewModel
import com.ld.home.viewmodel.RecommendViewModel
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
import settings.AppSettings
import java.time.Duration

/** The home tabs' data from the local backend: the recommended feed (page by page, and on screen) and the category list. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private val backend = LocalBackend().start()

    @Before
    fun pointAtTheBackend() {
        AppEnv.instance.pointAt(backend.url)
        // The settings store outlives a test; the feed starts from the saved offset.
        AppSettings.getInstance().set(CacheKeys.RECOMMEND_OFFSET, 0)
    }

    @After
    fun stopTheBackend() = backend.close()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Moves the main looper's clock on too, for the screen's delayed start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun <T> awaitNext(seen: List<T>, count: Int, what: String): T {
        waitFor(what) { seen.size >= count }
        return seen[count - 1]
    }

    private fun app(id: Int) = mapOf("appInfo" to mapOf("id" to id, "name" to "Game $id"), "packageName" to "game.p$id")

    @Test
    fun theFeedPagesOnFromTheSavedOffsetAndKeepsOnlyShowableCards() {
        backend.state.recommended += (1..11).map { app(it) }
        backend.state.recommended += mapOf("collectionItem" to mapOf("gameType" to "placeholder"), "name" to "Event")
        backend.state.recommended += mapOf("name" to "no app info")
        val viewModel = RecommendViewModel()
        val pages = mutableListOf<List<IUiType<*>>?>()
        viewModel.viewModelScope.launch { viewModel.cards.collect { pages += it } }

        viewModel.getDatas(1)
        val first = awaitNext(pages, 1, "the first page")!!
        assertEquals((1..10).map { "Game $it" }, first.map { ((it as GameCardItem<*>).data as CollectionAppData).appInfo?.name })
        assertEquals(10, AppSettings.getInstance().getInt(CacheKeys.RECOMMEND_OFFSET))

        viewModel.getDatas(2)
        val second = awaitNext(pages, 2, "the second page")!!
        assertEquals(listOf(GameCardItem::class, ActivityCardItem::class), second.map { it::class })
        assertEquals(13, AppSettings.getInstance().getInt(CacheKeys.RECOMMEND_OFFSET))

        viewModel.getDatas(3)
        assertTrue(awaitNext(pages, 3, "the end of the feed")!!.isEmpty())

        // A failed load is told apart from an empty page (the screen shows its error view) and keeps the offset.
        backend.close()
        viewModel.getDatas(1)
        assertNull(awaitNext(pages, 4, "the failure"))
        assertEquals(13, AppSettings.getInstance().getInt(CacheKeys.RECOMMEND_OFFSET))
    }

    @Test
    fun theRecommendTabShowsTheServedGames() {
        backend.state.recommended += (1..3).map { app(it) }
        val activity = Robolectric.buildActivity(
            ContainerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
                .putExtra(ContainerActivity.FRAGMENT_KEY, RecommendFragment::class.java.name),
        ).setup().get()

        waitFor("the served games on screen") { texts(activity.window.decorView).containsAll(listOf("Game 1", "Game 2", "Game 3")) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theCategoryTabListsTheServedCategories() {
        backend.state.categories += listOf("Action" to "cat_action", "Puzzle" to "cat_puzzle")
        val viewModel = CategoryViewModel()
        val lists = mutableListOf<List<Category>?>()
        viewModel.viewModelScope.launch { viewModel.categories.collect { lists += it } }

        viewModel.getAllCategory()

        val categories = awaitNext(lists, 1, "the categories")!!
        assertEquals(listOf("Action" to "cat_action", "Puzzle" to "cat_puzzle"), categories.map { it.desc to it.collectionCode })
    }
}
