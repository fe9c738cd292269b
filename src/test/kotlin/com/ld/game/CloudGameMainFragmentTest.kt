package com.ld.game

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendState
import backend.LocalBackend
import com.dravevel.router.LRouter
import com.ld.common.appcenter.StyleCode
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.game.service.PlayGameService
import env.AppEnv
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.getFragment
import service.CloudGameService
import service.ServiceLocator
import java.time.Duration

/** The cloud game centre, opened as the tools tab opens it, shows the catalogue's recommended games. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until YunGameApplication is in the build
class CloudGameMainFragmentTest {
    private val backend = LocalBackend().start()

    @After
    fun stopTheBackend() = backend.close()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theRecommendedGamesOfTheHomePageAreShown() {
        AppEnv.instance.pointAt(backend.url)
        backend.state.collections["HOT"] = BackendState.Collection(apps = mutableListOf(mapOf(
            "name" to "Star Race", "packageName" to "com.example.race",
            "dalmerenGame" to mapOf("id" to 7, "gameName" to "Star Race", "packageName" to "com.example.race"),
        )))
        backend.state.pages["DALMEREN_APP_INDEX"] = mapOf("hot" to listOf("HOT"))
        backend.state.groupExtras["hot"] = """{"styleCode":"${StyleCode.MODULE_RECOMMEND.value}"}"""
        // The cloud game service the application's start registers.
        ServiceLocator.register(CloudGameService::class.java) { PlayGameService }
        LRouter.init(RuntimeEnvironment.getApplication())
        val fragment = LRouter.getFragment("/play_game/main")!!

        val activity = Robolectric.buildActivity(
            ContainerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
                .putExtra(ContainerActivity.FRAGMENT_KEY, fragment.javaClass.canonicalName)
                .putExtra(ContainerActivity.IMMERSION_MODE_KEY, true),
        ).setup().get()

        val end = System.currentTimeMillis() + 15_000
        while ("Star Race" !in texts(activity.window.decorView)) {
            check(System.currentTimeMillis() < end) { "the game never showed: ${texts(activity.window.decorView)}" }
            // Lets the layout frames run as well as the posted work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(activity.supportFragmentManager.fragments.any { it is CloudGameMainFragment })
    }
}
