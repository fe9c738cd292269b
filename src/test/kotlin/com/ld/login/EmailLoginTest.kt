package com.ld.login

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.LocalBackend
import com.ld.smile.LDApi
import com.ld.smile.LDConfig
import com.pellevan.cloudphonenet.startNext
import env.AppEnv
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import service.LoginHelper
import service.ServiceLocator
import session.UserSession
import testing.waitFor
import java.time.Duration

/**
 * Email register from the login screen the app opens, against the local backend. The SDK seals
 * passwords with its native library, which is not in this build, so a password never leaves.
 */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {
    private val backend = LocalBackend().start()

    @Before
    fun pointAtTheBackend() {
        AppEnv.instance.pointAt(backend.url)
        LDApi.setConfig(LDConfig.Builder().setAppId("app").setBaseUserUrl(backend.url).build())
    }

    @After
    fun signOut() {
        UserSession.logout()
        backend.close()
    }

    @Test
    fun theRegisterScreenSendsTheCodeToAValidAddressAndKeepsTheFormWhenTheRegistrationFails() {
        // The screen that asks for the login is the top activity the router starts it from.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ServiceLocator.get(LoginHelper::class.java).login()
        val login = startNext(LoginActivity::class.java)
        login.binding.layoutLoginType.b.performClick()
        val emailLogin = startNext(EmailLoginActivity::class.java)
        emailLogin.binding.k.performClick()
        val register = startNext(EmailRegisterActivity::class.java)

        register.binding.etEmail.setText("ann@")
        register.binding.tvSend.performClick()
        waitFor("the address refused") { ShadowToast.shownToastCount() == 1 }
        // The send button takes one tap a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        register.binding.etEmail.setText("ann@example.com")
        register.binding.tvSend.performClick()
        waitFor("the code") { backend.state.outbox.containsKey("ann@example.com") }

        register.binding.etCode.setText(backend.state.outbox.getValue("ann@example.com"))
        register.binding.etPwd.setText("secret1")
        register.binding.btnConfirm.performClick()
        waitFor("the failure") { ShadowToast.shownToastCount() == 2 }
        assertFalse(register.isFinishing)
        assertTrue(backend.state.users.isEmpty())
        assertTrue(UserSession.uid.isEmpty())
    }
}
