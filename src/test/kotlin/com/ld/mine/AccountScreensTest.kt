/*
 * Drives the account screens against a local backend, with one user registered there and signed in
 * before each test. Each test opens its screen through the router from a bare activity, taps
 * through views and fragment dialogs, then checks the UI together with the backend's recorded
 * state (users, wallets, transfers, feedbacks) or the local Room database. Asynchronous work is
 * awaited by polling with waitFor. Dialogs are found through the fragment manager after the main
 * looper is idled. After each test the login is cleared and the backend is closed.
 */
package com.ld.mine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendState
import backend.LocalBackend
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.R as CommonR
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.GameAccountBean
import com.ld.common.bean.UserState
import com.ld.common.dalmeren.bean.TransferHistoryInfo
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.login.LoginActivity
import com.ld.login.api.LoginBean
import com.ld.mine.activity.AddGameAccountActivity
import com.ld.mine.activity.FeedbackActivity
import com.ld.mine.activity.GameAccountListActivity
import com.ld.mine.activity.ReviseGameAccountActivity
import com.ld.mine.activity.SecurePwdVerificationActivity
import com.ld.mine.adapter.MessageAdapter
import com.ld.mine.dialog.AccountCloseDialog
import com.ld.mine.dialog.AccountCloseTipsDialog
import com.ld.mine.fragment.MessageFragment
import com.ld.mine.fragment.SettingFragment
import com.ld.mine.view.AccountManagerDialog
import com.ld.pay.MyWalletActivity
import com.ld.pay.TransferAccountsActivity
import com.ld.pay.WalletHistoryActivity
import com.ld.pay.dialog.DialogTransferDateSelect
import com.ld.pay.databinding.ItemTransferBillBinding
import com.ld.pay.dialog.TransferPasswordDialog
import com.ld.smile.LDApi
import com.ld.smile.LDConfig
import com.ld.smile.login.LDUser
import com.pellevan.cloudphonenet.idleUntil
import com.pellevan.cloudphonenet.startNext
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import database.DatabaseProvider
import env.AppEnv
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import loadmore.LoadMoreStatus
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import session.UserSession
import java.io.File
import java.util.Calendar
import java.time.Duration
import java.net.URL
import testing.waitFor

/**
 * The account's own screens, each opened as the screen before it opens it (the tools tab, its
 * account sheet, settings), for a signed-in user of the local backend.
 */
@RunWith(RobolectricTestRunner::class)
// One graphics mode for the whole class: a second mode is a second sandbox, which can't load the SDK's native library again
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountScreensTest {
    /**
     * JUnit builds one instance per test method, so each test gets its own backend, and signOut
     * closes it.
     */
    private val backend = LocalBackend().start()
    /**
     * The security password 135790 is the one verifyFor and the transfer dialog type in, one digit
     * per box.
     */
    private val user = backend.state.register().apply { tradePwd = "135790" }

    /** The screen the tested one is opened from: the top activity the router starts it from. */
    private val opener by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    /** The user's saved accounts, read off the main thread as Room requires. */
    private fun saved() = runBlocking(Dispatchers.IO) { DatabaseProvider.getDatabase().gameAccountDao().queryAccountsByUid(user.uid)!! }

    /**
     * The environment is pointed at this backend first, so every request the screens send reaches
     * it.
     */
    @Before
    fun signIn() {
        AppEnv.instance.pointAt(backend.url)
        // The token is a session opened on the backend itself, so the app's requests with it are
        // answered as this user's.
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
        // Sets the trade-password flag in UserState to 1, to agree with the tradePwd given to the
        // backend user.
        UserState.hasTradePwd = 1
    }

    /**
     * The login is cleared before the backend's server stops.
     */
    @After
    fun signOut() {
        UserSession.logout()
        backend.close()
    }

    /** Opens the account's row on the list, then the dialog's action, then verifies the password. */
    private fun verifyFor(list: GameAccountListActivity, note: String, action: (AccountManagerDialog) -> View): SecurePwdVerificationActivity {
        // The first row must show the expected note before it is tapped, so after an add or revise
        // the list has reloaded. Only the first row is read, because these tests keep a single
        // account.
        waitFor("the row of $note") {
            list.binding.accountRecyclerView.getChildAt(0)?.findViewById<TextView>(R.id.note)?.text?.toString() == note
        }
        // Tapping the row shows the AccountManagerDialog as a fragment. Idling the main looper
        // commits it, so the lookup below finds exactly one.
        list.binding.accountRecyclerView.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The caller's action picks which dialog button starts the password check: d for revising,
        // c for deleting.
        action(list.supportFragmentManager.fragments.filterIsInstance<AccountManagerDialog>().single()).performClick()
        return startNext(SecurePwdVerificationActivity::class.java).apply {
            // zip pairs the six boxes with the six characters of 135790, so each box gets one
            // digit, in order.
            binding.run { listOf(edit1, edit2, edit3, edit4, edit5, edit6) }.zip("135790".toList()).forEach { (box, digit) -> box.setText("$digit") }
            binding.submit.performClick()
        }
    }

    /**
     * Presses the positive button of the single CommonDialog2 the activity shows. It waits first,
     * because the dialog can appear only after asynchronous work has finished.
     */
    private fun confirm(activity: FragmentActivity) {
        waitFor("the dialog") { activity.supportFragmentManager.fragments.any { it is CommonDialog2 } }
        activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog2>().single()
            .requireView().findViewById<View>(CommonR.id.tvPositive)!!.performClick()
    }

    @Test
    fun anAccountIsAddedThenRevisedAndDeletedAfterTheSecurityPasswordIsVerified() {
        // The router call takes no activity. The let forces the lazy opener into existence, so
        // there is a top activity for the router to start from.
        opener.let { ActivityARouterHelper.launcherGameAccount() }
        val list = startNext(GameAccountListActivity::class.java)
        // An empty list still has one child, the row that holds the add_account button.
        waitFor("the empty list") { list.binding.accountRecyclerView.childCount == 1 }
        list.binding.accountRecyclerView.getChildAt(0).findViewById<View>(R.id.add_account)!!.performClick()

        val add = startNext(AddGameAccountActivity::class.java)
        add.binding.loginTypeLayout.performClick()
        // Waits for the three account types. The second one (index 1) is picked, and the assertion
        // below expects it saved as type 1.
        waitFor("the account types") { add.binding.accountList.childCount == 3 }
        add.binding.accountList.getChildAt(1).performClick()
        add.binding.account.setText("player@example.com")
        add.binding.pwd.setText("game-pw")
        add.binding.note.setText("main")
        add.binding.loginButton.performClick()
        waitFor("the account saved") { add.isFinishing }
        // saved() reads Room on the IO dispatcher. single() also fails if anything but exactly one
        // account was stored.
        val saved = saved().single()
        assertEquals(listOf(1, "player@example.com", "main"), listOf(saved.type, saved.account, saved.note))

        // Revising goes through the d button and the password check. The verification screen
        // finishes, and the revise editor is the next screen started.
        val revise = verifyFor(list, "main") { it.binding!!.d }
        waitFor("the revise screen") { revise.isFinishing }
        val editor = startNext(ReviseGameAccountActivity::class.java)
        editor.binding.note.setText("alt")
        editor.binding.save.performClick()
        waitFor("the account revised") { editor.isFinishing }
        // The note change must reach the database, not only the list.
        assertEquals("alt", saved().single().note)

        // The row is matched by the new note alt, which also shows the list displays the revised
        // account. Deleting uses the c button.
        val delete = verifyFor(list, "alt") { it.binding!!.c }
        // The delete confirmation is shown on the verification screen, which finishes once the
        // deletion has gone through.
        confirm(delete)
        waitFor("the account deleted") { delete.isFinishing }
        assertTrue(saved().isEmpty())
    }

    @Test
    fun theMessageListLoadsTheNextPageWhenItsEndComesIntoViewAndStopsAfterTheLastPage() {
        // 25 messages are seeded, so the first page holds 20, newest first (Notice 25), and the
        // second page holds the remaining 5, down to Notice 1.
        val (list, adapter) = openMessages(25)

        waitFor("the first page") { adapter.data.size == 20 }
        assertEquals("Notice 25", adapter.data.first().title)
        // Scrolling to the last item brings the load-more footer into view, which requests the
        // next page.
        list.scrollToPosition(adapter.itemCount - 1)
        waitFor("the second page") { adapter.data.size == 25 }
        assertEquals("Notice 1", adapter.data.last().title)
        // The second page comes back with 5, fewer than 20, and the module must then report End.
        waitFor("the end of the list") { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
    }

    @Test
    fun anEmptyPageAfterTwoFullOnesEndsTheMessageListAndKeepsItsMessages() {
        // 40 messages fill exactly two pages of 20, so only a third, empty request can end the
        // list.
        val (list, adapter) = openMessages(40)

        waitFor("the first page") { adapter.data.size == 20 }
        list.scrollToPosition(adapter.itemCount - 1)
        waitFor("the second page") { adapter.data.size == 40 }
        // The second scroll asks for page three, which has no messages.
        list.scrollToPosition(adapter.itemCount - 1)
        waitFor("the end of the list") { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // The empty page must neither drop the 40 loaded messages nor hide the list.
        assertEquals(40, adapter.data.size)
        assertEquals(View.VISIBLE, list.visibility)
    }

    private fun openMessages(count: Int): Pair<RecyclerView, MessageAdapter> {
        // Ids and titles run 1..count and createTime rises by 1000 ms each, so the message with
        // the highest number is the newest.
        repeat(count) { backend.state.messages += BackendState.Message(it + 1, "Notice ${it + 1}", "Body", createTime = 1_000L * it) }
        ActivityARouterHelper.launcherNewMessage(opener)
        // The message screen is a ContainerActivity built from the intent the router started from
        // opener. That intent carries which fragment to host.
        val screen = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        // binding.e is the fragment's RecyclerView, and its adapter is read as the MessageAdapter.
        val list = screen.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single().binding.e
        return list to list.adapter as MessageAdapter
    }

    @Test
    fun loggingOutFromSettingsSignsTheUserOutAndOpensTheLoginScreen() {
        // Settings open the same way as the message screen: a ContainerActivity built from the
        // intent opener recorded.
        ActivityARouterHelper.launcherSettingFragment(opener)
        val settings = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()

        // Logging out completes within the click, so the assertions below follow it with no wait.
        fragment.binding.tvLogout.performClick()

        assertFalse(UserSession.isLoggedIn())
        assertTrue(settings.isFinishing)
        // The next started activity must be the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun closingTheAccountFromSettingsDeletesItOnTheServerAndSignsTheUserOut() {
        // Closing the account goes through the SDK, so its base user URL and its local user are
        // set to this backend and this session's token.
        LDApi.setConfig(LDConfig.Builder().setAppId("app").setBaseUserUrl(backend.url).build())
        LDUser.updateLocalUser(LDUser(uid = user.uid, token = UserSession.token))
        ActivityARouterHelper.launcherSettingFragment(opener)
        val settings = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()

        fragment.binding.llCancelAccount.performClick()
        // Idling commits the tips dialog, which is the child fragment looked up next.
        shadowOf(Looper.getMainLooper()).idle()
        fragment.childFragmentManager.fragments.filterIsInstance<AccountCloseTipsDialog>().single()
            .requireView().findViewById<View>(R.id.tvConfirm)!!.performClick()
        // The second dialog appears only after the backend answers, so it is awaited.
        waitFor("the result") { fragment.childFragmentManager.fragments.any { it is AccountCloseDialog } }
        fragment.childFragmentManager.fragments.filterIsInstance<AccountCloseDialog>().single()
            .requireView().findViewById<View>(R.id.tvConfirm)!!.performClick()

        // The user must be gone from the backend, the local login cleared and the settings screen
        // finishing.
        assertFalse(backend.state.users.contains(user))
        assertFalse(UserSession.isLoggedIn())
        assertTrue(settings.isFinishing)
    }

    @Test
    fun coinsGoToAFriendFromTheTransferScreenOnceTheSecurityPasswordIsEntered() {
        val friend = backend.state.register()
        // 150 coins are put in LDP_PAY. Sending 40 should leave the user 150 - 40 = 110 and the
        // friend 40.
        user.wallet["LDP_PAY"] = 150
        opener.let { ActivityARouterHelper.launcherMyWallet() }
        val wallet = startNext(MyWalletActivity::class.java)
        // The transfer button and the balance both show only after the wallet has loaded, so both
        // are awaited.
        waitFor("the wallet's coins") { wallet.binding.llCoinTransfer.isShown && wallet.binding.tvCoinBalance.text.toString() == "150" }
        wallet.binding.llCoinTransfer.performClick()
        // Frames then come one per clock step, so a screen that lays itself out without end fails below instead of hanging.
        ShadowChoreographer.setPaused(true)
        val transfer = startNext(TransferAccountsActivity::class.java)
        // With frames paused, each of the three 100 ms steps lets the choreographer run. A view
        // still requesting layout after that points to a layout loop.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        assertFalse("the screen settles", transfer.binding.k.isLayoutRequested)
        // Frames run freely again for the rest of the test.
        ShadowChoreographer.setPaused(false)

        // d takes the recipient's uid, f the amount and o the send button.
        transfer.binding.d.setText(friend.uid)
        transfer.binding.f.setText("40")
        transfer.binding.o.performClick()
        waitFor("the password dialog") { transfer.supportFragmentManager.fragments.any { it is TransferPasswordDialog } }
        // No confirm button is pressed after the six digits; typing them is all the test does
        // before waiting for the coins.
        transfer.supportFragmentManager.fragments.filterIsInstance<TransferPasswordDialog>().single().binding!!
            .run { listOf(b, c, d, e, f, g) }.zip("135790".toList()).forEach { (box, digit) -> box.setText("$digit") }
        waitFor("the coins moved") { friend.wallet["LDP_PAY"] == 40L }
        assertEquals(110L, user.wallet["LDP_PAY"])
    }

    @Test
    fun anAmountTooLongForANumberIsRefusedOnTheTransferScreen() {
        val friend = backend.state.register()
        opener.let { ActivityARouterHelper.launchTransferAccounts() }
        val transfer = startNext(TransferAccountsActivity::class.java)

        transfer.binding.d.setText(friend.uid)
        // 99999999999 is larger than Int.MAX_VALUE (2147483647), and the screen must refuse it
        // with the please-input-balance message.
        transfer.binding.f.setText("99999999999")
        transfer.binding.o.performClick()
        waitFor("the refusal") { ShadowToast.getLatestToast() != null }

        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text
        assertEquals(transfer.getString(CommonR.string.transfer_please_input_balance), toast.toString())
        // Nothing may reach the backend.
        assertTrue(backend.state.transfers.isEmpty())
    }

    @Test
    fun theHistoryListsTheTransfersOfTheMonthPickedInItsDatePicker() {
        // The picker offers the years since 2024 and every month of them: September of last year is picked.
        val year = Calendar.getInstance()[Calendar.YEAR] - 1
        // Transfers dated in months 9 and 10 of last year get ids 1 and 2, so picking month 9 must
        // list id 1 alone.
        val month = 9
        val friend = backend.state.register()
        // Calendar months count from 0, hence m - 1, which sets September as 8. Each transfer is
        // dated the 15th, inside its month.
        listOf(month, 10).forEachIndexed { i, m ->
            val time = Calendar.getInstance().apply { set(year, m - 1, 15) }.timeInMillis
            // Both transfers go from the user to the friend.
            backend.state.transfers += BackendState.Transfer(i + 1, user.uid, friend.uid, 30, "", time).apply { status = 1 }
        }
        opener.let { ActivityARouterHelper.launchTransferAccounts() }
        // binding.i on the transfer screen opens the history.
        startNext(TransferAccountsActivity::class.java).binding.i.performClick()
        val history = startNext(WalletHistoryActivity::class.java)

        history.binding.tvDate.performClick()
        // Idling commits the date picker dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = history.supportFragmentManager.fragments.filterIsInstance<DialogTransferDateSelect>().single().binding!!
        // Each wheel is set to the index of its item's text in the adapter, such as the year
        // written as a string.
        listOf(picker.wheelYear to year, picker.wheelMonth to month).forEach { (wheel, item) ->
            wheel.currentItem = (wheel.adapter as DialogTransferDateSelect.ItemAdapter).indexOf("$item")
        }
        picker.btnConfirm.performClick()
        // The bill adapter can be missing or empty at first, hence the safe cast and the
        // comparison of the whole id list.
        waitFor("the picked month's transfer alone") {
            (history.binding.rvBill.adapter as? BaseBinderAdapter)?.data?.map { (it as TransferHistoryInfo).transferId } == listOf(1)
        }
    }

    @Test
    fun feedbackIsSentWithTheChosenTypeAndAnImageUploadedToTheStorage() {
        // Runs the router call, then takes the intent it started from opener.
        val intent = opener.let { ActivityARouterHelper.launcherFeedbackActivity(); shadowOf(it).nextStartedActivity }
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        val types = feedback.binding.rvType
        // The list is complete once its item count matches the backend's feedback types.
        waitFor("the feedback types") { types.adapter?.itemCount == backend.state.feedbackTypes.size }
        // Position 1 must be scrolled into view before it has a view holder to click.
        types.scrollToPosition(1)
        waitFor("the second type in view") { types.findViewHolderForAdapterPosition(1) != null }
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The add tile opens the gallery (a second after the last tap, as the gallery debounces taps), which hands
        // back the picked picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        feedback.binding.rvImages.getChildAt(0).findViewById<View>(R.id.ivImage)!!.performClick()
        // A 1024-byte file in the cache dir acts as the picked picture.
        val picture = File(feedback.cacheDir, "screen.png").apply { writeBytes(ByteArray(1024) { it.toByte() }) }
        // The picker's result listener is called directly with that file, as the gallery would
        // call it on a pick.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = picture.path }))
        feedback.binding.etContent.setText("The game does not start")
        feedback.binding.btnSubmit.performClick()
        // submitResult stays null until the submission answers.
        waitFor("the feedback sent") { feedback.viewModel.submitResult.value != null }

        assertTrue(feedback.viewModel.submitResult.value!!)
        val sent = backend.state.feedbacks.single()
        // The sent type must be the backend's second type key, matching the row clicked at
        // position 1.
        assertEquals(listOf(user.uid, backend.state.feedbackTypes.keys.elementAt(1), "The game does not start"), listOf(sent.uid, sent.type, sent.content))
        // The image's address serves what was uploaded.
        assertTrue(URL(sent.images.single()).readBytes().isNotEmpty())
    }

    @Test
    fun feedbackWithAnInvalidEmailIsRefusedBeforeItIsSent() {
        val intent = opener.let { ActivityARouterHelper.launcherFeedbackActivity(); shadowOf(it).nextStartedActivity }
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()

        feedback.binding.etContent.setText("The game does not start")
        // This address must be refused on the screen.
        feedback.binding.etEmail.setText("ann@example")
        feedback.binding.btnSubmit.performClick()
        waitFor("the refusal") { ShadowToast.getLatestToast() != null }

        // The toast shows its text in its own view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text
        assertEquals(feedback.getString(CommonR.string.common_feedback_email_error), toast.toString())
        // Null here means no submission was attempted.
        assertNull(feedback.viewModel.submitResult.value)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun theWalletShowsTheBalancesAndEachOfTheirButtonsWhole() {
        user.wallet["LDP_PAY"] = 150
        user.wallet["COIN_CODE_BONUS_POINTS"] = 20
        backend.state.balanceEntranceImage = "${backend.url}/entrance.png"
        val intent = opener.let { ActivityARouterHelper.launcherMyWallet(); shadowOf(it).nextStartedActivity }
        // visible() attaches the window, which global visible rects and drawing need.
        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java, intent).setup().visible().get()
        val shown = wallet.binding.run { listOf(tvCoinBalance, llCoinRecord, llCoinRecharge, llCoinTransfer, ivBalanceEntrance, tvPointsBalance, llPointRecord, llPointEarn) }
        waitFor("the balances, the transfer button and the entrance") {
            // Polls until the points balance, the transfer button and the entrance image have all
            // loaded.
            wallet.binding.tvPointsBalance.text.toString() == "20" && wallet.binding.llCoinTransfer.isShown && wallet.binding.ivBalanceEntrance.isShown
        }
        assertEquals("150", wallet.binding.tvCoinBalance.text.toString())
        // Each is drawn whole on the screen, none clipped below it.
        shown.forEach { view -> assertTrue(Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height && it.width() == view.width && view.height > 0 }) }

        val screen = wallet.window.decorView
        // NATIVE graphics mode draws real pixels. The screen is saved to target/screens/wallet.png
        // so it can be looked at.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
        File("target/screens").apply { mkdirs() }.resolve("wallet.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun theAccountDialogKeepsItsAccountWhenTheListIsRecreated() {
        // Room refuses main-thread writes, so the account is inserted on the IO dispatcher.
        runBlocking(Dispatchers.IO) { DatabaseProvider.getDatabase().gameAccountDao().insertAndReturnId(GameAccountBean(user.uid, 1, "player@example.com", "game-pw", "main")) }
        opener.let { ActivityARouterHelper.launcherGameAccount() }
        // The list screen is built from the intent the router started, which is awaited through
        // the application's started activities.
        val screen = Robolectric.buildActivity(GameAccountListActivity::class.java, idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }).setup()
        waitFor("the row") { screen.get().binding.accountRecyclerView.getChildAt(0)?.findViewById<TextView>(R.id.note)?.text?.toString() == "main" }
        screen.get().binding.accountRecyclerView.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A rotation while the dialog shows: the system builds the screen and its dialog again.
        screen.recreate()
        // Idling restores the dialog fragment on the recreated screen.
        shadowOf(Looper.getMainLooper()).idle()
        // The recreated dialog must still hold the account whose note is main.
        assertEquals("main", screen.get().supportFragmentManager.fragments.filterIsInstance<AccountManagerDialog>().single().gameAccount.note)
    }

    @Test
    fun anIncomingTransferInTheHistoryNamesTheFriendItCameFrom() {
        val friend = backend.state.register()
        // The friend sends 30 to the user, which makes it an incoming transfer.
        backend.state.transfers += BackendState.Transfer(1, friend.uid, user.uid, 30, "").apply { status = 1 }
        opener.let { ActivityARouterHelper.launchTransferAccounts() }
        startNext(TransferAccountsActivity::class.java).binding.i.performClick()
        val history = startNext(WalletHistoryActivity::class.java)

        waitFor("the transfer's row") { history.binding.rvBill.getChildAt(0) != null }
        // The row is bound to read its target text, expected to be transfer_from filled with the
        // friend's uid.
        val row = ItemTransferBillBinding.bind(history.binding.rvBill.getChildAt(0))
        assertEquals(history.getString(CommonR.string.transfer_from, friend.uid), row.tvTransferTarget.text.toString())
    }
}
