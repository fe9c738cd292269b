/*
 * Runs the account SDK's login against a LocalBackend, configured as the Application does it. Each
 * test calls an LDUser method whose callback fires later. The helper await pumps the main looper
 * until the callback stores an Outcome, and the test then checks it against backend.state.
 */
package com.ld.smile

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.LocalBackend
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import com.ld.smile.net.ErrorCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account SDK's login against the local backend stand-in, set up as the Application does. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val backend = LocalBackend().start()
    /**
     * Set by the config's token-expired action, so a test can see whether the SDK took that path.
     */
    private var tokenExpired = false

    @Before
    fun setUpTheSdk() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LDApi.setConfig(
            LDConfig.Builder().setAppId("app").setAppSecretKey("unset").setChannelId("google").setSubChannelId("google")
                .setBaseUserUrl(backend.url).setTokenExpiredAction { tokenExpired = true }.build()
        )
        LDSdk.sdkInitialized(app)
    }

    @After
    fun stopTheBackend() = backend.close()

    /**
     * Idles the main looper before each check, so a callback posted to the main thread is seen
     * before the first sleep. Returns the first non-null value and throws after 15 seconds.
     */
    private fun <T> await(what: String, result: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Keeps a callback's data and error together, so one non-null Outcome marks that the callback
     * ran.
     */
    private class Outcome<T>(val data: T?, val error: LDException?)

    @Test
    fun anEmailCodeLoginSendsTheCodeAndKeepsTheParsedUser() {
        var sent: Outcome<Unit>? = null
        /**
         * The callback gets only an error, which is null on success.
         */
        LDUser.sendEmail(SendType.REGISTER, "ann@example.com") { sent = Outcome(Unit, it) }
        assertNull(await("the code") { sent }.error)
        /**
         * The backend keeps the code it sent to each address in outbox, and getValue throws if
         * none was sent.
         */
        val code = backend.state.outbox.getValue("ann@example.com")

        var login: Outcome<LDUser>? = null
        LDUser.loginRegisterByEmailCode("ann@example.com", code, LDCallback { user, e -> login = Outcome(user, e) })
        val user = await("the login") { login }.data!!

        val registered = backend.state.users.single()
        assertEquals(registered.uid, user.uid)
        assertEquals("ann@example.com", user.email)
        assertEquals("EMAIL", user.loginType)
        /**
         * The parsed user must also become the SDK's current user.
         */
        assertEquals(user, LDUser.getCurrentUser())
    }

    @Test
    fun aStaleTokenReachesTheTokenExpiredPath() {
        // A token the backend never issued stands for an expired one.
        LDUser.updateLocalUser(LDUser(uid = "u1", token = "stale"))

        var info: Outcome<*>? = null
        LDUser.getUserInfo(LDCallback { data, e -> info = Outcome(data, e) })

        val error = await("the failure") { info }.error!!
        assertEquals(ErrorCode.ERROR_TOKEN.code(), error.code)
        // Besides failing the call, the SDK must run the configured token-expired action.
        assertTrue(tokenExpired)
    }
}
