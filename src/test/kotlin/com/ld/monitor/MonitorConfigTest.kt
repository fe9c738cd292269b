/*
 * Checks that a monitor config from the backend starts Sentry only when asked to. The test
 * registers "app" as monitored, clears MonitorInitManager's init guard by reflection, runs
 * LDMonitor.init and pumps the main looper until the callback reports. Init alone must leave
 * Sentry disabled, and only LDMonitor.start turns it on.
 */
package com.ld.monitor

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.LocalBackend
import com.ld.monitor.controller.MonitorInitManager
import io.sentry.Sentry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean

/** LDMonitor set up as MonitorManager does it, with the monitor config from the local backend. */
@RunWith(RobolectricTestRunner::class)
class MonitorConfigTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started backend.
     */
    private val backend = LocalBackend().start()

    @After
    fun stopTheBackend() {
        backend.close()
        // Sentry is process-wide state, and closing it here stops an enabled client from carrying
        // into the next test.
        Sentry.close()
    }

    @Test
    fun aConfigThatTurnsSentryOnStartsItThroughTheReflectedAdapter() {
        // The adapter map asserted below expects the config for "app" to report Sentry as on.
        backend.state.monitoredApps += "app"
        val setting = LDMonitorSetting.Builder().setAppId("app").setBaseUrl(backend.url.trimEnd('/'))
            .setDsn("https://key@sentry.example/1").setEnvironment("test").build()
        // The Application has set the monitor up once already in this process: start it over with this setting.
        MonitorInitManager::class.java.getDeclaredField("initialized").apply { isAccessible = true }
            .let { (it.get(MonitorInitManager.getInstance()) as AtomicBoolean).set(false) }
        var result: LDMonitor.InitResult? = null
        LDMonitor.init(ApplicationProvider.getApplicationContext<Application>(), setting) { result = it }

        // The loop sleeps 20 ms and then idles the main looper, because under Robolectric a
        // callback posted to the main thread runs only when the test idles it. It fails after 15
        // seconds.
        val end = System.currentTimeMillis() + 15_000
        while (result == null) {
            check(System.currentTimeMillis() < end) { "timed out waiting for init" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The result's own message becomes the failure text.
        assertTrue(result!!.getMessage(), result!!.isSuccess())
        assertEquals(mapOf("Sentry" to true), result!!.getAdapterStatusMap())
        assertFalse(Sentry.isEnabled())

        LDMonitor.start(LDMonitorNetwork.SENTRY)
        assertTrue(Sentry.isEnabled())
    }
}
