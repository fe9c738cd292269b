package com.ld.phone

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.LocalBackend
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.PhoneStatus
import com.ld.login.api.LoginBean
import com.ld.phone.model.BuyPhoneModel
import com.ld.phone.model.PhoneRenewalViewModel
import com.ld.phone.viewmodel.PhoneViewModel
import com.ld.phone.viewmodel.ShareHistoryViewModel
import com.ld.phone.viewmodel.SharePhoneViewModel
import env.AppEnv
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession

/** The cloud phone tab and what it does with a phone: list, restart, renew, lend to a friend. */
@RunWith(RobolectricTestRunner::class)
class CloudPhoneTest {
    private val backend = LocalBackend().start()
    private val user = backend.state.register()

    @Before
    fun signIn() {
        AppEnv.instance.pointAt(backend.url)
        signInAs(user)
    }

    @After
    fun signOut() {
        UserSession.logout()
        backend.close()
    }

    private fun signInAs(who: backend.BackendState.User) =
        UserSession.saveLogin(LoginBean(uid = who.uid, token = backend.state.openSession(who)))

    /** A phone bought as BuyPhoneFragment buys one: an order for a one-day plan, paid from the wallet. */
    private fun buyAPhone(): Long = runBlocking {
        user.wallet["LDP_PAY"] = user.wallet.getOrDefault("LDP_PAY", 0L) + 100
        val model = BuyPhoneModel()
        val order = model.phoneOrderCreate(1, 1, "SG").data!!
        assertTrue(model.walletPay(order.id!!).isSuccess())
        backend.state.phones.last().phoneId
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePhoneTabListsThePhonesAPaidOrderHolds() {
        val phoneId = buyAPhone()
        val activity = Robolectric.buildActivity(
            ContainerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
                .putExtra(ContainerActivity.FRAGMENT_KEY, YunPhoneFragment::class.java.name),
        ).setup().get()
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<YunPhoneFragment>().single()

        waitFor("the phone list") { tab.getPhoneViewModel().deviceListLiveData.value != null }
        assertEquals(listOf(phoneId), tab.getPhoneViewModel().deviceListLiveData.value!!.map { it.phoneId })
        waitFor("the phone on screen") { "Phone $phoneId" in texts(activity.window.decorView) }
    }

    /** The list a PhoneViewModel posts for the tab, of the user's own phones or of those lent to them. */
    private fun listed(shared: Boolean = false): List<PhoneDevice> {
        val viewModel = PhoneViewModel()
        if (shared) viewModel.borrowDevice(true) else viewModel.loadMyDevices(true)
        waitFor("the phone list") { viewModel.deviceListLiveData.value != null }
        return viewModel.deviceListLiveData.value!!
    }

    @Test
    fun aRestartedPhoneIsListedAsRestartingAndCannotRestartAgainAtOnce() = runBlocking {
        val phoneId = buyAPhone()
        assertTrue(PhoneViewModel().rebootDevice(phoneId)!!.isSuccess())

        assertEquals(PhoneStatus.RESTART.value, listed().single().status)
        assertFalse(PhoneViewModel().rebootDevice(phoneId)!!.isSuccess())
    }

    @Test
    fun renewingAPhoneTakesThePlanFromTheWalletAndLengthensThePhone() = runBlocking {
        val phoneId = buyAPhone()
        user.wallet["LDP_PAY"] = 150
        val viewModel = PhoneRenewalViewModel()

        // As RenewalPhoneFragment renews: an order for the phone and the plan, then the wallet pays it.
        val order = viewModel.createRenewOrder(listOf(phoneId), 4)!!.data!!
        assertTrue(viewModel.renewOrder(order.id!!)!!.isSuccess())
        assertEquals(50L, user.wallet["LDP_PAY"])
        assertTrue(listed().single().expireSecond!! > 47 * 3600)
    }

    @Test
    fun aLentPhoneIsTheFriendsForTheSharedHoursUntilTheOwnerCancels() = runBlocking {
        val phoneId = buyAPhone()
        val friend = backend.state.register()
        assertTrue(SharePhoneViewModel().sharePhone(listOf(phoneId), 2, friend.uid)!!.isSuccess())
        val share = ShareHistoryViewModel().getShareDevices()!!.data!!.single()
        assertTrue(ShareHistoryViewModel().addShareTime(3, listOf(share.id!!))!!.isSuccess())

        signInAs(friend)
        val lent = listed(shared = true).single()
        assertEquals(phoneId, lent.phoneId)
        assertTrue(lent.expireSecond!! in 4 * 3600 + 1..5 * 3600)

        signInAs(user)
        assertTrue(ShareHistoryViewModel().removeShareHistory(listOf(share.id!!))!!.isSuccess())
        signInAs(friend)
        assertTrue(listed(shared = true).isEmpty())
    }
}
