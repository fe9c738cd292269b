package com.pellevan.cloudphonenet

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.LocalBackend
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import java.time.Duration

/**
 * The system starts no activity that finished in onCreate, so it never recreates one (the splash, recreated in the
 * language of the client's area, hands over and finishes); Robolectric's recreate would start it and, as it applies
 * the language again, recreate it without end. Test classes that start the app take this shadow.
 */
@Implements(Activity::class)
class SystemRecreate : ShadowActivity() {
    @Implementation
    public override fun recreate() {
        if (!realActivity.isFinishing) super.recreate()
    }
}

/** A test class that starts the app: its local backend starts, and the app is pointed at it, before the Application is created. */
abstract class AppHostTest {
    companion object {
        val backend = LocalBackend()

        @BeforeClass
        @JvmStatic
        fun startTheBackend() {
            backend.start()
            System.setProperty("pellevan.baseUrl", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopTheBackend() {
            System.clearProperty("pellevan.baseUrl")
            backend.close()
        }
    }
}

/** Runs the main thread, its clock too, until [next] answers (at most ten seconds) while the backend answers. */
fun <T : Any> idleUntil(next: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        next()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** Starts the manifest's LAUNCHER activity as the system does, with [link] as its data. */
fun launchApp(link: Uri? = null): Activity {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(link)
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}

/** Starts, as the system does, the activity the app asked for next, which must be a [type]. */
fun <T : Activity> startNext(type: Class<T>): T {
    val intent = idleUntil { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity }
    check(intent.component?.className == type.name) { "started ${intent.component}, not ${type.name}" }
    return Robolectric.buildActivity(type, intent).setup().get()
}
