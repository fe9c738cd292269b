/*
 * Drives the game suggestion screen against a local backend with a newly registered, signed-in
 * user. It checks that a click with no game name keeps the screen open, and that a filled-in form
 * closes the screen and reaches the backend.
 */
package com.ld.game.activity

import backend.LocalBackend
import com.ld.login.api.LoginBean
import env.AppEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import session.UserSession
import testing.waitFor

/** A user's suggestion of a game to add, sent from the suggestion screen. */
@RunWith(RobolectricTestRunner::class)
class GameSuggestionTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend, and signOut
     * closes it.
     */
    private val backend = LocalBackend().start()

    @Before
    fun signIn() {
        // This has to come before any request so that the app's calls reach this backend.
        AppEnv.instance.pointAt(backend.url)
        val user = backend.state.register()
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
    }

    @After
    fun signOut() {
        UserSession.logout()
        backend.close()
    }

    @Test
    fun aSuggestedGameReachesTheBackendAndOneWithoutANameIsNotSent() {
        val screen = Robolectric.buildActivity(GameSuggestionActivity::class.java).setup().get()
        screen.binding.submitButton.performClick()
        // With no name the click sends nothing and the screen stays open.
        assertFalse(screen.isFinishing)

        screen.binding.gameNameInput.setText("Moon Chess")
        screen.binding.areaInput.setText("SG")
        screen.binding.submitButton.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        // Exactly one suggestion arrives, which also shows that the first, empty click was never
        // sent.
        assertEquals(listOf("Moon Chess" to "SG"), backend.state.gameSuggestions.map { it.name to it.region })
    }
}
