/*
 * Builds the account screen. Most entries open their target only when a login token is present and
 * show the login prompt otherwise, and each tap is reported through the view model. Login state
 * from UserSession drives updateLoginView. When logged in, it fills in the profile and starts the
 * VIP, coin and points queries. When logged out, it resets balances and the UserState flags. The
 * results of those queries arrive on two flows collected in initViewObservable: the view model's
 * eventFlow and WalletServiceImpl.eventStates. onResume reruns updateLoginView each time the
 * screen comes back, so the data is refreshed after changes made on other screens.
 */
package com.ld.mine

import session.UserSession
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.UserState
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.show
import com.ld.common.utils.AmountFormatUtils
import com.ld.common.utils.AppNavigator
import com.ld.common.utils.ClipboardHelper
import com.ld.common.utils.SystemBarUtil
import com.ld.mine.databinding.MineFragmentMainBinding
import com.ld.mine.fragment.ProfileFragment
import com.ld.mine.fragment.SettingFragment
import com.ld.mine.fragment.TestSettingFragment
import com.ld.mine.viewmodel.MineEvent
import com.ld.mine.viewmodel.MineViewModel
import com.ld.pay.MyDeviceActivity
import com.ld.pay.imp.WalletServiceImpl
import constants.CacheKeys
import config.UrlConfig
import env.AppEnv
import service.LoginHelper
import service.ServiceLocator
import event.WalletEvent

class NewMineFragment :
    ViewBindingFragment<MineViewModel, MineFragmentMainBinding>(MineFragmentMainBinding::inflate) {

    /**
     * A non-blank token opens the VIP web page without a title bar, and a missing token opens the
     * login prompt. The click is reported in both cases.
     */
    private fun onVipClick(v: View) {
        val loginHelper = ServiceLocator.get(LoginHelper::class.java)
        val token = loginHelper.token()
        if (!token.isNullOrBlank()) {
            ActivityARouterHelper.launchWebV2(
                url = UrlConfig.vipUrl(),
                showTitleBar = false
            )
        } else {
            loginHelper.showLogin()
        }
        viewModel.reportClick("vip")
    }

    private fun onTelriBexClick(v: View) {
        val loginHelper = ServiceLocator.get(LoginHelper::class.java)
        val token = loginHelper.token()
        if (!token.isNullOrBlank()) {
            // If the fragment has no context, this returns from the whole handler, so the report
            // below is skipped as well.
            MyDeviceActivity.start(context ?: return)
        } else {
            loginHelper.showLogin()
        }
        viewModel.reportClick("my_cloud_phone")
    }

    private fun onProfileClick(v: View) {
        val loginHelper = ServiceLocator.get(LoginHelper::class.java)
        val token = loginHelper.token()
        if (token.isNullOrBlank()) {
            loginHelper.showLogin()
        }else{
            ContainerActivity.start(requireActivity(), ProfileFragment::class.java.canonicalName!!)
        }

        // The avatar and the nickname share this handler through a single debouncing registration.
        // The view id tells them apart, and any view other than the avatar is reported as
        // "nickname".
        if (v.id==binding.ivAvatar.id){
            viewModel.reportClick("avatar")
        }else{
            viewModel.reportClick("nickname")
        }
    }

    /**
     * Does nothing when a token exists. tvLogin is shown only while logged out, as set in
     * updateLoginView.
     */
    private fun onLoginClick(v: View) {
        val loginHelper = ServiceLocator.get(LoginHelper::class.java)
        val token = loginHelper.token()
        if (token.isNullOrBlank()) {
            loginHelper.showLogin()
        }
    }

    private fun onTestSettingClick(v: View) {
        ContainerActivity.start(requireActivity(), TestSettingFragment::class.java.canonicalName!!)
    }

    private fun onCopyIdClick(v: View) {
        // Copies the current UserSession.userId() as shown in tvId. The nullable context is passed
        // through unchanged.
        ClipboardHelper.copyToClipboard(context, UserSession.userId())
        viewModel.reportClick("button_copy_id")
    }

    private fun onSettingsClick(v: View) {
        ContainerActivity.start(requireActivity(), SettingFragment::class.java.canonicalName!!, immersionMode = true)
        viewModel.reportClick("settings")
    }

    private fun onWalletClick(v: View) {
        val loginHelper = ServiceLocator.get(LoginHelper::class.java)
        val token = loginHelper.token()
        if (token.isNullOrBlank()) {
            loginHelper.showLogin()
        }else{
            ActivityARouterHelper.launcherMyWallet()
        }
        viewModel.reportClick("my_wallet")
    }

    private fun onCustomerSupportClick(v: View) {
        AppNavigator.openUrl(requireContext(),CacheKeys.customerSupportUrl)
        viewModel.reportClick("customer_support")
    }

    private fun onTelriBexOrderClick(v: View) {
        val loginHelper = ServiceLocator.get(LoginHelper::class.java)
        val token = loginHelper.token()
        if (token.isNullOrBlank()) {
            loginHelper.showLogin()
        }else{
            ActivityARouterHelper.launcherWalletBill()
        }
        viewModel.reportClick("cloud_phone_order")
    }

    /**
     * Only a login triggers work here. A logout changes nothing until the next onResume calls
     * updateLoginView, which then shows the logged-out state.
     */
    private fun onLoginStateChanged(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            viewModel.getUserSetting()
            updateLoginView()
        }
    }

    /**
     * Reads UserSession.isLoggedIn() fresh on each call. It is used both by the login observer and
     * by every onResume.
     */
    private fun updateLoginView() {
        binding.tvLogin.isVisible = !UserSession.isLoggedIn()
        binding.llId.isVisible = UserSession.isLoggedIn()
        binding.ivEdit.isVisible = UserSession.isLoggedIn()
        if (UserSession.isLoggedIn()) {
            // The coin and points queries report back through WalletServiceImpl.eventStates, and
            // the VIP query through viewModel.eventFlow. All three are collected in
            // initViewObservable.
            WalletServiceImpl.queryLbCoin()
            viewModel.getVipInfo()
            WalletServiceImpl.queryPoints()
            binding.cardProfile.setShadowColor(ColorUtils.string2Int("#1400194C"))
            binding.ivAvatar.loadImageWithBuilder(UserSession.avatarUrl(), R.drawable.mine_ic_default_login, R.drawable.mine_ic_default_login)
            binding.tvNickname.text = UserSession.nickname()
            // Stores the nickname in CacheKeys so that it is available outside this screen.
            CacheKeys.cachedNickname = UserSession.nickname()
            binding.tvId.text = "ID: ${UserSession.userId()}"
        } else {
            binding.cardProfile.setShadowColor(Color.TRANSPARENT)
            binding.tvNickname.text = getString(com.ld.common.R.string.mine_not_logged_in)
            // Clears the VIP view and zeroes the balances, so values from an earlier logged-in
            // session are not left on screen after logout.
            binding.vipView.setData(null)
            binding.tvLbCoin.text = "0"
            binding.tvBonusPoints.text = "0"
            // Resets the settings flags that the UserSettingLoaded event sets, so the previous
            // user's lock-screen and trade-password state does not persist.
            UserState.lockScreen = 0
            UserState.hasTradePwd = 0
        }
    }

    override fun initData() {
        // Covers a fragment that starts already logged in. Later login changes reach
        // onLoginStateChanged through the observer below.
        if (UserSession.isLoggedIn()) {
            viewModel.getUserSetting()
        }
        UserSession.loginLiveData.observe(this) { isLoggedIn ->
            onLoginStateChanged(isLoggedIn)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.pageName = "account"
        binding.apply {
            //点击Vip
            vipView.setOnClickListener(::onVipClick)
            //点击复制id
            llId.setOnClickListener(::onCopyIdClick)
            //点击设置
            llSettings.setOnClickListener(::onSettingsClick)
            //点击钱包
            llWallet.setOnClickListener(::onWalletClick)
            //点击客服
            llCustomerSupport.setOnClickListener(::onCustomerSupportClick)
            //点击云机订单
            llTelriBexOrder.setOnClickListener(::onTelriBexOrderClick)
            //点击我的云机
            llTelriBex.setOnClickListener(::onTelriBexClick)
            //点击头像和昵称
            ClickUtils.applySingleDebouncing(arrayOf<View>(ivAvatar, tvNickname), ::onProfileClick)
            //点击登录
            tvLogin.setOnClickListener(::onLoginClick)
            // The test-settings entry is made visible only in non-release environments.
            if (!AppEnv.instance.current().isRelease()){
                llTestSetting.show()
            }
            llTestSetting.setOnClickListener(::onTestSettingClick)

            val layoutParams = llSign.layoutParams as ConstraintLayout.LayoutParams
            // The top margin equals the status bar height plus 40dp minus 50dp, which is the
            // status bar height less 10dp. For example, at density 2 with a 48px status bar: 48 +
            // 80 − 100 = 28px.
            layoutParams.topMargin = SystemBarUtil.getStatusBarHeight(requireActivity()) + 40.dpToPxInt() - 50.dpToPxInt()
            llSign.layoutParams = layoutParams
        }

    }

    override fun initViewObservable() {
        launchFlowFragment {
            viewModel.eventFlow.collect { event ->
                when(event){
                    is MineEvent.UserSettingLoaded -> {
                        // A null settings object or a null field falls back to 0 for both flags,
                        // which matches the logged-out reset in updateLoginView.
                        UserState.lockScreen = event.userSettingInfo?.lockScreen?:0
                        UserState.hasTradePwd = event.userSettingInfo?.hasTradePwd?:0
                    }
                    is MineEvent.VipInfoLoaded -> {
                        // VipInfoLoaded answers viewModel.getVipInfo(), which is called from
                        // updateLoginView.
                        binding.vipView.setData(event.vipInfo)
                    }
                    else -> {}
                }
            }
        }
        //walletServiceImpl的事件状态流
        launchFlowFragment {
            // These events answer queryLbCoin and queryPoints in updateLoginView. Both amounts
            // pass through AmountFormatUtils before display, whereas the logged-out reset writes a
            // plain "0".
            WalletServiceImpl.eventStates.collect { event->
                when(event){
                    is WalletEvent.LbCoinUpdated -> {
                        binding.tvLbCoin.text = AmountFormatUtils.formatAmount(event.amount)
                    }
                    is WalletEvent.PointsUpdated -> {
                        binding.tvBonusPoints.text = AmountFormatUtils.formatAmount(event.points)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the light status bar each time the screen becomes visible.
        SystemBarUtil.setLightStatusBar(requireActivity(), true)
        // Refreshes the profile and balances on every return to this screen, which also picks up a
        // logout that the login observer does not handle.
        updateLoginView()
        viewModel.reportPageView()
    }
}
