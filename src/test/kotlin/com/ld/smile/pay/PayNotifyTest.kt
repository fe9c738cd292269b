package com.ld.smile.pay

import android.app.Application
import android.os.Looper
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Google purchase's confirmation by the pay server, against the local backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PayNotifyTest {
    private val backend = LocalBackend().start()

    @After
    fun stopTheBackend() = backend.close()

    @Test
    fun aPurchaseTheStoreHasNotConfirmedStaysUnpaid() {
        LDApi.setConfig(LDConfig.Builder().setAppId("app").setBaseUserUrl(backend.url).setBasePayUrl(backend.url).build())
        runCatching { LDSdk.sdkInitialized(ApplicationProvider.getApplicationContext<Application>()) }
        // A coin order as the wallet creates it, and the purchase Play hands back for it.
        val user = backend.state.register()
        backend.state.lbOrders += BackendState.LbOrder(1, user.uid, "grade-1", "US")
        val purchase = Purchase("""{"orderId":"GPA.1","productId":"coins_100","purchaseToken":"token-1","purchaseState":1}""", "")
        val payInfo = LDPayInfo.DefaultBuilder(user.uid, "1", "coins_100", ProductType.INAPP_CONSUME).build()
        val saveInfo = PayNotifyManager.createSaveInfo(payInfo, purchase)

        var paid: LDNotifyInfo? = null
        var error: LDException? = null
        PayNotifyManager.getInstance().notifyPayAllowRetry(3, saveInfo, LDCallback { info, e -> paid = info; error = e }, null, null)

        val end = System.currentTimeMillis() + 15_000
        while (error == null && paid == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(paid)
        assertEquals(20010, error!!.code)
        // An unconfirmed purchase is notified again, up to the limit.
        assertEquals(listOf("token-1", "token-1", "token-1"), backend.state.payNotifies)
    }
}
