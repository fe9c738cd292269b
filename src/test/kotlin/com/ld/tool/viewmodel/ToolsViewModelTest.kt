/*
 * Tests two ToolsViewModel loaders. loadCollectionItems reads a page's target groups and turns the
 * first collection of each into a banner taken from its extra. loadRecentGames sends a sealed
 * request, which the second test opens with CipherUtil to check its channel. Before each test
 * AppEnv points at the local backend, though the second test then points it at its own
 * MockWebServer.
 */
package com.ld.tool.viewmodel

import android.os.Looper
import backend.BackendState
import backend.LocalBackend
import com.google.gson.JsonParser
import com.ld.common.appcenter.GroupPageCode
import com.ld.common.appcenter.PAGE_COLLECTION_CHANNEL
import crypto.CipherUtil
import env.AppEnv
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitFor

/** The tools tab's banners: the tool page's target groups name their collections, whose extras are the banners. */
@RunWith(RobolectricTestRunner::class)
class ToolsViewModelTest {
    private val backend = LocalBackend().start()
    /**
     * The tool page code the banners are loaded for.
     */
    private val toolPage = GroupPageCode.DALMEREN_APP_TOOL.value

    @Before
    fun pointAtTheBackend() {
        AppEnv.instance.pointAt(backend.url)
    }

    @After
    fun stopTheBackend() {
        backend.close()
    }

    /**
     * A collection whose extra is a web banner. Its text and jumpLink both come from text, so each
     * banner can be told apart.
     */
    private fun banner(text: String) =
        BackendState.Collection(extraRaw = """{"type":"web","text":"$text","jumpLink":"https://web.example/$text"}""")

    @Test
    fun theToolPageCollectionsBecomeTheBanners() {
        // The tool page has two groups: "top" names two collections, "bottom" one.
        backend.state.pages[toolPage] = mapOf("top" to listOf("tool_invite", "tool_unused"), "bottom" to listOf("tool_vip"))
        backend.state.collections["tool_invite"] = banner("invite")
        backend.state.collections["tool_unused"] = banner("unused")
        backend.state.collections["tool_vip"] = banner("vip")
        // A second page with its own banner, which must not show up among the tool page's banners.
        backend.state.pages["OTHER_PAGE"] = mapOf("top" to listOf("other"))
        backend.state.collections["other"] = banner("other")
        val viewModel = ToolsViewModel()

        viewModel.loadCollectionItems(toolPage)

        // Polls for up to 10 s. It idles the main looper so work posted to it runs, and sleeps 20
        // ms so the backend's thread can answer.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.collectionBanners.value == null) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the banners" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Only the first collection of each target group is shown.
        assertEquals(listOf("invite", "vip"), viewModel.collectionBanners.value!!.map { it.text })
        // The second banner comes from the "bottom" group's collection and keeps its extra's
        // jumpLink.
        assertEquals("https://web.example/vip", viewModel.collectionBanners.value!![1].jumpLink)
    }

    @Test
    fun theRecentGamesAreAskedForTheAppsChannel() {
        // One canned reply with an empty data list; the test checks only what was sent.
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("""{"code":0,"data":[]}""")) }
        AppEnv.instance.pointAt(server.url("/").toString())
        val viewModel = ToolsViewModel()

        viewModel.loadRecentGames()

        waitFor("the recent games") { viewModel.recentGames.value != null }
        // The body goes sealed (ApiSecurity FULL) under the key shuffled by its timestamp.
        val sent = server.takeRequest().also { server.shutdown() }
        // The request body is JSON whose "data" field holds the sealed string.
        val sealed = JsonParser.parseString(sent.body.readUtf8()).asJsonObject["data"].asString
        // The key is the app key from the pellevan.appKey property, shuffled with the request's
        // timestamp header.
        val key = CipherUtil.shuffle(System.getProperty("pellevan.appKey"), sent.getHeader("timestamp")!!.toLong())!!
        val body = JsonParser.parseString(CipherUtil.decrypt(sealed, key)).asJsonObject
        // The decrypted body's targetGroups.channel must equal PAGE_COLLECTION_CHANNEL.
        assertEquals(PAGE_COLLECTION_CHANNEL, body.getAsJsonObject("targetGroups")?.get("channel")?.asString)
    }
}
