package com.ld.login

import android.os.Looper
import backend.BackendState
import com.ld.smile.LDApi
import com.ld.smile.LDConfig
import com.ld.smile.login.LDUser
import com.ld.tool.NewToolsMainFragment
import com.pellevan.cloudphonenet.AppHostTest
import com.pellevan.cloudphonenet.MainActivity
import com.pellevan.cloudphonenet.SystemRecreate
import com.pellevan.cloudphonenet.idleUntil
import com.pellevan.cloudphonenet.launchApp
import com.pellevan.cloudphonenet.startNext
import env.AppEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession
import testing.texts
import testing.waitFor
import java.time.Duration

/**
 * Email register, password login and forgotten password from the tools tab's "Log in", with the main screen running,
 * against the local backend; the SDK seals the passwords with its native library (the stand-in in stubs/native).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemRecreate::class])
class EmailLoginTest : AppHostTest() {
    private lateinit var tools: NewToolsMainFragment

    @Before
    fun startTheMainScreen() {
        // Settings made by an earlier test in this JVM are pointed at the backend too.
        AppEnv.instance.pointAt(backend.url)
        LDApi.setConfig(
            LDConfig.Builder().setAppId("app").setChannelId("local").setSubChannelId("local").setBaseUserUrl(backend.url).build()
        )
        launchApp()
        val main = startNext(MainActivity::class.java)
        tools = idleUntil { main.supportFragmentManager.findFragmentByTag("f0")?.takeIf { it.isResumed } as NewToolsMainFragment? }
    }

    @After
    fun signOut() = UserSession.logout()

    /** Runs the main screen for a second, on the clock and in real time; answers how many requests it sent meanwhile. */
    private fun runForASecond(): Int {
        val before = backend.requests
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return backend.requests - before
    }

    /** The email login screen, opened from the tools tab's "Log in". */
    private fun emailLogin(): EmailLoginActivity {
        // Past the screens the main screen asked for as it started (the notification permission).
        while (shadowOf(tools.requireActivity().application).nextStartedActivity != null) continue
        tools.binding.tvLogin.performClick()
        startNext(LoginActivity::class.java).binding.layoutLoginType.b.performClick()
        return startNext(EmailLoginActivity::class.java)
    }

    private fun EmailLoginActivity.logIn(email: String, pwd: String) {
        binding.c.setText(email)
        binding.d.setText(pwd)
        binding.b.performClick()
    }

    /** After [uid] signed in, they stay signed in while the main screen runs, and the tools tab no longer asks to log in. */
    private fun staysSignedIn(uid: String) {
        runForASecond()
        assertEquals(uid, LDUser.getCurrentUser()?.uid)
        assertEquals(uid, UserSession.uid)
        assertFalse(tools.binding.tvLogin.isShown)
    }

    /** Registers [email] with [pwd] on the register screen, which sends the code to a valid address only. */
    private fun register(email: String, pwd: String): BackendState.User {
        emailLogin().binding.k.performClick()
        val register = startNext(EmailRegisterActivity::class.java)
        register.binding.etEmail.setText("ann@")
        register.binding.tvSend.performClick()
        waitFor("the address refused") { ShadowToast.shownToastCount() == 1 }
        // The send button takes one tap a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        register.binding.etEmail.setText(email)
        register.binding.tvSend.performClick()
        waitFor("the code") { backend.state.outbox.containsKey(email) }

        register.binding.etCode.setText(backend.state.outbox.getValue(email))
        register.binding.etPwd.setText(pwd)
        register.binding.btnConfirm.performClick()
        waitFor("the registration") { register.isFinishing }
        return backend.state.users.single { it.email == email }.also { staysSignedIn(it.uid) }
    }

    @Test
    fun aNewUserSignsUpThenInWithThePasswordFromTheToolsTabAndStaysSignedIn() {
        // Signed out, the main screen is quiet.
        assertTrue(runForASecond() <= 5)
        val user = register("ann@example.com", "secret1").apply { nickname = "Ann" }
        UserSession.logout()
        waitFor("the sign-out") { LDUser.getCurrentUser() == null }

        val login = emailLogin()
        login.logIn("ann@example.com", "secret1")
        waitFor("the login") { login.isFinishing }
        staysSignedIn(user.uid)
        assertTrue("Ann" in texts(tools.requireView()))
    }

    @Test
    fun afterAForgottenPasswordTheOldOneIsRefusedAndTheNewOneSignsIn() {
        val user = register("bob@example.com", "secret1")
        UserSession.logout()
        waitFor("the sign-out") { LDUser.getCurrentUser() == null }
        val login = emailLogin()
        login.binding.l.performClick()
        val forgot = startNext(ForgetPasswordActivity::class.java)
        forgot.binding.etEmail.setText("bob@example.com")
        forgot.binding.tvSend.performClick()
        waitFor("the code") { backend.state.outbox.containsKey("bob@example.com") }
        forgot.binding.etCode.setText(backend.state.outbox.getValue("bob@example.com"))
        forgot.binding.etPwd.setText("secret2")
        forgot.binding.etNewPwd.setText("secret2")
        forgot.binding.btnConfirm.performClick()
        waitFor("the new password") { forgot.isFinishing }

        login.logIn("bob@example.com", "secret1")
        waitFor("the refusal") { ShadowToast.getLatestToast()?.view?.let(::texts) == listOf("wrong account or password") }
        assertFalse(login.isFinishing)
        assertNull(LDUser.getCurrentUser())
        assertTrue(UserSession.uid.isEmpty())

        login.logIn("bob@example.com", "secret2")
        waitFor("the login") { login.isFinishing }
        staysSignedIn(user.uid)
    }
}
