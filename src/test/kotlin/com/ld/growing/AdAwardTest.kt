/*
 * Claims an ad reward through LDGameHelper with the SDK pointed at the local backend, once for a
 * registered user and once for an unknown one. preloadGameList is given the user id before each
 * claim. claim then polls the main looper until the callback reports either an info or an error.
 * The SDK config is set before sdkInitialized is called.
 */
package com.ld.growing

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.LocalBackend
import com.ld.growing.event.LDGameHelper
import com.ld.smile.LDApi
import com.ld.smile.LDConfig
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The reward for a watched ad, claimed from the local backend stand-in as AdsHelper claims it. */
@RunWith(RobolectricTestRunner::class)
class AdAwardTest {
    private val backend = LocalBackend().start()

    @After
    fun stopTheBackend() = backend.close()

    private fun claim(userId: String): Pair<LDAdAwardInfo?, LDException?> {
        LDGrowing.preloadGameList(userId)
        var outcome: Pair<LDAdAwardInfo?, LDException?>? = null
        // The loop below idles the main looper in 20 ms steps until the callback sets outcome or
        // 15 seconds pass; after a timeout, outcome!! throws.
        LDGameHelper.receiveAdAward { info, e -> outcome = info to e }
        val end = System.currentTimeMillis() + 15_000
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return outcome!!
    }

    @Test
    fun aWatchedAdAddsItsRewardAndAnUnknownUserIsRefused() {
        LDApi.setConfig(LDConfig.Builder().setAppId("app").setBaseUserUrl(backend.url).setBasePayUrl(backend.url).build())
        // runCatching lets the test go on even if initialising throws.
        runCatching { LDSdk.sdkInitialized(ApplicationProvider.getApplicationContext<Application>()) }
        val user = backend.state.register()

        val (info, error) = claim(user.uid)
        assertNull(error)
        // A new user's claim comes back with a balance of "10".
        assertEquals("10", info!!.balance)
        // The claim also publishes the same info on adAwardInfoLiveData.
        assertEquals(LDGameHelper.adAwardInfoLiveData.value, info)

        val (none, refused) = claim("nobody")
        assertNull(none)
        assertEquals("no such user", refused!!.message)
    }
}
