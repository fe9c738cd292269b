/*
 * Exercises the shared base classes for activities, fragments and dialogs through real screens of
 * the app. ContainerActivity is built from an intent that names the fragment to host and says
 * whether the page is immersive. The tests cover its binding and loading dialog, how window insets
 * become padding on the root view, and how a BenefitDialog binds its info and applies its window
 * rules. They also check that a detached fragment can be asked to show loading, that
 * PointInsufficientDialog shows its message, and that FloatingViewManager attaches and removes its
 * view. The main looper is idled before assertions that depend on posted work.
 */
package com.ld.common.arch.base.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ld.common.R
import com.ld.common.arch.base.android.viewmodel.ContainerViewModel
import com.ld.common.dalmeren.bean.CheckClaimRewardInfo
import com.ld.common.ui.dialog.BenefitDialog
import com.ld.common.ui.dialog.LoadingDialog
import com.ld.common.ui.dialog.PointInsufficientDialog
import com.ld.common.ui.floatingview.FloatingViewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The base page contract, through the app's own ContainerActivity and BenefitDialog. */
@RunWith(RobolectricTestRunner::class)
class BaseContractTest {
    /**
     * An empty fragment, so the container's own behaviour is tested without any page logic.
     */
    class PageFragment : Fragment()
    /**
     * Layout id 0 and a no-op initView let this fragment be created without inflating anything;
     * the test never attaches it to an activity.
     */
    class LoadingPage : BaseFragment<ContainerViewModel>() {
        override fun getLayoutId() = 0
        override fun initView(savedInstanceState: Bundle?) {}
    }

    /**
     * Builds and fully starts a ContainerActivity the way the app opens one: the fragment class by
     * name plus the immersion flag, both read from the extras.
     */
    private fun container(immersionMode: Boolean) = Robolectric.buildActivity(
        ContainerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra(ContainerActivity.FRAGMENT_KEY, PageFragment::class.java.name)
            .putExtra(ContainerActivity.IMMERSION_MODE_KEY, immersionMode),
    ).setup().get()

    /**
     * The system bars reserve 50 at the top and 100 at the bottom; only the navigation bar's
     * visibility changes between calls.
     */
    private fun insets(navBarVisible: Boolean) = WindowInsetsCompat.Builder()
        .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 50, 0, 100))
        .setVisible(WindowInsetsCompat.Type.navigationBars(), navBarVisible)
        .build()

    @Test
    fun activityInflatesItsBindingRunsItsHooksAndShowsTheLoadingDialog() {
        val activity = container(immersionMode = false)
        // The binding's root is the content, and initView put the named fragment into it.
        assertEquals(activity.binding.root, activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content) is PageFragment)

        activity.showLoading()
        // Takes the most recently shown LoadingDialog among all dialogs shown so far.
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().last()
        assertTrue(loading.isShowing)
        activity.hideLoading()
        // Idles the main looper so any dismissal that hideLoading posted has run before the check.
        ShadowLooper.idleMainLooper()
        assertFalse(loading.isShowing)
    }

    @Test
    fun windowInsetsPadThePageUnlessTheTopInsetIsSkipped() {
        val page = container(immersionMode = false).binding.root
        ViewCompat.dispatchApplyWindowInsets(page, insets(navBarVisible = true))
        // A normal page takes the full insets as padding: 0 left, 50 top, 0 right, 100 bottom.
        assertEquals(listOf(0, 50, 0, 100), listOf(page.paddingLeft, page.paddingTop, page.paddingRight, page.paddingBottom))

        // Immersive pages draw under the status bar; with the nav bar hidden they keep no bottom padding either.
        val immersive = container(immersionMode = true)
        ViewCompat.dispatchApplyWindowInsets(immersive.binding.root, insets(navBarVisible = true))
        // The 50 top inset is skipped, but the visible navigation bar still gives 100 of bottom
        // padding.
        assertEquals(0, immersive.binding.root.paddingTop)
        assertEquals(100, immersive.binding.root.paddingBottom)
        // A second dispatch with the navigation bar hidden recomputes the padding from the new
        // insets instead of keeping the earlier 100.
        ViewCompat.dispatchApplyWindowInsets(immersive.binding.root, insets(navBarVisible = false))
        assertEquals(0, immersive.binding.root.paddingBottom)
        assertFalse(immersive.isNavBarVisible())
    }

    @Test
    fun dialogRunsItsRenamedHooksOnItsBindingAndKeepsItsWindowRules() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Only the second, fourth and fifth constructor values are filled; the assertions below
        // show that the second and fifth reach the dialog's binding.
        val info = CheckClaimRewardInfo(null, "Welcome gift", null, "Play", "Phone", null)
        BenefitDialog.show(info, activity.supportFragmentManager)
        // Runs the pending main-thread work so the dialog fragment is added and its dialog exists
        // before the lookup.
        ShadowLooper.idleMainLooper()

        // single() also fails the test if show added the dialog more than once.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BenefitDialog>().single()
        assertTrue(dialog.isDialogShowing())
        assertEquals("Welcome gift", dialog.binding!!.r.text.toString())
        assertEquals("Phone", dialog.binding!!.l.text.toString())
        // BenefitDialog's getIsOutsideTouchCancelable() reaches the window through the chain of hook names.
        assertFalse(shadowOf(dialog.dialog).isCancelableOnTouchOutside)
    }

    @Test
    fun fragmentWithoutActivityShowsNoLoadingDialogInsteadOfCrashing() {
        // A late callback may ask a page that has left its activity to show loading.
        val page = LoadingPage()
        // Called on a fragment that was never added, so there is no activity to host a dialog.
        page.showLoading()
        assertFalse(page.isLoadingDialogShowing())
    }

    @Test
    fun thePlayTimePointsDialogExplainsItsTitleInsteadOfRepeatingIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the points tab of the play-time screen shows it when the server finds too few points.
        val dialog = PointInsufficientDialog(activity, true).apply { show() }
        assertEquals(activity.getString(R.string.game_time_buy_no_point_msg), dialog.findViewById<TextView>(R.id.tvMessage)!!.text.toString())
    }

    @Test
    fun aFloatingViewSetToNothingLeavesThePageItFloatedOver() {
        val floating = View(RuntimeEnvironment.getApplication())
        // getInstance() returns one shared manager, so the view set here carries over to the
        // activity started next and is attached to its content view.
        FloatingViewManager.getInstance().floatingView = floating
        val activity = container(immersionMode = false)
        assertEquals(activity.findViewById<ViewGroup>(android.R.id.content), floating.parent)

        FloatingViewManager.getInstance().floatingView = null
        // Setting null detaches the previous view from the page it was added to.
        assertNull(floating.parent)
    }
}
