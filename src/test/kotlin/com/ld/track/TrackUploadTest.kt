/*
 * Follows tracked events until they reach the local backend. One test uses LDTrack with its own
 * app id, one the app's TrackManager with an empty app id, and one LDPReportHelper given a batch
 * that holds an unparsable entry. The first two seed backend.state.eventConfigs, fire events, then
 * sleep-poll backend.state.trackUploads until something lands or a deadline passes. The third
 * calls the report helper directly and reads backend.state.reports.
 */
package com.ld.track

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.track.TrackManager
import backend.LocalBackend
import com.ld.common.report.LDPReportHelper
import com.ld.tool.viewmodel.ToolsViewModel
import env.AppEnv
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Events tracked through LDTrack, checked against the event config and uploaded in one batch. */
@RunWith(RobolectricTestRunner::class)
class TrackUploadTest {
    /**
     * Started for each test instance and closed after each test.
     */
    private val backend = LocalBackend().start()

    @After
    fun stopTheBackend() = backend.close()

    @Test
    fun configuredEventsAreBatchedAndUploadedWithTheirAllowedProperties() {
        // Under app id "app", only app_click is configured, and its only allowed property is
        // page_name.
        backend.state.eventConfigs["app"] = mapOf("app_click" to listOf("page_name"))
        LDTrack.init(
            ApplicationProvider.getApplicationContext<Application>(),
            LDTrackConfig().setAppId("app").setBaseTrackUrl(backend.url).setFlushInterval(3000)
        )
        // The event config arrives first (same queue), so these are checked against it.
        LDTrack.track("app_click", JSONObject().put("page_name", "home").put("secret", "x"))
        // Carries only the allowed property.
        LDTrack.track("app_click", JSONObject().put("page_name", "mine"))
        // Has no config under "app", so it is left out of the batch.
        LDTrack.track("not_configured", JSONObject())

        val end = System.currentTimeMillis() + 15_000
        // Polls every 50 ms until any upload arrives, for at most 15 s.
        while (backend.state.trackUploads.isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the upload" }
            Thread.sleep(50)
        }
        // The batch may also carry the app's own start-up events (its SDK set-up), under its own appId.
        val all = JSONArray(backend.state.trackUploads.single())
        // Keeps only entries whose appId is "app", dropping the app's own start-up events.
        val batch = JSONArray((0 until all.length()).map { all.getJSONObject(it) }.filter { it.getString("appId") == "app" })
        // The two app_click events; not_configured is not among them.
        assertEquals(2, batch.length())
        val first = batch.getJSONObject(0)
        assertEquals("app_click", first.getString("eventKey"))
        assertEquals("home", first.getJSONObject("properties").getString("page_name"))
        // "secret" is not in page_name's config, so it is stripped.
        assertFalse(first.getJSONObject("properties").has("secret"))
        assertEquals("mine", batch.getJSONObject(1).getJSONObject("properties").getString("page_name"))
    }

    @Test
    fun theAppsOwnEventsLandWithoutAnAppId() {
        // The app sets no app id: its events are configured under the empty one.
        backend.state.eventConfigs[""] = mapOf("app_click_site" to listOf("page_name", "view_id"))
        // TrackManager is set up after AppEnv is pointed, with the release flag of the current
        // environment.
        AppEnv.instance.pointAt(backend.url)
        TrackManager.init(ApplicationProvider.getApplicationContext(), AppEnv.instance.current().isRelease(), "")
        // The tools tab's cloud-game card, tapped.
        ToolsViewModel().reportClickSite("cloud_game")

        // The app's own flush interval is 15 s.
        val end = System.currentTimeMillis() + 30_000
        // Flattens every upload's array and keeps the app_click_site events, however the uploads
        // were batched.
        fun landed() = backend.state.trackUploads.flatMap { upload -> JSONArray(upload).let { all -> (0 until all.length()).map { all.getJSONObject(it) } } }
            .filter { it.getString("eventKey") == "app_click_site" }
        while (landed().isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the upload" }
            Thread.sleep(100)
        }
        val properties = landed().single().getJSONObject("properties")
        // page_name is "tools", set by reportClickSite; view_id is the site passed in.
        assertEquals(listOf("tools", "cloud_game"), listOf(properties.getString("page_name"), properties.getString("view_id")))
    }

    @Test
    fun anUnparsableEventInABatchDoesNotKeepTheEventsAfterItFromBeingSent() {
        // Points the report helper's requests at this backend.
        AppEnv.instance.pointAt(backend.url)
        // Builds one event as a JSON string, with the key as both eventId and eventKey.
        fun event(key: String) = JSONObject().put("appId", "").put("eventId", key).put("eventKey", key).put("properties", JSONObject()).put("timestamp", 1).toString()
        // The pair holds ids and bodies, and the middle body is not JSON.
        runBlocking { LDPReportHelper().doReportTrackEvents(listOf("1", "2", "3") to listOf(event("ev_first"), "not an event", event("ev_third"))) }
        // The events before and after the bad one are both reported, in order. The ev_ filter
        // leaves out any other reports.
        assertEquals(listOf("ev_first", "ev_third"), backend.state.reports.map { it.first }.filter { it.startsWith("ev_") })
    }
}
