package com.ld.home

import android.os.Looper
import androidx.lifecycle.viewModelScope
import backend.LocalBackend
import card.ActivityCardItem
import card.GameCardItem
import com.ld.common.appcenter.bean.Category
import com.ld.common.appcenter.bean.CollectionAppData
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.AppSettings

/** The home tabs' data: the recommended feed page by page, and the category list, from the local backend. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private val backend = LocalBackend().start()

    @Before
    fun pointAtTheBackend() = AppEnv.instance.pointAt(backend.url)

    @After
    fun stopTheBackend() = backend.close()

    private fun <T> awaitNext(seen: List<T>, count: Int, what: String): T {
        val end = System.currentTimeMillis() + 10_000
        while (seen.size < count) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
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
