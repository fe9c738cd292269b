/*
 * Points the app at a local backend that holds two releases and starts the update check. It then
 * runs the main looper until the observer gets a value, and checks that the prompted UpdateBean
 * and the one saved in AppConfig are both the newest release.
 */
package com.pellevan.cloudphonenet.update

import android.os.Looper
import androidx.lifecycle.Observer
import appconfig.AppConfig
import backend.BackendState
import backend.LocalBackend
import com.ld.common.bean.UpdateBean
import env.AppEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.ServiceLocator

/** The start-up update check: the newest release the backend publishes reaches the update prompt's observer and the app config. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateManagerTest {
    private val backend = LocalBackend().start()

    @After
    fun stopTheBackend() {
        backend.close()
    }

    @Test
    fun theNewestReleaseReachesThePrompt() {
        AppEnv.instance.pointAt(backend.url)
        backend.state.releases += BackendState.Release(1, 180, "1.8.0", "https://dl.example/1.8.0.apk", "Fixes", forced = true)
        backend.state.releases += BackendState.Release(2, 200, "2.0.0", "https://dl.example/2.0.0.apk", "New tools tab")
        val prompted = mutableListOf<UpdateBean?>()

        // The check starts before the observer is added, so the result must still reach an
        // observer registered after it.
        AppUpdateManager.checkAppVersion(false)
        AppUpdateManager.observeAppUpdate(Observer { prompted += it })

        val end = System.currentTimeMillis() + 10_000
        while (prompted.isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the update prompt" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val update = prompted.single()!!
        // The backend puts the release's number, 200, in version and its name, 2.0.0, in
        // versionCode.
        assertEquals(200, update.version)
        assertEquals("2.0.0", update.versionCode)
        assertEquals("https://dl.example/2.0.0.apk", update.packageUrl)
        // The skipped 1.8.0 was forced, so the update to 2.0.0 is forced too.
        assertTrue(update.isForce)
        assertEquals(update, ServiceLocator.get(AppConfig::class.java).getUpdateBean())
    }
}
