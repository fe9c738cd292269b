package com.ld.login

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.BackendState
import backend.LocalBackend
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.smile.LDApi
import com.ld.smile.LDConfig
import com.ld.smile.login.LDUser
import com.ld.tool.NewToolsMainFragment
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import service.LoginHelper
import service.ServiceLocator
import session.UserSession
import testing.texts
import testing.waitFor
import java.time.Duration

/**
 * Email register, password login and forgotten password from the login screens the app opens, against the local
 * backend; the SDK seals the passwords with its native library (the stand-in in stubs/native).
 */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {
    private val backend = LocalBackend().start()

    @Before
    fun pointAtTheBackend() {
        AppEnv.instance.pointAt(backend.url)
        LDApi.setConfig(
            LDConfig.Builder().setAppId("app").setChannelId("local").setSubChannelId("local").setBaseUserUrl(backend.url).build()
        )
    }

    @After
    fun signOut() {
        UserSession.logout()
        backend.close()
    }

    /** The email login screen, opened as the router opens the login from the top activity. */
    private fun emailLogin(): EmailLoginActivity {
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ServiceLocator.get(LoginHelper::class.java).login()
        startNext(LoginActivity::class.java).binding.layoutLoginType.b.performClick()
        return startNext(EmailLoginActivity::class.java)
    }

    private fun EmailLoginActivity.logIn(email: String, pwd: String) {
        binding.c.setText(email)
        binding.d.setText(pwd)
        binding.b.performClick()
    }

    /** Registers [email] with [pwd] on the register screen, which sends the code to a valid address only; then signs out. */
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
        val user = backend.state.users.single()
        assertEquals(user.uid, UserSession.uid)
        UserSession.logout()
        waitFor("the sign-out") { LDUser.getCurrentUser() == null }
        return user
    }

    @Test
    fun aRegisteredUserSignsInWithThePasswordAndTheToolsTabShowsTheirName() {
        val user = register("ann@example.com", "secret1").apply { nickname = "Ann" }

        val login = emailLogin()
        login.logIn("ann@example.com", "secret1")
        waitFor("the login") { login.isFinishing }
        assertEquals(user.uid, LDUser.getCurrentUser()?.uid)
        assertEquals(user.uid, UserSession.uid)

        val tools = Robolectric.buildActivity(
            ContainerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
                .putExtra(ContainerActivity.FRAGMENT_KEY, NewToolsMainFragment::class.java.name),
        ).setup().get()
        waitFor("the name") { "Ann" in texts(tools.window.decorView) }
    }

    @Test
    fun afterAForgottenPasswordTheOldOneIsRefusedAndTheNewOneSignsIn() {
        val user = register("bob@example.com", "secret1")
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
        assertEquals(user.uid, LDUser.getCurrentUser()?.uid)
        assertEquals(user.uid, UserSession.uid)
    }
}
