package com.ld.track

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.LocalBackend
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
    private val backend = LocalBackend().start()

    @After
    fun stopTheBackend() = backend.close()

    @Test
    fun configuredEventsAreBatchedAndUploadedWithTheirAllowedProperties() {
        backend.state.eventConfigs["app"] = mapOf("app_click" to listOf("page_name"))
        LDTrack.init(
            ApplicationProvider.getApplicationContext<Application>(),
            LDTrackConfig().setAppId("app").setBaseTrackUrl(backend.url).setFlushInterval(3000)
        )
        // The event config arrives first (same queue), so these are checked against it.
        LDTrack.track("app_click", JSONObject().put("page_name", "home").put("secret", "x"))
        LDTrack.track("app_click", JSONObject().put("page_name", "mine"))
        LDTrack.track("not_configured", JSONObject())

        val end = System.currentTimeMillis() + 15_000
        while (backend.state.trackUploads.isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the upload" }
            Thread.sleep(50)
        }
        // The batch may also carry the app's own start-up events (its SDK set-up), under its own appId.
        val all = JSONArray(backend.state.trackUploads.single())
        val batch = JSONArray((0 until all.length()).map { all.getJSONObject(it) }.filter { it.getString("appId") == "app" })
        assertEquals(2, batch.length())
        val first = batch.getJSONObject(0)
        assertEquals("app_click", first.getString("eventKey"))
        assertEquals("home", first.getJSONObject("properties").getString("page_name"))
        assertFalse(first.getJSONObject("properties").has("secret"))
        assertEquals("mine", batch.getJSONObject(1).getJSONObject("properties").getString("page_name"))
    }
}
