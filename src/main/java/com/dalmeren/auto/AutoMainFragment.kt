/*
 * Main auto clicker screen: a collapsing header with an on/off switch sits over three tabbed
 * pages. initView sizes the nav bar and spacer to the status bar and builds the tabs. initListener
 * ties AutoClickerService LiveData to the switch look and the timer text, so the switch reflects
 * the service's running flag rather than the tap. Tapping the switch starts the service with the
 * stored auto mode or stops it, and a failed start opens a permission dialog whose enable callback
 * retries the toggle. Logout closes the clicker, and onResume refreshes the permission red dot.
 */
package com.dalmeren.auto

import service.LoginHelper
import service.ServiceLocator

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer

import app.tabs.FragmentTab

import com.blankj.utilcode.util.ClickUtils
import com.dalmeren.auto.core.AutoClickerService
import com.dalmeren.auto.databinding.AutoFragmentMainBinding
import com.dalmeren.auto.ui.AutoModeFragment
import com.dalmeren.auto.ui.AutoPermissionFragment
import com.dalmeren.auto.ui.AutoScriptFragment
import com.dalmeren.auto.ui.AutoSetupFragment
import com.dalmeren.auto.ui.adapter.TabPagerAdapter
import com.dalmeren.auto.ui.dialog.AutoRequestPermissionDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.show
import com.ld.common.utils.SystemBarUtil
import com.ld.smile.util.LDLog

import auto.config.AutoConfigManager

class AutoMainFragment :
    ViewBindingFragment<AutoMainViewModel, AutoFragmentMainBinding>(AutoFragmentMainBinding::inflate) {

    companion object {
        const val DEFAULT_TAB_INDEX_KEY = "default_tab_index"
    }

    /**
     * Holds the most recent dialog; each failed start replaces it with a new one.
     */
    private var permissionDialog: AutoRequestPermissionDialog? = null

    private fun setupTabs() {
        // Falls back to the first tab, index 0, when there are no arguments or the key is absent.
        val defaultTabIndex = arguments?.getInt(DEFAULT_TAB_INDEX_KEY, 0) ?: 0
        // 创建 Fragment 列表
        val tabs = listOf(
            FragmentTab(
                getString(com.ld.common.R.string.auto_tab_mode),
                AutoModeFragment(),
            ), FragmentTab(
                getString(com.ld.common.R.string.auto_tab_script),
                AutoScriptFragment(),
            ), FragmentTab(
                getString(com.ld.common.R.string.auto_tab_setup),
                AutoSetupFragment(),
            )
        )

        // 设置适配器
        val tabPagerAdapter = TabPagerAdapter(requireActivity(), tabs)
        // The adapter must be set before TabLayoutMediator.attach, which reads the page count from
        // it.
        binding.viewPager.adapter = tabPagerAdapter

        // 绑定 TabLayout 和 ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            // 加载自定义布局
            val customView =
                LayoutInflater.from(context).inflate(R.layout.auto_main_tab_item_view, null)
            val textView = customView.findViewById<TextView>(R.id.tv_tab_title)!!
            textView.text = tabs[position].title
            // Only position 0 gets the selected look when the tabs are created. Later selection
            // changes are restyled by the listener set in initListener.
            if (position == 0) {
                textView.setTypeface(null, Typeface.BOLD)
                textView.setTextColor(resources.getColor(com.ld.common.R.color.color_text_black_2))
                textView.typeface =
                    ResourcesCompat.getFont(requireContext(), com.ld.common.R.font.font_sans_700)
            }
            tab.customView = customView
        }.attach()

        // Passing false jumps straight to the requested page without scrolling through the others.
        // ViewPager2 clamps an out-of-range index to the last page.
        binding.viewPager.setCurrentItem(defaultTabIndex, false)
    }

    /**
     * Branches on the service's current running flag, so repeated calls alternate between start
     * and stop.
     */
    private fun toggleAutoClicker() {
        if (AutoClickerService.isRunning()) {
            AutoClickerService.closeClicker(false)
        } else {
            // The script handed to the service is the stored config's autoMode value.
            val script = AutoConfigManager.config.autoMode
            AutoClickerService.startAuto(script) { success, errorMsg ->
                if (!success) {
                    LDLog.w(errorMsg)
                    permissionDialog =
                        AutoRequestPermissionDialog(requireActivity(), enable = {
                            toggleAutoClicker()
                        })
                    permissionDialog?.show()
                } else {
                    // A successful start is reported as a view event, separate from the click
                    // event sent before toggling.
                    viewModel.reportViewSite("auto_clicker_success")
                }
            }
        }
    }

    /**
     * The timer is visible only while the service runs; its text is set by the timerText observer.
     */
    private fun updateSwitchState(isRunning: Boolean) {
        if (isRunning) {
            binding.layoutAutoSwitch.setBackgroundResource(R.drawable.auto_bg_switch_on)
            binding.ivAutoSwitch.setImageResource(R.drawable.auto_ic_switch_on)
            binding.tvAutoTimer.show()
        } else {
            binding.layoutAutoSwitch.setBackgroundResource(R.drawable.auto_bg_switch_off)
            binding.ivAutoSwitch.setImageResource(R.drawable.auto_ic_switch_off)
            binding.tvAutoTimer.hide()
        }
    }

    override fun initListener() {
        super.initListener()
        // Uses the activity as lifecycle owner, so the observer lives as long as the host
        // activity. A false state (logged out) closes the clicker with true; a true state does
        // nothing.
        ServiceLocator.get(LoginHelper::class.java)
            .loginState().observe(requireActivity(), Observer {
                if (!it) AutoClickerService.closeClicker(true)
            })
        AutoClickerService.runningLiveData
            .observe(this, Observer {
                // The !! assumes runningLiveData never emits null.
                updateSwitchState(it!!)
            })

        AutoClickerService.timerText.observe(this, Observer {
            binding.tvAutoTimer.text = it
        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val tabTitle = customView?.findViewById<TextView>(R.id.tv_tab_title)
                tabTitle?.setTextColor(resources.getColor(com.ld.common.R.color.color_text_black_2))
                val typefaceBold = ResourcesCompat.getFont(context!!, com.ld.common.R.font.font_sans_700)
                tabTitle?.typeface = typefaceBold
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val tabTitle = customView?.findViewById<TextView>(R.id.tv_tab_title)
                tabTitle?.setTextColor(resources.getColor(com.ld.common.R.color.color_text_black_4))
                val typefaceNormal =
                    ResourcesCompat.getFont(context!!, com.ld.common.R.font.font_sans_400)
                tabTitle?.typeface = typefaceNormal
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            var fraction = (-verticalOffset).toFloat() / appBarLayout.totalScrollRange
            // In-between values are pushed 0.2 toward collapsed so the switch fades sooner: 0.3
            // becomes 0.5, and 0.9 clamps to 1.0. The exact ends 0 and 1 are left unchanged.
            if (fraction != 1f && fraction != 0f) fraction =
                (fraction + 0.2f).coerceIn(0f, 1f)
            // The switch and the nav bar content cross-fade, so their alphas always sum to 1.
            binding.layoutAutoSwitch.alpha = 1 - fraction
            binding.layoutNavbarContent.alpha = fraction
        })

        // Debounced so a rapid double tap does not start and stop the clicker at once.
        ClickUtils.applySingleDebouncing(binding.ivAutoSwitchReal) {
            // Taps count only while the switch is mostly visible: alpha above 0.6, which means a
            // fraction below 0.4. A switch faded under the collapsed bar ignores clicks.
            if (binding.layoutAutoSwitch.alpha > 0.6f) {
                viewModel.reportClickSite("auto_clicker_open")
                toggleAutoClicker()
            }
        }
        ClickUtils.applySingleDebouncing(binding.ivNavbarPermission) {
            // Opens the permission screen inside the container activity, passing the fragment's
            // class name.
            ContainerActivity.start(
                requireActivity(),
                AutoPermissionFragment::class.java.canonicalName!!
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        LDLog.i("AutoMainFragment initView")
        // Delegates to AutoClickerService.init() before the running state is read below.
        viewModel.stopAutoClickerService()
        val statusBarHeight = SystemBarUtil.getStatusBarHeight(requireActivity())
        val navbarLayoutParams = binding.layoutNavbar.layoutParams
        // The nav bar and the top spacer both get the status bar height plus 44dp, so content
        // starts below the system bar.
        navbarLayoutParams.height = statusBarHeight + 44.dpToPxInt()
        binding.layoutNavbar.layoutParams = navbarLayoutParams

        val toolbarLayoutParams = binding.topSpace.layoutParams
        toolbarLayoutParams.height = statusBarHeight + 44.dpToPxInt()
        binding.topSpace.layoutParams = toolbarLayoutParams
        binding.ivNavbarBack.setOnClickListener { requireActivity().finish() }

        setupTabs()
        // Sets the switch look once from the current state, without waiting for a LiveData
        // emission.
        updateSwitchState(AutoClickerService.isRunning())
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the dot clears once permission is granted and the user
        // comes back.
        binding.dotPermission.visibility = if (viewModel.needsPermissionRedDot(requireActivity())) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
