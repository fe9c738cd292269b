package com.ld.tool

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dravevel.router.LRouter
import com.blankj.utilcode.util.ClickUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R as CommonR
import com.ld.common.appcenter.GroupPageCode
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.UserState
import com.ld.common.download.DalmeRenDownloadManager
import com.ld.common.dalmeren.ErrorCode
import com.ld.common.dalmeren.ErrorCodeToMessage
import com.ld.common.ext.debouncingClick
import com.ld.common.ext.hide
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.launchInFragment
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.show
import com.ld.common.ext.showCommonTipsInFragment
import com.ld.common.manager.RedDotManager
import com.ld.common.utils.AmountFormatUtils
import com.ld.common.utils.CountFormatter
import com.ld.common.utils.LogUtils
import com.ld.common.utils.ResourceUtils
import com.ld.common.utils.SystemBarUtil
import com.ld.pay.imp.WalletServiceImpl
import com.ld.tool.databinding.NewToolFragmentMainBinding
import com.ld.tool.dialog.AccountDialogFragment
import com.ld.tool.view.MessagePopMenu
import com.ld.tool.view.PhoneDeviceListener
import com.ld.tool.viewmodel.ToolsUiState
import com.ld.tool.viewmodel.ToolsViewModel
import constants.CacheKeys
import config.UrlConfig
import io.rong.imkit.IMManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import router.RouterUtils
import service.LoginHelper
import service.LoginLauncher
import service.OrderRefreshAction
import service.ServiceLocator
import session.UserSession
import tips.TipsToast
import crypto.ToastUtil
import event.WalletEvent

class NewToolsMainFragment :
    ViewBindingFragment<ToolsViewModel, NewToolFragmentMainBinding>(NewToolFragmentMainBinding::inflate) {
    private var remainingTime: Long = 0
    private var remainCoin: Int = 0
    private var pollingJob: Job? = null
    /**
     * The latest system unread count from RedDotManager. It is kept apart from the VIP count so
     * the badge and the menu can use both.
     */
    private var unreadSystemCount: Int = 0
    private var unreadVipCount: Int = 0
    /**
     * The last VIP state received. It is cleared on logout, so the account dialog then gets null
     * VIP info.
     */
    private var vipState: ToolsUiState.VipInfoState? = null
    /**
     * Experience orders take two steps: create an experience order, then place a real order with
     * that order's id. Each step maps the failure codes it knows to a dialog or toast and falls
     * back to a generic message for the rest.
     */
    private fun createExperienceOrder() {
        lifecycleScope.launch(Dispatchers.Main) {
            showLoadingDialog()
            // 先创建体验订单，再用订单 id 下单
            val createExperienceOrderResponse = viewModel.createExperienceOrder()
            // A null response counts as a failure. Its code and msg are then null, so the generic
            // branch gets nulls to map.
            if (createExperienceOrderResponse == null || !createExperienceOrderResponse.isSuccess()) {
                //库存不足
                if (createExperienceOrderResponse?.code == ErrorCode.INSUFFICIENT_STOCK.errorCode) {
                    val title = ResourceUtils.getStringRes(CommonR.string.common_tips)
                    val content = ResourceUtils.getStringRes(CommonR.string.phone_experience_no_phone)
                    val cancel = ResourceUtils.getStringRes(CommonR.string.common_cancel)
                    val confirm = ResourceUtils.getStringRes(CommonR.string.dialog_iknow)
                    this@NewToolsMainFragment.showCommonTipsInFragment(
                        title, content,
                        confirm, leftText = cancel, rightCallback = {})

                } else if (createExperienceOrderResponse?.code == ErrorCode.USER_ACCOUNT_LIMIT.errorCode) {
                    ToastUtil.show(ResourceUtils.getStringRes(CommonR.string.common_account_limit_tip))
                } else {
                    val errorMsg = ErrorCodeToMessage.getErrorMessage(
                        createExperienceOrderResponse?.code,
                        createExperienceOrderResponse?.msg
                    )
                    val title = ResourceUtils.getStringRes(CommonR.string.common_tips)
                    val cancel = ResourceUtils.getStringRes(CommonR.string.common_cancel)
                    val confirm = ResourceUtils.getStringRes(CommonR.string.common_confirm)
                    this@NewToolsMainFragment.showCommonTipsInFragment(
                        title, errorMsg, confirm, leftText = cancel)
                }
            } else {
                // Asks for an order refresh without waiting, before the second call is made.
                ServiceLocator.serviceManager.get(OrderRefreshAction::class.java).setEnabled(false)
                // The id comes from the first response's data. A missing data object or id ends
                // the coroutine here, and no order is placed.
                val id = createExperienceOrderResponse.data?.id
                val createOrderResponse = viewModel.createOrder(id ?: return@launch)

                // 成功
                if (createOrderResponse?.isSuccess() == true) {
                    // Remaining time and experience coin are reloaded before the device list, so
                    // the view reflects the newly created order.
                    reloadData()
                    createOrderResponse.data?.let {
                        val phoneIds = it.phoneId
                        if (phoneIds != null) {
                            if (phoneIds.isNotEmpty()) {
                                // Only the first entry of phoneId becomes the experience phone id
                                // shown by the phone view.
                                val jsonArray = JSONArray(phoneIds)
                                binding.toolsTelriBexView.setExperiencePhoneId(jsonArray.opt(0).toString())
                            }
                        }
                    }
                    viewModel.loadMyDevices()
                    // 余额不足
                } else if (createOrderResponse?.code == ErrorCode.INSUFFICIENT_BALANCE.errorCode) {
                    val title = ResourceUtils.getStringRes(CommonR.string.phone_wallet_no_money_title)
                    val content = ResourceUtils.getStringRes(CommonR.string.phone_wallet_no_money_content)
                    val cancel = ResourceUtils.getStringRes(CommonR.string.common_cancel)
                    val confirm = ResourceUtils.getStringRes(CommonR.string.phone_to_charge)
                    this@NewToolsMainFragment.showCommonTipsInFragment(
                        title, content,
                        confirm, leftText = cancel,
                        rightCallback = {
                            ServiceLocator.serviceManager.get(LoginLauncher::class.java).launch(this@NewToolsMainFragment)
                        }
                    )

                } else if (createOrderResponse?.code == ErrorCode.INSUFFICIENT_STOCK.errorCode) {
                    val title = ResourceUtils.getStringRes(CommonR.string.common_tips)
                    val content = ResourceUtils.getStringRes(CommonR.string.phone_experience_no_phone)
                    val cancel = ResourceUtils.getStringRes(CommonR.string.common_cancel)
                    val confirm = ResourceUtils.getStringRes(CommonR.string.dialog_iknow)
                    this@NewToolsMainFragment.showCommonTipsInFragment(
                        title, content,
                        confirm, leftText = cancel,
                        rightCallback = {
                            ServiceLocator.serviceManager.get(LoginLauncher::class.java).launch(this@NewToolsMainFragment)
                        }
                    )
                } else if (createOrderResponse?.code == ErrorCode.USER_ACCOUNT_LIMIT.errorCode) {
                    ToastUtil.show(ResourceUtils.getStringRes(CommonR.string.common_account_limit_tip))
                } else {
                    val errorMsg = ErrorCodeToMessage.getErrorMessage(
                        createOrderResponse?.code,
                        createOrderResponse?.msg
                    )
                    val title = ResourceUtils.getStringRes(CommonR.string.common_tips)
                    val cancel = ResourceUtils.getStringRes(CommonR.string.common_cancel)
                    val confirm = ResourceUtils.getStringRes(CommonR.string.common_confirm)
                    this@NewToolsMainFragment.showCommonTipsInFragment(
                        title, errorMsg, confirm,
                        leftText = cancel,
                        rightCallback = {
                            ServiceLocator.serviceManager.get(LoginLauncher::class.java).launch(this@NewToolsMainFragment)
                        }
                    )
                }
            }
            // Runs after the result branches, so the loading dialog stays up across both network
            // calls and the dialog or toast that follows them.
            dismissLoadingDialog()
        }
    }

    @SuppressLint("DefaultLocale")
    private fun reloadData() {
        viewModel.loadCloudGameRemainTime()
        viewModel.fetchExperienceCoin()
    }

    /**
     * Called on each login-state change and on every resume. When logged out, it resets balances
     * to "0", clears the badge, empties the phone list and zeroes the lock-screen and
     * trade-password flags.
     */
    private fun updateLoginUi() {
        val isLoggedIn = UserSession.isLoggedIn()
        binding.tvLogin.isVisible = !isLoggedIn
        binding.vipImage.isVisible = isLoggedIn
        if (isLoggedIn) {
            WalletServiceImpl.queryLbCoin()
            WalletServiceImpl.queryPoints()
            binding.avatarImage.loadImageWithBuilder(UserSession.avatarUrl(), placeholder = R.drawable.mine_ic_default_login)
            binding.tvNickname.text = UserSession.nickname()
            CacheKeys.cachedNickname = UserSession.nickname()
        } else {
            binding.tvNickname.text = getString(CommonR.string.mine_not_logged_in)
            // Logged-out balances are written as plain "0" and do not go through
            // AmountFormatUtils.
            binding.tvLbCount.text = "0"
            binding.tvPoint.text = "0"
            binding.tvToolsRedTips.hide()
            binding.toolsRedImage.setImageResource(R.drawable.icon_system_message_unred)

            // reset phone
            binding.toolsTelriBexView.updatePhoneList(emptyList())

            // reset game
            binding.toolsCloudGameView.updateNoLoginRemainTime()
            binding.avatarImage.loadImageWithBuilder(R.drawable.mine_ic_default_no_login)

            // reset setting
            UserState.lockScreen = 0
            UserState.hasTradePwd = 0
        }
    }

    @SuppressLint("DefaultLocale")
    override fun initViewObservable() {
        // Every login-state change refreshes the header, the apps view and recent games. Only a
        // logged-in state loads the user data.
        UserSession.loginLiveData.observe(this) { isLoggedIn ->
            LogUtils.debug(" loginLiveData ")
            updateLoginUi()
            binding.viewGameCenter.updateData()

            // 最近游戏列表
            viewModel.loadRecentGames()

            if (isLoggedIn) {
                RedDotManager.checkMsgRedDot()
                launchInFragment {
                    // reloadData waits 500 ms inside launchInFragment, while devices, VIP info and
                    // settings start loading at once.
                    delay(500)
                    reloadData()
                }
                viewModel.loadMyDevices()
                viewModel.loadVipInfo()
                viewModel.loadUserSetting()
            } else {
                // On logout the VIP state is dropped, so a later account dialog does not show the
                // previous user's level.
                vipState = null
            }
        }

        RedDotManager.unreadMsgInfo.observe(this) {
            unreadSystemCount = it.count
            updateUnreadBadge()
        }

        IMManager.vipCSUnreadCountLiveData.observe(this) {
            unreadVipCount = it
            updateUnreadBadge()
        }

        launchFlowFragment {
            viewModel.stateFlow.collect { state ->
                when (state) {
                    is ToolsUiState.UserSettingState -> {
                        // A missing settingInfo is treated as 0, the same value the logged-out
                        // reset writes.
                        UserState.lockScreen = state.settingInfo()?.lockScreen ?: 0
                        UserState.hasTradePwd = state.settingInfo()?.hasTradePwd ?: 0
                    }

                    is ToolsUiState.VipInfoState -> {
                        vipState = state
                        binding.vipImage.show()
                        // Levels 0 to 7 each have their own label. Any other level, or null, keeps
                        // the previous image while the icon stays visible.
                        when (state.vipInfo()?.vipLevel) {
                            0 -> {
                                binding.vipImage.setImageResource(R.drawable.icon_tools_label_vip0)
                            }

                            1 -> {
                                binding.vipImage.setImageResource(R.drawable.icon_tools_label_vip1)
                            }

                            2 -> {
                                binding.vipImage.setImageResource(R.drawable.icon_tools_label_vip2)
                            }

                            3 -> {
                                binding.vipImage.setImageResource(R.drawable.icon_tools_label_vip3)
                            }

                            4 -> {
                                binding.vipImage.setImageResource(R.drawable.icon_tools_label_vip4)
                            }

                            5 -> {
                                binding.vipImage.setImageResource(R.drawable.icon_tools_label_vip5)
                            }

                            6 -> {
                                binding.vipImage.setImageResource(R.drawable.icon_tools_label_vip6)
                            }

                            7 -> {
                                binding.vipImage.setImageResource(R.drawable.icon_tools_label_vip7)
                            }
                        }
                    }

                    is ToolsUiState.AvatarState -> {
                        binding.avatarImage.loadImageWithBuilder(state.avatarUrl(), placeholder = R.drawable.mine_ic_default_login)
                    }

                    is ToolsUiState.BasicInfoUpdatedState -> {
                        binding.tvNickname.text = UserSession.nickname()
                        TipsToast.show(getString(CommonR.string.my_username_change_successfully))
                    }

                    else -> {}
                }
            }
        }

        launchFlowFragment {
            WalletServiceImpl.eventStateFlow.collect { event ->
                when (event) {
                    is WalletEvent.LbCoinUpdated -> {
                        // Wallet events arrive through a flow collected with the fragment, so
                        // balances follow refreshBalance without polling here.
                        binding.tvLbCount.text = AmountFormatUtils.format(event.amount)
                    }

                    is WalletEvent.PointsUpdated -> {
                        binding.tvPoint.text = AmountFormatUtils.format(event.points)
                    }
                }
            }
        }

        viewModel.myDevices.observe(this) { devices ->
            binding.toolsTelriBexView.updatePhoneList(devices!!)
        }

        viewModel.cloudGameRemainTime.observe(this) {
            binding.toolsCloudGameView.updateRemainTime(it)
        }

        viewModel.recentGames.observe(this) {
            binding.toolsCloudGameView.updateRecentGames(it!!)
        }

        viewModel.collectionBanners.observe(this) {
            binding.toolsBannerView.updateBannerList(it ?: emptyList())
        }

        // 收到该 event 刷新手机列表
        LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").observe(this) {
            viewModel.loadMyDevices()
        }

        // A null coin info counts as zero time and zero coin, and the phone view still gets an
        // entry built from remainCoin.
        viewModel.experienceCoin.observe(this) { coinInfo ->
            lifecycleScope.launch {
                remainingTime = coinInfo?.remainingTime ?: 0L
                remainCoin = coinInfo?.remainCoin ?: 0
                binding.toolsTelriBexView.addNewPhoneDevice(remainCoin)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    override fun initData() {
        DalmeRenDownloadManager.statsLiveData.observe(this) {
            binding.viewGameCenter.updateUI()
        }
        DalmeRenDownloadManager.updateApkDownloadStats()
        // When logged in, the apps view updates from the startFreshJob callback. When logged out,
        // it and the game and phone views are filled at once with their no-login state.
        if (UserSession.isLoggedIn()) {
            viewModel.startFreshJob {
                binding.viewGameCenter.updateData()
            }
        } else {
            binding.viewGameCenter.updateData()
            viewModel.loadRecentGames()
            binding.toolsCloudGameView.updateNoLoginRemainTime()
            binding.toolsTelriBexView.updatePhoneList(emptyList())
        }
        viewModel.loadNewDeviceStatus()
        viewModel.loadCollectionItems(GroupPageCode.DALMEREN_APP_TOOL.value)
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.stopAutoClicker()
        // The status bar height is added to the existing top margin. For example, a 16 px margin
        // with a 24 px status bar becomes 40 px.
        val marginLayoutParams = binding.infoLayout.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.setMargins(
            0,
            marginLayoutParams.topMargin + SystemBarUtil.getStatusBarHeight(requireActivity()),
            0,
            0
        )

        binding.viewGameCenter.setViewModel(viewModel)

        binding.infoLayout.setOnClickListener {
            AccountDialogFragment.show(requireActivity().supportFragmentManager, vipState?.vipInfo(), viewModel)
        }
        ClickUtils.applySingleDebouncing(arrayOf<View>(binding.tvTopUp, binding.coinLayout)) {
            // A null or blank token sends the user to login. Otherwise the wallet entry is
            // launched. This click is reported either way.
            if (ServiceLocator.serviceManager.get(LoginHelper::class.java).token().isNullOrBlank()) {
                ServiceLocator.serviceManager.get(LoginHelper::class.java).login()
            } else {
                ServiceLocator.serviceManager.get(LoginLauncher::class.java).launch(this@NewToolsMainFragment)
            }
            viewModel.reportPageClick("ld_coins", "earn_points")
        }

        ClickUtils.applySingleDebouncing(arrayOf<View>(binding.tvGetPoints, binding.pointLayout)) {
            if (ServiceLocator.serviceManager.get(LoginHelper::class.java).token().isNullOrBlank()) {
                ServiceLocator.serviceManager.get(LoginHelper::class.java).login()
            } else {
                ActivityARouterHelper.launchWebV2(url = UrlConfig.pointsUrl(), immersionMode = false)
                // Unlike the coins entry, the points click is reported only when a token exists.
                viewModel.reportPageClick("points", "earn_points")
            }
        }

        binding.toolsTelriBexView.debouncingClick {
            if (ServiceLocator.serviceManager.get(LoginHelper::class.java).token().isNullOrBlank()) {
                ServiceLocator.serviceManager.get(LoginHelper::class.java).login()
            } else {
                // If the route returns no fragment, the click does nothing and the cloud_phone
                // report below is skipped as well.
                val fragment = RouterUtils.getFragment(LRouter, "/phone/main") ?: return@debouncingClick
                ContainerActivity.start(requireActivity(), fragment.javaClass.canonicalName!!)
            }
            viewModel.reportClickSite("cloud_phone")
        }

        binding.toolsTelriBexView.setOnPhoneItemClickListener(object : PhoneDeviceListener {
            override fun onDeviceSelected(phoneDevice: PhoneDevice) {
                ActivityARouterHelper.launcherYunControlActivity(phoneDevice)
                viewModel.reportClickSite("cloud_phone")

            }

            override fun onConnectionChanged(isConnected: Boolean) {
                if (ServiceLocator.serviceManager.get(LoginHelper::class.java).token().isNullOrBlank()) {
                    ServiceLocator.serviceManager.get(LoginHelper::class.java).login()
                } else {
                    if (isConnected) {
                        // Here return leaves onConnectionChanged, so a missing route also skips
                        // the report.
                        val fragment = RouterUtils.getFragment(LRouter, "/phone/main") ?: return
                        ContainerActivity.start(requireActivity(), fragment.javaClass.canonicalName!!)
                        viewModel.reportClickSite("cloud_phone")
                    } else {
                        // A disconnected state sends the user to buy a phone instead of opening
                        // the phone page.
                        ActivityARouterHelper.launcherBuyPhone(isToolRoute = true)
                    }
                }
            }

            override fun onRefresh() {
                if (ServiceLocator.serviceManager.get(LoginHelper::class.java).token().isNullOrBlank()) {
                    ServiceLocator.serviceManager.get(LoginHelper::class.java).login()
                } else {
                    // Only a logged-in user reaches the experience-order flow.
                    createExperienceOrder()
                }
            }
        })

        binding.toolsCloudGameView.setOnGameItemClickListener { game ->
            if (ServiceLocator.serviceManager.get(LoginHelper::class.java).token().isNullOrBlank()) {
                ServiceLocator.serviceManager.get(LoginHelper::class.java).login()
            } else {
                if (game.isAdd) {
                    // Handle add button click
                    val fragment = RouterUtils.getFragment(LRouter, "/play_game/main") ?: return@setOnGameItemClickListener
                    ContainerActivity.start(requireActivity(), fragment.javaClass.canonicalName!!, immersionMode = true)
                    viewModel.reportClickSite("cloud_game")
                } else {
                    ActivityARouterHelper.launcherCloudGameDetails(game.packageName, "tools")
                    viewModel.reportClickSite("cloud_game")
                }
            }
        }

        binding.toolsCloudGameView.debouncingClick {
            if (ServiceLocator.serviceManager.get(LoginHelper::class.java).token().isNullOrBlank()) {
                ServiceLocator.serviceManager.get(LoginHelper::class.java).login()
            } else {
                val fragment = RouterUtils.getFragment(LRouter, "/play_game/main") ?: return@debouncingClick
                ContainerActivity.start(requireActivity(), fragment.javaClass.canonicalName!!, immersionMode = true)
                viewModel.reportClickSite("cloud_game")
            }
        }
        // Opening the menu hides the badge but keeps both counts. On dismiss, the badge comes back
        // only if unread messages remain.
        binding.systemMessageFrame.debouncingClick {
            binding.tvToolsRedTips.hide()
            binding.toolsRedImage.setImageResource(R.drawable.icon_system_message_unred)
            MessagePopMenu.show(
                requireContext(),
                binding.systemMessageFrame,
                vipMessage = unreadVipCount,
                systemMessage = unreadSystemCount,
                onVipSupport = {
                    if (ServiceLocator.serviceManager.get(LoginHelper::class.java).token().isNullOrBlank()) {
                        ServiceLocator.serviceManager.get(LoginHelper::class.java).login()
                    } else {
                        IMManager.enterVipCustomerServiceGroup(requireContext())
                    }
                    viewModel.reportClickSite("vip_support")
                },
                onSystemMessage = {
                    if (ServiceLocator.serviceManager.get(LoginHelper::class.java).token().isNullOrBlank()) {
                        ServiceLocator.serviceManager.get(LoginHelper::class.java).login()
                    } else {
                        ActivityARouterHelper.launcherNewMessage(requireActivity())
                    }
                    viewModel.reportClickSite("system_msg")
                },
                onDismiss = {
                    if ((unreadSystemCount + unreadVipCount) > 0) {
                        binding.tvToolsRedTips.show()
                        binding.toolsRedImage.setImageResource(R.drawable.icon_system_message)
                    }
                }
            )
        }

        ClickUtils.applySingleDebouncing(arrayOf(binding.avatarImage)) {
            // The dialog gets null VIP info until a VIP state has been received.
            AccountDialogFragment.show(requireActivity().supportFragmentManager, vipState?.vipInfo(), viewModel)
            if (it.id == binding.avatarImage.id) {
                viewModel.reportClickSite("avatar")
            } else {
                viewModel.reportClickSite("nickname")
            }
        }

        binding.tvLogin.debouncingClick {
            if (ServiceLocator.serviceManager.get(LoginHelper::class.java).token().isNullOrBlank()) {
                ServiceLocator.serviceManager.get(LoginHelper::class.java).login()
            }
        }

        binding.toolsAutoClickView.bind(this@NewToolsMainFragment)

        binding.toolsGameBoosterView.debouncingClick {
            val requireContext = requireContext().getString(CommonR.string.tool_game_booster_coming_soon)
            ToastUtil.show(requireContext)
        }
    }

    override fun onDestroy() {
        pollingJob?.cancel()
        super.onDestroy()
    }

    /**
     * The header is refreshed on every resume. Cloud game remaining time is reloaded only for a
     * logged-in user.
     */
    override fun onResume() {
        super.onResume()
        updateLoginUi()
        if (UserSession.isLoggedIn()) {
            viewModel.loadCloudGameRemainTime()
        }
    }

    /**
     * The badge shows the sum of system and VIP unread counts. For example, 60 + 45 = 105 shows
     * "···", while 3 + 4 = 7 goes through CountFormatter. A sum of zero or less hides the badge and
     * shows the no-unread icon.
     */
    fun updateUnreadBadge() {
        val allUnread = unreadSystemCount + unreadVipCount
        if (allUnread > 0) {
            binding.toolsRedImage.setImageResource(R.drawable.icon_system_message)
            binding.tvToolsRedTips.show()
            if (allUnread >= 100) {
                binding.tvToolsRedTips.text = "···"
            } else {
                binding.tvToolsRedTips.text = CountFormatter.INSTANCE.formatShortCount(allUnread.toLong())
            }
        } else {
            binding.toolsRedImage.setImageResource(R.drawable.icon_system_message_unred)
            binding.tvToolsRedTips.hide()
        }
    }
}
