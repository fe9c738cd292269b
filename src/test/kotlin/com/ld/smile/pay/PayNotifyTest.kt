/*
 * Exercises the pay SDK's grade query, a purchase without Google Play and the pay notify retries.
 * The backend's state is seeded with grades and orders, and afterwards the test reads which
 * purchase tokens the backend was notified with. Each SDK call reports through a callback, which
 * the local waitFor polls for while idling the main looper.
 */
package com.ld.smile.pay

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendState
import backend.LocalBackend
import com.android.billingclient.api.Purchase
import com.ld.smile.LDApi
import com.ld.smile.LDConfig
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.internal.PayNotifyManager
import com.pellevan.cloudphonenet.SDKServiceAvailable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pay SDK against the local backend stand-in: grades on sale, and purchases that stay unpaid. */
@RunWith(RobolectricTestRunner::class)
class PayNotifyTest {
    private val backend = LocalBackend().start()

    @After
    fun stopTheBackend() = backend.close()

    private fun pointTheSdkAtTheBackend() {
        LDApi.setConfig(LDConfig.Builder().setAppId("app").setBaseUserUrl(backend.url).setBasePayUrl(backend.url).build())
        // Any exception from sdkInitialized is discarded, so the test goes on whatever it throws.
        runCatching { LDSdk.sdkInitialized(ApplicationProvider.getApplicationContext<Application>()) }
    }

    /**
     * Unlike LoginTest's await, this returns quietly on timeout, and the assertions that follow
     * then fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theGradesOfTheAskedCountryAreListed() {
        pointTheSdkAtTheBackend()
        backend.state.payGrades += BackendState.PayGrade("g-us", "LDP_PAY", "US", "coins_100", "0.99", "USD", 100)
        // A second country's grade that the SG query must leave out.
        backend.state.payGrades += BackendState.PayGrade("g-sg", "LDP_PAY", "SG", "coins_100", "1.38", "SGD", 100)

        var grades: List<LDGradeQueryInfo>? = null
        // The SDK sends its first two arguments as the coin (virtualCurrencyType) and the country.
        LDPay.queryGrades("LDP_PAY", "SG", LDCallback { list, _ -> grades = list })
        waitFor { grades != null }

        val sg = grades!!.single()
        assertEquals("SG", sg.countryCode)
        assertEquals(listOf("1.38"), sg.grades!!.map { it.totalAmount })
        assertEquals("google", sg.payChannels!!.single().inAppPurchaseType)
    }

    @Test
    fun aPurchaseWithoutGooglePlayFailsUnpaid() {
        // As YunGameApplication sets the SDK up: the app's own check of Google Play services.
        LDApi.setConfig(LDConfig.Builder().setAppId("app").setServicesAvailable(SDKServiceAvailable()).build())
        runCatching { LDSdk.sdkInitialized(ApplicationProvider.getApplicationContext<Application>()) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LDGooglePay.init(activity)
        val payInfo = LDPayInfo.DefaultBuilder("10000000", "1", "coins_100", ProductType.INAPP_CONSUME).build()
        var error: LDException? = null
        var paid = false
        LDGooglePay.startPay(activity, payInfo, object : LDPayCallback {
            override fun onSuccess(payType: PayType, result: Any?) { paid = true }
            override fun onError(e: LDException) { error = e }
        })
        waitFor { error != null || paid }
        assertFalse(paid)
        // The error message must be the SDK's ld_google_service string, and the purchase must not
        // be reported as paid.
        assertEquals(activity.getString(com.ld.smile.base.R.string.ld_google_service), error!!.message)
    }

    @Test
    fun aPurchaseTheStoreHasNotConfirmedStaysUnpaid() {
        pointTheSdkAtTheBackend()
        // A coin order as the wallet creates it, and the purchase Play hands back for it.
        val user = backend.state.register()
        backend.state.lbOrders += BackendState.LbOrder(1, user.uid, "grade-1", "US")
        val purchase = Purchase("""{"orderId":"GPA.1","productId":"coins_100","purchaseToken":"token-1","purchaseState":1}""", "")
        val payInfo = LDPayInfo.DefaultBuilder(user.uid, "1", "coins_100", ProductType.INAPP_CONSUME).build()
        // Builds the saved payment that the notify sends, from the pay info and the purchase.
        val saveInfo = PayNotifyManager.createSaveInfo(payInfo, purchase)

        var paid: LDNotifyInfo? = null
        var error: LDException? = null
        // Allows up to 3 tries, and the check below expects each one to reach the backend.
        PayNotifyManager.getInstance().notifyPayAllowRetry(3, saveInfo, LDCallback { info, e -> paid = info; error = e }, null, null)

        waitFor { error != null || paid != null }
        assertNull(paid)
        assertEquals(20010, error!!.code)
        // An unconfirmed purchase is notified again, up to the limit.
        assertEquals(listOf("token-1", "token-1", "token-1"), backend.state.payNotifies)
    }
}
