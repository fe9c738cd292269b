/*
 * Tests three view models of the cloud game centre against a catalogue the local backend serves:
 * the home page, a ranking and a search. Before each test two collections are filled. HOT holds
 * one cloud game and one plain app, and NEW holds one cloud game; only entries that carry a
 * dalmerenGame map count as cloud games. The home test lays out a page of groups whose extras
 * carry a style code, and expects one module per known style, in page order. Results are read from
 * LiveData or from a collected flow once waitFor sees them.
 */
package com.ld.game.viewmodel

import android.os.Looper
import androidx.lifecycle.viewModelScope
import backend.BackendState
import backend.LocalBackend
import com.ld.common.appcenter.StyleCode
import env.AppEnv
import kotlinx.coroutines.launch
import model.BannerModule
import model.RankModule
import model.RecommendModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.waitFor

/** The cloud game centre's page, its rankings and its search, served by the local backend's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until YunGameApplication is in the build
class GameCentreViewModelTest {
    private val backend = LocalBackend().start()

    /**
     * Builds one catalogue entry. A null gameId leaves dalmerenGame null, which makes the entry a
     * plain app. The banner holds two comma-separated names, and the first is expected as the
     * game's cover.
     */
    private fun entry(name: String, packageName: String, gameId: Int?) = mapOf(
        "name" to name, "packageName" to packageName, "iconUrl" to "https://img.example/$packageName.png",
        "dalmerenGame" to gameId?.let { mapOf("id" to it, "gameName" to name, "packageName" to packageName, "banner" to "cover-$it.png,second.png") },
    )

    @Before
    fun fillTheCatalogue() {
        AppEnv.instance.pointAt(backend.url)
        backend.state.collections["HOT"] = BackendState.Collection(apps = mutableListOf(
            entry("Star Race", "com.example.race", 7), entry("Star Notes", "com.example.notes", null),
        ))
        backend.state.collections["NEW"] = BackendState.Collection(apps = mutableListOf(entry("Moon Chess", "com.example.chess", 9)))
    }

    @After
    fun stopTheBackend() = backend.close()

    @Test
    fun theHomePageShowsItsModulesInPageOrderAndLeavesOutUnknownStyles() {
        // linkedMapOf keeps the groups in this order, which the modules have to follow.
        backend.state.pages["DALMEREN_APP_INDEX"] = linkedMapOf("top" to listOf("NEW"), "odd" to listOf("HOT"), "hot" to listOf("HOT"), "rank" to listOf("HOT"))
        backend.state.groupExtras["top"] = """{"styleCode":"${StyleCode.MODULE_BANNER.value}"}"""
        // An unknown style code, so this group must not become a module.
        backend.state.groupExtras["odd"] = """{"styleCode":"SOMETHING_ELSE"}"""
        backend.state.groupExtras["hot"] = """{"styleCode":"${StyleCode.MODULE_RECOMMEND.value}"}"""
        backend.state.groupExtras["rank"] = """{"styleCode":"${StyleCode.MODULE_RANK.value}"}"""
        val viewModel = CloudGameMainViewModel()

        viewModel.refreshData()
        waitFor("the home modules") { viewModel.homeGroups.value != null }

        val modules = viewModel.homeGroups.value!!
        assertEquals(listOf(BannerModule::class, RecommendModule::class, RankModule::class), modules.map { it::class })
        // The odd group is left out, so the page runs top, hot, rank.
        assertEquals(listOf("top", "hot", "rank"), modules.map { it.group.code })
    }

    @Test
    fun aRankingListsTheCloudGamesOfItsCollectionsOnly() {
        val viewModel = RankingViewModel()

        // HOT gives game 7 and skips the plain app, then NEW gives game 9.
        viewModel.getCollectionItemsByGroupCode("rank", collections = listOf("HOT", "NEW"))
        waitFor("the ranking") { viewModel.gameItems.value != null }

        val games = viewModel.gameItems.value!!
        assertEquals(listOf(7L, 9L), games.map { it.gameId })
        // The first of the comma-separated banner names.
        assertEquals("cover-7.png", games[0].cover)
    }

    @Test
    fun aCloudGameSearchFindsOnlyGamesWhileAnAppSearchFindsEveryMatch() {
        val viewModel = GameSearchListViewModel()
        val results = mutableListOf<List<String?>?>()
        viewModel.viewModelScope.launch {
            viewModel.searchEvents.collect { event ->
                results += (event as GameSearchListViewModel.SearchEvent.GetSearchList).result?.map { it.packageName }
            }
        }
        // Runs the main looper's pending work so the collector above is subscribed before any
        // search is made.
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.getSearchList("star", isSearchCloudGame = true)
        waitFor("the cloud game search") { results.size == 1 }
        viewModel.getSearchList("star", isSearchCloudGame = false)
        waitFor("the app search") { results.size == 2 }

        // Only Star Race has a dalmerenGame; Star Notes matches "star" but is a plain app, so it
        // appears only in the app search.
        assertEquals(listOf("com.example.race"), results[0])
        assertEquals(listOf("com.example.race", "com.example.notes"), results[1])
    }
}
