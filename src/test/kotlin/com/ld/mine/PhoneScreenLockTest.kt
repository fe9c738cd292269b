/*
 * Tests the screen lock of the cloud phones against a local backend, with a user signed in whose
 * security password is 135790. lockWith opens the lock screen, types a six-digit pin and confirms.
 * A wrong pin must leave the screen open and the backend's lockScreen at 0. The right pin must
 * finish the screen and set lockScreen to 1, both on the backend and in UserState.
 */
package com.ld.mine

import android.content.Intent
import backend.LocalBackend
import com.ld.common.bean.UserState
import com.ld.login.api.LoginBean
import com.ld.mine.activity.PhoneScreenLockActivity
import env.AppEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.UserSession
import testing.waitFor

/** The lock screen of the cloud phones: turned on with the security password, refused with a wrong one. */
@RunWith(RobolectricTestRunner::class)
class PhoneScreenLockTest {
    private val backend = LocalBackend().start()
    private val user = backend.state.register().apply { tradePwd = "135790" }

    @Before
    fun signIn() {
        AppEnv.instance.pointAt(backend.url)
        // The token is a session opened on the backend, so the lock request is answered as this
        // user's.
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
    }

    @After
    fun signOut() {
        UserSession.logout()
        backend.close()
    }

    private fun lockWith(pin: String): PhoneScreenLockActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PhoneScreenLockActivity::class.java).putExtra("screenLock", 0)
        val activity = Robolectric.buildActivity(PhoneScreenLockActivity::class.java, intent).setup().get()
        activity.binding.run { listOf(etCode1, etCode2, etCode3, etCode4, etCode5, etCode6) }
            .zip(pin.toList()).forEach { (box, digit) -> box.setText("$digit") }
        activity.binding.btnConfirm.performClick()
        return activity
    }

    @Test
    fun theSecurityPasswordLocksTheScreenAndAWrongOneDoesNot() {
        val refused = lockWith("000000")
        // Any fragment on the screen counts as the refusal shown.
        waitFor("the refusal") { refused.supportFragmentManager.fragments.isNotEmpty() }
        assertFalse(refused.isFinishing)
        assertEquals(0, user.lockScreen)

        val locked = lockWith("135790")
        waitFor("the lock") { locked.isFinishing }
        // Both the backend's user and the app's UserState must record the lock.
        assertEquals(1, user.lockScreen)
        assertEquals(1, UserState.lockScreen)
    }
}
