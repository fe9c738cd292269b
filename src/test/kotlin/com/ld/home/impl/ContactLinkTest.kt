/*
 * Checks that loading a contact link through the app config registered in the service locator
 * fetches the link from the local backend and caches it in the app settings under the same key.
 */
package com.ld.home.impl

import appconfig.AppConfig
import backend.LocalBackend
import constants.CacheKeys
import env.AppEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ServiceLocator
import settings.AppSettings

/** The support contact link the main screen loads at start, through the app config the Application registers. */
@RunWith(RobolectricTestRunner::class)
class ContactLinkTest {
    private val backend = LocalBackend().start()

    @After
    fun stopTheBackend() = backend.close()

    @Test
    fun theServedLinkIsCachedUnderItsType() {
        AppEnv.instance.pointAt(backend.url)
        AppSettings.getInstance().put(CacheKeys.CONTACT_DISCORD, null) // the settings store outlives a test
        backend.state.contacts[CacheKeys.CONTACT_DISCORD] = "https://discord.example/invite/help"

        ServiceLocator.get(AppConfig::class.java).loadContact(CacheKeys.CONTACT_DISCORD)

        // The load finishes off the test thread, so the settings are polled every 20 ms for up to
        // ten seconds; if nothing arrives, the assertion below fails on null instead of the test
        // hanging.
        val end = System.currentTimeMillis() + 10_000
        while (AppSettings.getInstance().getString(CacheKeys.CONTACT_DISCORD) == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals("https://discord.example/invite/help", AppSettings.getInstance().getString(CacheKeys.CONTACT_DISCORD))
    }
}
