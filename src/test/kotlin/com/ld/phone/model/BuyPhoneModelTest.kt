/*
 * Runs BuyPhoneModel's buy flow against a LocalBackend with a registered, signed-in user. Each
 * test takes the first plan of the first area, creates an order, and then lets the wallet pay it
 * or fail to. The checks compare the phones the user holds and the LDP_PAY balance before and
 * after.
 */
package com.ld.phone.model

import backend.LocalBackend
import com.ld.common.dalmeren.ErrorCode
import com.ld.common.dalmeren.bean.PhonePriceInfo
import com.ld.login.api.LoginBean
import env.AppEnv
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** The buy flow of BuyPhoneFragment: a plan, an unpaid order for it, then the wallet pays it. */
@RunWith(RobolectricTestRunner::class)
class BuyPhoneModelTest {
    private val backend = LocalBackend().start()
    private val user = backend.state.register()

    @Before
    fun signIn() {
        AppEnv.instance.pointAt(backend.url, "pellevan")
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
    }

    @After
    fun signOut() {
        UserSession.logout()
        backend.close()
    }

    @Test
    fun aWalletPaymentTurnsTheUnpaidOrderIntoAPhone() = runBlocking {
        user.wallet["LDP_PAY"] = 150
        val model = BuyPhoneModel()
        // Takes the first area of the first group in the buy price list.
        val area = model.getPriceList(PhonePriceInfo.BUY).data!!.first().list.first()
        val plan = area.list.first().price.first()

        val order = model.phoneOrderCreate(plan.id!!, 1, area.area).data!!
        // A new order starts with status 0 and no phone yet.
        assertEquals(0, order.status)
        assertTrue(model.myDevice().data.isNullOrEmpty())

        assertTrue(model.walletPay(order.id!!).isSuccess())
        assertEquals(1, model.myDevice().data!!.size)
        // The plan costs 100, so 150 leaves 50.
        assertEquals(50L, user.wallet["LDP_PAY"])
    }

    @Test
    fun anOrderTheWalletCannotCoverStaysUnpaid() = runBlocking {
        // 10 cannot cover a plan that costs 100.
        user.wallet["LDP_PAY"] = 10
        val model = BuyPhoneModel()
        val area = model.getPriceList(PhonePriceInfo.BUY).data!!.first().list.first()
        val order = model.phoneOrderCreate(area.list.first().price.first().id!!, 1, area.area).data!!

        // The failure carries INSUFFICIENT_BALANCE's code, and no phone is created.
        assertEquals(ErrorCode.INSUFFICIENT_BALANCE.errorCode, model.walletPay(order.id!!).code)
        assertTrue(model.myDevice().data.isNullOrEmpty())
    }
}
