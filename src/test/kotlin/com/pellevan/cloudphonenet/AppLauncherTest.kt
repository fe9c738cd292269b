package com.pellevan.cloudphonenet

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.Fragment
import com.ld.login.api.LoginBean
import com.pellevan.cloudphonenet.view.BottomGroupBar
import env.AppEnv
import io.rong.imkit.IMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import session.UserSession
import testing.texts
import java.io.File

/**
 * Starts the app as the system does, with Robolectric as its host: the local backend stand-in is started and the app
 * pointed at it before the Application is created; the manifest's LAUNCHER activity starts and hands over to
 * MainActivity, whose three tabs are selected in turn. Each step prints the activity, the tab and the texts that show,
 * and saves a picture of the screen under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [SystemRecreate::class], qualifiers = "w360dp-h780dp-xhdpi")
class AppLauncherTest : AppHostTest() {
    /** Prints what shows (on [tab], else the whole screen) and saves a picture of the screen. */
    private fun show(step: String, activity: Activity, tab: Fragment? = null): List<String> {
        val screen = activity.window.decorView
        val shown = texts(tab?.requireView() ?: screen).filter { it.isNotBlank() }
        println("$step: ${activity.javaClass.simpleName}${tab?.let { " / " + it.javaClass.simpleName }.orEmpty()}: $shown")
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        File("target/screens").apply { mkdirs() }.resolve("$step.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return shown
    }

    @Test
    fun launch() {
        // Settings made by an earlier test in this JVM are pointed at the backend too.
        AppEnv.instance.pointAt(backend.url)
        // A returning user: known to the backend, with coins, and still signed in on the device.
        val user = backend.state.register().apply { wallet["LDP_PAY"] = 150 }
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
        IMManager.logout()

        show("1-launcher", launchApp())
        val main = startNext(MainActivity::class.java)
        // The support chat that the main screen starts is signed in, under the user's name.
        assertEquals(UserSession.nickname.orEmpty(), idleUntil { IMManager.nickName })
        val shown = BottomGroupBar.HomeTab.entries.mapIndexed { i, tab ->
            main.binding.b.switchTab(tab)
            // The tab's page is resumed and has slid into place.
            val page = idleUntil {
                main.supportFragmentManager.findFragmentByTag("f$i")?.takeIf { it.isResumed && IntArray(2).also(it.requireView()::getLocationOnScreen)[0] == 0 }
            }
            show("${i + 2}-main-tab$i", main, page)
        }
        // The tools tab shows the user's coins, as the backend counts them.
        assertTrue("150" in shown.first())
        UserSession.logout()
    }
}
