/*
 * getOrCreateSession keeps one session per phone id: the same id returns the same object, and
 * another id returns a different one. A session stays unconnected until connect is called with a
 * config. After destroyAll, that session is disconnected, and a lookup for its id returns an
 * unconnected session.
 */
package telribex.manager

import com.ld.cloudphonesdk.config.TelriBexConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phone list connects each phone once (YunPhoneFragment.connectTelriBex): one session per phone id. */
@RunWith(RobolectricTestRunner::class)
class TelriBexManagerTest {
    /**
     * Runs after each test, so sessions from one test do not carry over into the next.
     */
    @After
    fun releaseSessions() = TelriBexManager.destroyAll()

    @Test
    fun eachPhoneKeepsOneSessionThatStaysConnectedUntilAllAreDestroyed() {
        val first = TelriBexManager.getOrCreateSession(100_001L)
        assertSame(first, TelriBexManager.getOrCreateSession(100_001L))
        assertNotSame(first, TelriBexManager.getOrCreateSession(100_002L))
        assertFalse(first.isConnected)

        // The manager takes ids as longs but the config takes them as strings; the user token here
        // is an empty JSON object.
        first.connect(TelriBexConfig.Builder().setPhoneId("100001").setUid("10000000").setUserToken("{}").build())
        assertTrue(TelriBexManager.getOrCreateSession(100_001L).isConnected)

        TelriBexManager.destroyAll()
        assertFalse(first.isConnected)
        assertFalse(TelriBexManager.getOrCreateSession(100_001L).isConnected)
    }
}
