/*
 * Drives the cloud phone tab and the screens it opens under Robolectric, against a LocalBackend
 * whose state the tests seed and then read back. Each test signs in a freshly registered user and
 * buys phones through BuyPhoneModel. It then either taps through activities and dialogs or calls
 * the view models directly, and checks phones, wallet and shares in backend.state. Helpers find
 * text that is shown, tap only controls that are visible and sized, and build whichever activity
 * the previous step asked to start. After each test the session, TelriBexManager and the backend
 * are torn down, so no sign-in carries over.
 */
package com.ld.phone

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackend
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.PhoneStatus
import com.ld.common.ui.view.GradientStrokeTextView
import com.ld.login.api.LoginBean
import com.ld.phone.activity.BuyPhoneActivity
import com.ld.phone.activity.DeviceSelectActivity
import com.ld.phone.activity.PhoneParameterInfoActivity
import com.ld.phone.activity.ReplaceDeviceActivity
import com.ld.phone.activity.SharePhoneActivity
import com.ld.phone.activity.YunPhoneControlActivity
import com.ld.phone.dialog.DeviceRenameDialog
import com.ld.phone.dialog.DeviceSettingDialog
import com.ld.phone.dialog.PhoneOperationDialogPortrait
import com.ld.phone.dialog.ReplaceDeviceDialog
import com.ld.phone.dialog.SwitchDeviceDialog
import com.ld.phone.model.BuyPhoneModel
import com.ld.phone.model.PhoneRenewalViewModel
import com.ld.phone.viewmodel.PhoneViewModel
import com.ld.phone.viewmodel.ShareHistoryViewModel
import com.ld.phone.viewmodel.SharePhoneViewModel
import com.ld.phone.viewmodel.TransferViewModel
import env.AppEnv
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import session.UserSession
import telribex.manager.TelriBexManager
import testing.texts
import testing.waitFor
import java.io.File

/** The cloud phone tab and what it does with a phone: list, restart, renew, lend to a friend. */
@RunWith(RobolectricTestRunner::class)
// One graphics mode for the whole class: a second mode is a second sandbox, which can't load the SDK's native library again
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CloudPhoneTest {
    /**
     * Started on construction, and fresh for each test because JUnit builds a new instance per
     * test.
     */
    private val backend = LocalBackend().start()
    private val user = backend.state.register()

    @Before
    fun signIn() {
        // The environment must point at this backend before signing in, so that every later
        // request goes there.
        AppEnv.instance.pointAt(backend.url)
        signInAs(user)
    }

    @After
    fun signOut() {
        UserSession.logout()
        TelriBexManager.destroyAll()
        backend.close()
    }

    /**
     * The saved token comes from backend.state.openSession, so requests carry a session the
     * backend knows. Calling this again switches the signed-in user, as the transfer and share
     * tests do.
     */
    private fun signInAs(who: backend.BackendState.User) =
        UserSession.saveLogin(LoginBean(uid = who.uid, token = backend.state.openSession(who)))

    /** A phone bought as BuyPhoneFragment buys one: an order for a one-day plan, paid from the wallet. */
    private fun buyAPhone(): Long = runBlocking {
        // Adds 100 to whatever is already in LDP_PAY, so the second buy in a test still has funds.
        // A plan costs 100 (150 becomes 50 in BuyPhoneModelTest), so the wallet is back where it
        // started after each buy.
        user.wallet["LDP_PAY"] = user.wallet.getOrDefault("LDP_PAY", 0L) + 100
        val model = BuyPhoneModel()
        // Orders plan id 1 in area "SG", in the argument order BuyPhoneModelTest uses: plan id, 1,
        // area.
        val order = model.phoneOrderCreate(1, 1, "SG").data!!
        assertTrue(model.walletPay(order.id!!).isSuccess())
        // The new phone's id is read as the last phone in backend state, which assumes the backend
        // appends each paid phone.
        backend.state.phones.last().phoneId
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. A view
     * that is not shown prunes its whole subtree, and the result is null when nothing matches.
     */
    private fun shownText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * ContainerActivity hosts the fragment named by FRAGMENT_KEY. setup() drives the activity
     * through create, start and resume, so the tab is live when this returns.
     */
    private fun openPhoneTab() = Robolectric.buildActivity(
        ContainerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra(ContainerActivity.FRAGMENT_KEY, YunPhoneFragment::class.java.name),
    ).setup().get()

    /** The activity a route the screen under test took asked to start. */
    private inline fun <reified A : android.app.Activity> startedActivity() =
        Robolectric.buildActivity(A::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()

    @Test
    fun thePhoneTabListsThePhonesAPaidOrderHoldsAndTheFreeTrialAfterThem() {
        val phoneId = buyAPhone()
        // Sets the claim time and the experience-coin balance, the state under which this test
        // expects flFreeTrial to show.
        user.rewardClaimedAt = System.currentTimeMillis()
        user.wallet["CLOUD_PHONE_EXPERIENCE_COIN"] = 60
        val activity = openPhoneTab()
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<YunPhoneFragment>().single()

        waitFor("the phone list") { tab.getPhoneViewModel().deviceListLiveData.value != null }
        // Exactly one phone is expected, the one bought above.
        assertEquals(listOf(phoneId), tab.getPhoneViewModel().deviceListLiveData.value!!.map { it.phoneId })
        waitFor("the phone on screen") { "Phone $phoneId" in texts(activity.window.decorView) }
        waitFor("the free trial") { activity.window.decorView.findViewById<View>(R.id.flFreeTrial)?.isShown == true }
    }

    /** Taps [view] as a person does: only a control that shows, with a size, on the screen. */
    private fun tap(view: View) {
        // Fails, naming the view's resource entry, unless the view is shown, has a non-zero size
        // and has a visible rectangle on screen.
        assertTrue("${view.resources.getResourceEntryName(view.id)} shows", view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect()))
        view.performClick()
        // Lets the tap's animations (the refresh header's pull, a dialog's entrance) run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /**
     * The phone tab with two phones, driven by its controls as a person taps them: the refresh shows what the backend
     * now holds, a page's restart restarts that phone, and the settings dialog's rename renames it. Saves a picture of
     * the tab under target/screens.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun aPersonRefreshesTheTabRestartsAPhoneAndRenamesItByTheTabsControls() {
        val first = buyAPhone()
        val second = buyAPhone()
        val activity = openPhoneTab()
        val screen = activity.window.decorView
        waitFor("the phones on screen") { shownText(screen, "Phone $first") != null }
        // Renders the whole decor view into an ARGB bitmap at the qualifier's screen size.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
        // Writes a PNG at quality 100. The path is relative to the working directory, and mkdirs
        // creates the folder if it is missing.
        File("target/screens").apply { mkdirs() }.resolve("phone-tab.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The backend renames the phone; the tab's refresh shows the new name.
        backend.state.phones.single { it.phoneId == first }.name = "Work phone"
        // The name was changed only in backend state, so the new name can appear only after the
        // refresh fetches the list again.
        tap(screen.requireViewById(R.id.ivRefresh))
        waitFor("the refreshed list") { shownText(screen, "Work phone") != null }

        // Walks up from the "Work phone" text to the first ancestor that contains ivRestart. This
        // finds that phone's own page rather than the other phone's controls. It is a function so
        // each call searches again after the list re-renders.
        fun page() = generateSequence(shownText(screen, "Work phone")) { it.parent as? View }.first { it.findViewById<View>(R.id.ivRestart) != null }
        tap(page().requireViewById(R.id.ivRestart))
        // The restart asks for confirmation first, and buttonSure on the latest dialog confirms
        // it.
        tap(ShadowDialog.getLatestDialog().requireViewById(R.id.buttonSure))
        // The backend marks the restart in busyStatus, not in status.
        waitFor("the phone restarting") { backend.state.phones.single { it.phoneId == first }.busyStatus == PhoneStatus.RESTART.value }

        // The list re-renders after the restart, so the page is looked up again before its
        // settings are tapped.
        waitFor("the restarting phone on screen") { shownText(screen, "Work phone") != null }
        tap(page().requireViewById(R.id.ivSetting))
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<YunPhoneFragment>().single()
        // The settings dialog lives in the tab fragment's child fragment manager, and the rename
        // dialog lives in the settings dialog's own child manager.
        val settings = tab.childFragmentManager.fragments.filterIsInstance<DeviceSettingDialog>().single()
        tap(settings.requireView().requireViewById(R.id.ivRename))
        val rename = settings.childFragmentManager.fragments.filterIsInstance<DeviceRenameDialog>().single().requireView()
        rename.requireViewById<EditText>(R.id.etName).setText("Game phone")
        tap(rename.requireViewById(R.id.tvConfirm))
        waitFor("the new name") { backend.state.phones.single { it.phoneId == first }.name == "Game phone" }
        // Only the first phone changes. The second keeps the name "Phone <id>" that the backend
        // gave it.
        assertEquals("Phone $second", backend.state.phones.single { it.phoneId == second }.name)
    }

    /** Taps the phone on the phone tab, as the user opens it, and starts the play screen the tap routes to. */
    private fun playFromTheList(phoneId: Long): ActivityController<YunPhoneControlActivity> {
        val tab = openPhoneTab()
        tap(tab, "Phone $phoneId")
        return startedActivity<YunPhoneControlActivity>()
    }

    /** Taps the shown text as a person does: the view that takes the tap is the text or a parent of it. */
    private fun tap(screen: android.app.Activity, text: String) {
        waitFor(text) { shownText(screen.window.decorView, text) != null }
        // Clicks the nearest ancestor, starting with the text view itself, that has a click
        // listener. first throws if there is none.
        generateSequence(shownText(screen.window.decorView, text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    @Test
    fun aPhoneTappedInTheListPlaysUntilTheUserExitsAndShowsWhyNoStreamCame() {
        val phoneId = buyAPhone()
        val play = playFromTheList(phoneId)
        val screen = play.get()
        // No stream comes in the test, so the screen is expected to show this error in tvState.
        waitFor("the stream's error") { "cloud phone streaming is not available" in screen.binding.tvState.text }
        // The player is given the phone id as a string.
        assertEquals("$phoneId", screen.binding.playerView.device?.param?.deviceId)

        screen.binding.tvMenu.performClick()
        screen.window.decorView.requireViewById<View>(R.id.btnExit).performClick()
        assertTrue(screen.isFinishing)
        // Finishing does not destroy the activity under Robolectric. The controller runs pause,
        // stop and destroy, after which the player must have let go of its device.
        play.pause().stop().destroy()
        assertNull(screen.binding.playerView.device)
    }

    @Test
    fun switchingPhonesFromTheMenuPlaysTheOtherPhone() {
        val first = buyAPhone()
        val second = buyAPhone()
        val screen = playFromTheList(first).get()
        waitFor("the first phone playing") { screen.binding.playerView.device?.param?.deviceId == "$first" }

        screen.binding.tvMenu.performClick()
        // Idling commits the fragment transaction that shows SwitchDeviceDialog.
        screen.window.decorView.requireViewById<View>(R.id.btnSwitchPortrait).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val devices = screen.supportFragmentManager.fragments.filterIsInstance<SwitchDeviceDialog>().single()
            .requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the user's phones") { (devices.adapter?.itemCount ?: 0) == 2 }
        @Suppress("UNCHECKED_CAST")
        val rows = devices.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Builds and binds the row at position 1 through the adapter instead of looking for a
        // laid-out child, then clicks it. Position 1 is expected to hold the second phone.
        rows.createViewHolder(devices, rows.getItemViewType(1)).also { rows.bindViewHolder(it, 1) }.itemView.performClick()

        waitFor("the second phone playing") { screen.binding.playerView.device?.param?.deviceId == "$second" }
    }

    @Test
    fun restartingFromTheMenuRestartsThePhoneAndLeavesTheScreen() {
        val phoneId = buyAPhone()
        val screen = playFromTheList(phoneId).get()

        screen.binding.tvMenu.performClick()
        screen.window.decorView.requireViewById<View>(R.id.btnRestart).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The restart confirmation is found as the only CommonDialog2 fragment, and tvPositive
        // confirms it.
        screen.supportFragmentManager.fragments.single { it is com.ld.common.ui.dialog.CommonDialog2 }
            .requireView().requireViewById<View>(R.id.tvPositive).performClick()
        // Idles for 300 ms to run work the confirm posts with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))

        waitFor("the screen to close") { screen.isFinishing }
        // listed() builds a new PhoneViewModel, so the status comes fresh from the backend and not
        // from the screen's cache.
        assertEquals(PhoneStatus.RESTART.value, listed().single().status)
    }

    @Test
    fun aClosedMenuNoLongerFollowsThePhonesReadouts() {
        val screen = playFromTheList(buyAPhone()).get()
        screen.binding.tvMenu.performClick()
        // While the menu is open it observes the screen's readouts.
        assertTrue(screen.viewModel.timestampLiveData.hasActiveObservers())

        (screen.window.decorView as ViewGroup).children.filterIsInstance<PhoneOperationDialogPortrait>().single().dismiss()
        // Dismissing the menu must remove its observers of both the timestamp and the scale.
        assertFalse(screen.viewModel.timestampLiveData.hasActiveObservers())
        assertFalse(screen.viewModel.scaleLiveData.hasActiveObservers())
    }

    @Test
    fun theParameterScreenShowsTheHardwareOfThePhonesOnSale() {
        openPhoneTab().window.decorView.requireViewById<View>(R.id.ivBuy).performClick()
        val buy = startedActivity<BuyPhoneActivity>().get()
        // "Basic" is the name of a tier on sale, and its appearance shows the price list has
        // loaded.
        waitFor("the phones on sale") { shownText(buy.window.decorView, "Basic") != null }
        buy.window.decorView.requireViewById<View>(R.id.clParameterInfo).performClick()

        val parameters = texts(startedActivity<PhoneParameterInfoActivity>().get().window.decorView)
        assertTrue(parameters.containsAll(listOf("Basic", "4GB", "64GB")))
    }

    @Test
    fun aPhoneNameAlreadyOnScreenTakesTheGradientColorsItIsGivenLater() {
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val name = GradientStrokeTextView(screen).apply { text = "Pro"; textSize = 40f }
        screen.setContentView(name)
        // Idling lets the view lay out and draw once, so the colours below are applied to a name
        // that is already on screen.
        shadowOf(Looper.getMainLooper()).idle()
        // As the buy screen's device row does when it is selected.
        name.updateGradientColor(Color.RED, Color.RED, Color.RED)
        shadowOf(Looper.getMainLooper()).idle()
        val picture = Bitmap.createBitmap(name.width, name.height, Bitmap.Config.ARGB_8888).also { name.draw(Canvas(it)) }
        // With all three gradient colours red, at least one pixel of the drawn text must be
        // exactly Color.RED.
        assertTrue((0 until picture.width).any { x -> (0 until picture.height).any { y -> picture.getPixel(x, y) == Color.RED } })
    }

    /** The list a PhoneViewModel posts for the tab, of the user's own phones or of those lent to them. */
    private fun listed(shared: Boolean = false): List<PhoneDevice> {
        val viewModel = PhoneViewModel()
        // The argument true is passed to whichever loader is chosen.
        if (shared) viewModel.borrowDevice(true) else viewModel.loadMyDevices(true)
        waitFor("the phone list") { viewModel.deviceListLiveData.value != null }
        return viewModel.deviceListLiveData.value!!
    }

    @Test
    fun aRestartedPhoneIsListedAsRestartingAndCannotRestartAgainAtOnce() = runBlocking {
        val phoneId = buyAPhone()
        // rebootDevice returns a nullable result, and !! fails the test if no result came back.
        assertTrue(PhoneViewModel().rebootDevice(phoneId)!!.isSuccess())

        assertEquals(PhoneStatus.RESTART.value, listed().single().status)
        // The phone is already restarting, so a second restart must be refused.
        assertFalse(PhoneViewModel().rebootDevice(phoneId)!!.isSuccess())
    }

    @Test
    fun renewingAPhoneTakesThePlanFromTheWalletAndLengthensThePhone() = runBlocking {
        val phoneId = buyAPhone()
        // Set after the buy, whose own top-up was spent, so the balance below reflects only the
        // renewal.
        user.wallet["LDP_PAY"] = 150
        val viewModel = PhoneRenewalViewModel()

        // As RenewalPhoneFragment renews: an order for the phone and the plan, then the wallet pays it.
        val order = viewModel.createRenewOrder(listOf(phoneId), 4)!!.data!!
        assertTrue(viewModel.renewOrder(order.id!!)!!.isSuccess())
        // 150 minus 50 shows the renewal cost 100.
        assertEquals(50L, user.wallet["LDP_PAY"])
        // A one-day phone with more than 47 hours (169,200 seconds) left must have gained more
        // than 23 hours.
        assertTrue(listed().single().expireSecond!! > 47 * 3600)
    }

    @Test
    fun replacingAPhoneByAHigherTierElsewhereIsConfirmedAndCostsTheDifference() {
        val phoneId = buyAPhone()
        user.wallet["LDP_PAY"] = 150
        val tab = openPhoneTab()
        waitFor("the phone on screen") { shownText(tab.window.decorView, "Phone $phoneId") != null }
        tab.window.decorView.requireViewById<View>(R.id.ivSetting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tab activity's only fragment is the tab, and its child manager holds the settings
        // dialog.
        tab.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<DeviceSettingDialog>().single()
            .requireView().requireViewById<View>(R.id.tvReplace).performClick()
        val replace = startedActivity<ReplaceDeviceActivity>().get()
        // Areas are listed by the server's short name for "US", so the tap uses the same name
        // AreaNameProvider gives.
        tap(replace, com.ld.common.utils.AreaNameProvider.getServerSimpleName(replace, "US"))
        tap(replace, "Pro")

        // The replace button asks first; its confirm button orders the new tier, whose extra cost the next dialog pays.
        replace.binding.btnReplace.performClick()
        waitFor("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.buttonSure).also { assertTrue(it.isShown) }.performClick()
        waitFor("the order's cost") { replace.supportFragmentManager.fragments.any { it is ReplaceDeviceDialog } }
        replace.supportFragmentManager.fragments.filterIsInstance<ReplaceDeviceDialog>().single()
            .requireView().requireViewById<View>(R.id.btnConfirm).performClick()
        // 150 becomes 50, so the step up from Basic to Pro cost 100.
        waitFor("the order paid") { user.wallet["LDP_PAY"] == 50L }
        // The same phone now reports the new tier and area.
        assertEquals(listOf("Pro", "US"), listed().single().let { listOf(it.deviceTag, it.deviceArea) })
    }

    @Test
    fun aReplaceCostDialogTurnedWithTheScreenClosesRatherThanConfirmNothing() {
        buyAPhone()
        val phone = listed().single()
        // The activity is built directly, with the phone as its "data" extra, so the cost dialog
        // can be shown without going through the tab.
        val replace = Robolectric.buildActivity(
            ReplaceDeviceActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ReplaceDeviceActivity::class.java).putExtra("data", phone),
        ).setup()
        ReplaceDeviceDialog.show(replace.get().supportFragmentManager, "", "", "Basic", "Pro", 100, 1) {}
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(replace.get().supportFragmentManager.fragments.any { it is ReplaceDeviceDialog })

        // recreate destroys and rebuilds the activity, as a screen rotation does. The restored
        // fragment manager must then hold no ReplaceDeviceDialog.
        replace.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(replace.get().supportFragmentManager.fragments.none { it is ReplaceDeviceDialog })
    }

    @Test
    fun aPhoneGoesToTheFriendOnlyWithTheSecurityPassword() = runBlocking {
        val phoneId = buyAPhone()
        val friend = backend.state.register()
        user.tradePwd = "246810"

        // A wrong password must not move the phone.
        assertFalse(TransferViewModel().transferDevices(listOf(phoneId), friend.uid, "000000")!!.isSuccess())
        assertTrue(TransferViewModel().transferDevices(listOf(phoneId), friend.uid, "246810")!!.isSuccess())
        // After the transfer the owner lists no phones, and the friend lists it once signed in.
        assertTrue(listed().isEmpty())
        signInAs(friend)
        assertEquals(phoneId, listed().single().phoneId)
    }

    @Test
    fun aPhoneIsLentFromTheShareScreenForTheHoursPicked() {
        val phoneId = buyAPhone()
        val friend = backend.state.register()
        val tab = openPhoneTab()
        waitFor("the phone on screen") { shownText(tab.window.decorView, "Phone $phoneId") != null }
        tab.window.decorView.requireViewById<View>(R.id.ivMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tab.window.decorView.requireViewById<View>(R.id.shareItem).performClick()
        val share = startedActivity<SharePhoneActivity>().get()

        share.binding.c.performClick()
        // The request for a result comes from the share activity's shadow, and its intent builds
        // DeviceSelectActivity below.
        val pick = shadowOf(share).nextStartedActivityForResult
        val select = Robolectric.buildActivity(DeviceSelectActivity::class.java, pick.intent).setup().get()
        // The select screen shows the bare phone id, not the "Phone <id>" name.
        tap(select, "$phoneId")
        select.window.decorView.requireViewById<View>(R.id.btnSubmit).performClick()
        // The picked phone comes back to the share screen as the system hands back a result.
        shadowOf(share).receiveResult(pick.intent, android.app.Activity.RESULT_OK, shadowOf(select).resultIntent)
        share.binding.f.setText(friend.uid)
        share.binding.b.value = 3
        share.binding.p.performClick()

        waitFor("the share") { backend.state.shares.isNotEmpty() }
        // Hours left are the milliseconds to expiry divided by 3,600,000. The range allows for the
        // time the test took: a share made 60 seconds before this line leaves about 2.983 hours.
        val hoursLeft = (backend.state.shares.single().expiresAt - System.currentTimeMillis()) / 3_600_000.0
        assertTrue("$hoursLeft", hoursLeft in 2.9..3.0)
    }

    @Test
    fun aLentPhoneIsTheFriendsForTheSharedHoursUntilTheOwnerCancels() = runBlocking {
        val phoneId = buyAPhone()
        val friend = backend.state.register()
        // Lends the phone for 2 hours.
        assertTrue(SharePhoneViewModel().sharePhone(listOf(phoneId), 2, friend.uid)!!.isSuccess())
        val share = ShareHistoryViewModel().getShareHistory()!!.data!!.single()
        // Adds 3 hours, for 5 in all.
        assertTrue(ShareHistoryViewModel().addShareTime(3, listOf(share.id!!))!!.isSuccess())

        signInAs(friend)
        val lent = listed(shared = true).single()
        assertEquals(phoneId, lent.phoneId)
        // Between 4 hours plus 1 second (14,401 s) and 5 hours (18,000 s), which allows for time
        // passed since the share.
        assertTrue(lent.expireSecond!! in 4 * 3600 + 1..5 * 3600)

        signInAs(user)
        // Only the owner can cancel, so the test signs back in as the owner before removing the
        // share record.
        assertTrue(ShareHistoryViewModel().removeShareHistory(listOf(share.id!!))!!.isSuccess())
        signInAs(friend)
        assertTrue(listed(shared = true).isEmpty())
    }
}
