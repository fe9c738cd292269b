/*
 * Checks that two reward-ad loads in a row keep their callbacks apart. Each callback records its
 * events by name into one shared list, and the test asserts on the whole list after any earlier
 * timeout has had time to fire.
 */
package com.ld.common.ad

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** Loading the reward ad; under Robolectric the ads library has no ad to give. */
@RunWith(RobolectricTestRunner::class)
class AdsHelperTest {

    @Test
    fun anEarlierLoadsTimeoutDoesNotReachTheNextCaller() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Synchronized so that entries added from any thread are seen by the final assertion.
        val heard = Collections.synchronizedList(mutableListOf<String>())
        fun callback(name: String) = object : LoadAdsCallback {
            override fun onAdsReady() { heard += "$name ready" }
            override fun onAdsFailed() { heard += "$name failed" }
            override fun onLoadTimeout() { heard += "$name timeout" }
        }

        AdsHelper.loadRewardAds(activity, callback("first"))
        shadowOf(Looper.getMainLooper()).idle()
        AdsHelper.loadRewardAds(activity, callback("second"), needWaitLoading = false)
        shadowOf(Looper.getMainLooper()).idle()
        // Eleven seconds of real time let a load timeout shorter than that expire before the
        // looper runs what it posted.
        Thread.sleep(11_000)
        shadowOf(Looper.getMainLooper()).idle()

        // The first caller hears nothing at all, not even its own timeout, and the second hears
        // only its failure.
        assertEquals(listOf("second failed"), heard)
    }
}
