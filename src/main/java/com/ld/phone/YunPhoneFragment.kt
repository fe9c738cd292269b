/*
 * The fragment lists the user's cloud phones from PhoneViewModel in two interchangeable views:
 * binding.g, which holds pageAdapter, and binding.h, a three-column grid fed by gridAdapter. The
 * choice between them is persisted under KEY_PHONE_MODE_VP. initView wires the adapters, buttons
 * and exposure tracking; initListener observes login, the device list, previews, remaining time
 * and three LiveEventBus refresh events; initData starts loading once the user is logged in. Every
 * device-list delivery appends an isAdd placeholder carrying remainingTime and remainCoin,
 * refreshes both views and connects each real device through connectTelriBex. A lazily inflated
 * no-phone view replaces the list when there are no devices or no login, and offers a free trial
 * whose countdown comes from searchRemainingTimes.
 */
package com.ld.phone

import session.UserSession
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import telribex.manager.TelriBexManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ClickUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.cloudphonesdk.config.TelriBexConfig
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.PhoneStatus
import com.ld.common.bean.YunPhoneAuthBean
import com.ld.common.dalmeren.ErrorCode
import com.ld.common.dalmeren.ErrorCodeToMessage
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.runIfLoggedInElse
import com.ld.common.ext.safeChildFragmentManager
import com.ld.common.ext.showCommonTipsInFragment
import com.ld.common.ext.toJsonString
import com.ld.common.ui.widget.GridSpacingItemDecoration
import com.ld.common.utils.DeviceUtils
import com.ld.common.utils.LogUtils
import com.ld.common.utils.SystemBarUtil
import com.ld.common.utils.getStringRes
import com.ld.common.utils.track.ListExposureObserver
import com.ld.phone.adapter.OperateListener
import com.ld.phone.adapter.YunPhoneGridAdapter
import com.ld.phone.adapter.YunPhonePageAdapter
import com.ld.phone.databinding.FragmentYunPhoneBinding
import com.ld.phone.databinding.ViewNoPhoneBinding
import com.ld.phone.dialog.DeviceSettingDialog
import com.ld.phone.utils.AutoRefreshPhoneListHelper
import com.ld.phone.utils.ScreenDimens
import com.ld.phone.view.PopMenu
import com.ld.phone.viewmodel.PhoneViewModel
import constants.CacheKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.kang.engine.hide
import me.kang.engine.makeInvisible
import me.kang.engine.show
import org.json.JSONArray
import service.LoginLauncher
import service.ServiceLocator
import settings.AppSettings
import app.view2.ToastUtils2
import crypto.ToastUtil
import com.ld.common.R as CommonR

/**
 * Both adapters receive the same list in the same order, with the placeholder last. Because of
 * that, one position index (currentPosition, or the position handed to refreshItem) points to the
 * same device in both views.
 */
@SuppressLint("NotifyDataSetChanged")
class YunPhoneFragment :
    ViewBindingFragment<PhoneViewModel, FragmentYunPhoneBinding>(
        FragmentYunPhoneBinding::inflate
    ) {
    private var pageAdapter: YunPhonePageAdapter? = null
    private var gridAdapter: YunPhoneGridAdapter? = null
    private var noPhoneView: View? = null
    /**
     * Updated in onPageSelected and reused after every list refresh to restore the page. It is
     * clamped to the last index when the new list is shorter.
     */
    private var currentPosition: Int = 0
    /**
     * Filled by searchRemainingTimes and 0 until then. It is copied into each appended placeholder
     * and, together with remainCoin, decides whether the trial countdown appears.
     */
    private var remainingTime: Long = 0
    private var remainCoin: Int = 0
    /**
     * -1 means no countdown has been started and the remainingTime observer in updateNoPhoneLayout
     * is not attached yet. Otherwise it holds the value last passed to startCountdown, so an
     * unchanged remainingTime does not restart the countdown.
     */
    private var countdownTime: Long = -1L
    /**
     * Set after a successful experience order and checked on every list delivery. It is cleared
     * only when a device whose phoneId text matches appears, so the control screen opens once, as
     * soon as the new phone is listed.
     */
    private var experiencePhoneId: String? = null
    private var exposureObserver: ListExposureObserver<PhoneDevice>? = null
    /**
     * Read once when the fragment is created, defaulting to true. The toggle in initView writes it
     * back so the next fragment opens in the same mode.
     */
    private var viewPagerMode: Boolean = AppSettings.get().getBoolean("KEY_PHONE_MODE_VP", true)

    fun getPhoneViewModel(): PhoneViewModel = viewModel

    override fun initListener() {
        // Only a true value reloads. A false value is ignored, so logging out does not clear what
        // is on screen.
        UserSession.loginLiveData.observe(this) {
            if (it) {
                initData()
            }
        }
        viewModel.deviceListLiveData.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.j.showContent()
                // Emptiness is judged from myDevices and sharedDevices, not from the delivered
                // list. When both are null or empty the no-phone view is shown and nothing below
                // runs, so no sessions connect and startPreviewJob is not called.
                if (viewModel.myDevices.isNullOrEmpty() && viewModel.sharedDevices
                        .isNullOrEmpty()
                ) {
                    // 未添加设备
                    binding.b.makeInvisible()
                    binding.g.hide()
                    binding.h.hide()
                    ensureNoPhoneView().show()
                    return@launch
                }
                // Resetting the exposure tracker lets the grid report the reloaded items as newly
                // exposed.
                exposureObserver?.reset()
                binding.b.show()
                val deviceList = ArrayList<PhoneDevice>()
                deviceList.addAll(it)
                // 末尾追加“添加设备”占位项
                deviceList.add(
                    PhoneDevice(
                        remainingTime = remainingTime,
                        remainCoin = remainCoin,
                        isAdd = true,
                    )
                )
                // binding.g is first emptied and the full list is applied in a post, so the
                // restored position is set against the rebuilt pages.
                binding.g.refreshData(emptyList<PhoneDevice>())
                binding.g.post {
                    // Example: currentPosition 5 with two devices plus the placeholder (size 3)
                    // gives position 2, the placeholder; currentPosition 1 is kept.
                    val position =
                        if (currentPosition >= deviceList.size) deviceList.size - 1 else currentPosition
                    binding.g.refreshData(deviceList)
                    binding.g.setCurrentItem(position)
                    // Only real devices connect; the trailing "add" entry is skipped.
                    // connectTelriBex does nothing for a session that is already connected, so
                    // repeated list updates do not reconnect.
                    deviceList.forEach {
                        if (it.isAdd.not()) {
                            connectTelriBex(it)
                        }
                    }
                }
                // The grid gets the same list, placeholder included, straight away rather than in
                // the post.
                gridAdapter?.setList(deviceList)
                // Only the view matching the saved mode is visible; the other is hidden but still
                // receives the data.
                if (viewPagerMode) {
                    binding.h.hide()
                    binding.g.show()
                } else {
                    binding.g.hide()
                    binding.h.show()
                }
                ensureNoPhoneView().hide()
                // Runs only after createExperienceOrder has stored a phone id. It compares
                // phoneId?.toString() with the stored text, so a null phoneId never matches.
                if (experiencePhoneId != null) {
                    val findData = deviceList.find {
                        LogUtils.debug(" it.phoneId: ${it.phoneId}, mExperiencePhoneId: $experiencePhoneId ")
                        TextUtils.equals(it.phoneId?.toString(), experiencePhoneId)
                    }
                    if (findData != null) {
                        experiencePhoneId = null
                        ActivityARouterHelper.launcherYunControlActivity(findData)
                    }
                }
                // Called after every non-empty delivery, after both views are filled.
                viewModel.startPreviewJob()
            }
        }
        viewModel.remainingTimeLiveData.observe(this) {
            // Forwards the countdown strings to the page adapter. updateNoPhoneLayout adds its own
            // observer for the no-phone view.
            pageAdapter?.updateRemainingTime(it)
        }
        // This rebuilds from the list last delivered to the list observer, and does nothing when
        // it is empty. Unlike the list observer, it does not connect sessions or change the empty state.
        viewModel.previewLiveData.observe(this) {
            val deviceList = viewModel.deviceListLiveData.value
            if (deviceList.isNullOrEmpty()) return@observe
            val newDeviceList = ArrayList<PhoneDevice>()
            newDeviceList.addAll(deviceList.orEmpty())
            newDeviceList.add(
                PhoneDevice(
                    remainingTime = remainingTime,
                    isAdd = true,
                    remainCoin = remainCoin,
                )
            )
            // Same empty-then-post refresh and position clamp as the list observer, so preview
            // updates keep the selected page.
            binding.g.refreshData(emptyList<PhoneDevice>())
            binding.g.post {
                val position =
                    if (currentPosition >= newDeviceList.size) newDeviceList.size - 1 else currentPosition
                binding.g.refreshData(newDeviceList)
                binding.g.setCurrentItem(position)
            }
            gridAdapter?.setList(newDeviceList)
        }

        LiveEventBus
            .get<Any>("EVENT_REFRESH_PHONE_LIST")
            .observe(this) {
                LogUtils.debug(" mViewModel.showingDeviceType: ${viewModel.deviceType} ")
                // Only the request matching the current deviceType gets true. Example:
                // SHARE_DEVICE gives loadMyDevices(false) and borrowDevice(true).
                viewModel.loadMyDevices(viewModel.deviceType == PhoneViewModel.DeviceType.MY_DEVICE)
                viewModel.borrowDevice(viewModel.deviceType == PhoneViewModel.DeviceType.SHARE_DEVICE)
            }
        LiveEventBus
            .get<Any>("EVENT_REFRESH_PHONE_RESTART")
            .observe(this) {
                viewModel.loadMyDevices(viewModel.deviceType == PhoneViewModel.DeviceType.MY_DEVICE)
                viewModel.borrowDevice(viewModel.deviceType == PhoneViewModel.DeviceType.SHARE_DEVICE)
                // Posted by restartDevice after a successful reboot. It does the same reload as
                // EVENT_REFRESH_PHONE_LIST, then asks AutoRefreshPhoneListHelper for frequent
                // refreshes.
                AutoRefreshPhoneListHelper.refreshFrequently(this)
            }
        LiveEventBus
            .get<Any>("EVENT_REFRESH_PREVIEW")
            .observe(this) {
                // Lets other screens restart preview loading without reloading the device list.
                viewModel.startPreviewJob()
            }
    }

    override fun initData() {
        // Logged-out users get the no-phone view and binding.i has refresh disabled. The logged-in
        // path requests my devices with true and borrowed devices with false, then starts timed
        // refreshes and the transfer config.
        if (!UserSession.isLoggedIn()) {
            binding.i.setEnableRefresh(false)
            ensureNoPhoneView().show()
        } else {
            binding.j.showLoading(refresh = false)
            binding.i.setEnableRefresh(true)
            viewModel.loadMyDevices(true)
            viewModel.borrowDevice(false)
            // 开启定时刷新
            AutoRefreshPhoneListHelper.startTimerRefreshPhoneList(fragment = this@YunPhoneFragment)
            viewModel.getTransferConfig()
        }
        // Runs in both branches, so trial time and coins are fetched even when logged out.
        searchRemainingTimes()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Debounced, so repeated taps finish the activity once.
        ClickUtils.applySingleDebouncing(binding.k) {
            requireActivity().finish()
        }
        // Visitors are sent to login and logged-in users to purchase. The click is tracked either
        // way, and the no-phone view's button reuses this handler through performClick.
        binding.c.setOnClickListener {
            runIfLoggedInElse(
                visitorAction = { ActivityARouterHelper.launcherLogin() },
                loginAction = { ActivityARouterHelper.launcherBuyPhone() }
            )
            viewModel.trackNavClick("purchase")
        }


        // Only this listener's onAdd starts an experience order; the grid listener's onAdd does
        // nothing.
        pageAdapter = YunPhonePageAdapter(this, object : OperateListener {
            override fun onRestart(deviceInfo: PhoneDevice, position: Int) {
                restartDevice(deviceInfo, position)
            }

            override fun onPurchase() {
                ActivityARouterHelper.launcherBuyPhone()
                viewModel.trackDeviceClick("", "purchase", viewPagerMode)
            }

            override fun onAdd() {
                createExperienceOrder()
            }

            override fun onSetting(deviceInfo: PhoneDevice, position: Int) {
                openDeviceSettings(deviceInfo, position)
                viewModel.trackDeviceClick(deviceInfo.deviceId.orEmpty(), "setting", viewPagerMode)
            }

            override fun onRenew(deviceInfo: PhoneDevice) {
                viewModel.trackDeviceClick(deviceInfo.deviceId.orEmpty(), "renewal", viewPagerMode)
            }
        })
        // The page view never auto-plays or loops, and its margin and reveal width both come from
        // the bottom bar offset.
        binding.g
            .setAdapter(pageAdapter)
            .setAutoPlay(false)
            .setCanLoop(false)
            .setPageMargin(ScreenDimens.getBottomBarOffset())
            .setRevealWidth(ScreenDimens.getBottomBarOffset())
            .setPageStyle(8)
            .setIndicatorVisibility(View.GONE)
            .create()
        binding.g.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Records the selection for later refreshes. A page is tracked only when its
                // device has a non-empty deviceId.
                currentPosition = position
                val deviceInfo = pageAdapter?.getDevice(position)
                val deviceId: String = deviceInfo?.deviceId ?: ""
                if (!TextUtils.isEmpty(deviceId)) {
                    viewModel.trackDeviceListView(arrayOf(deviceId), viewPagerMode)
                }
            }
        })

        // The same actions as the page listener except onAdd, which is left empty here.
        gridAdapter = YunPhoneGridAdapter(this, object : OperateListener {
            override fun onRestart(deviceInfo: PhoneDevice, position: Int) {
                restartDevice(deviceInfo, position)
            }

            override fun onPurchase() {
                ActivityARouterHelper.launcherBuyPhone()
                viewModel.trackDeviceClick("", "purchase", viewPagerMode)
            }

            override fun onAdd() {
            }

            override fun onSetting(deviceInfo: PhoneDevice, position: Int) {
                openDeviceSettings(deviceInfo, position)
                viewModel.trackDeviceClick(deviceInfo.deviceId.orEmpty(), "setting", viewPagerMode)
            }

            override fun onRenew(deviceInfo: PhoneDevice) {
                viewModel.trackDeviceClick(deviceInfo.deviceId.orEmpty(), "renewal", viewPagerMode)
            }
        })
        binding.h.apply {
            layoutManager = GridLayoutManager(context, 3)
            // Adding the spacing decoration only when none exists stops spacing from stacking if
            // this code runs again on the same list.
            if (itemDecorationCount == 0) {
                val itemSpace = dpToPxInt(12)
                val horizontalPadding = dpToPxInt(16)
                this.addItemDecoration(
                    GridSpacingItemDecoration(3, itemSpace, itemSpace, false)
                )
            }
            adapter = gridAdapter
        }
        // Items are keyed by deviceId, with -1 when it is absent. Exposures are reported only
        // while the grid is visible, and the placeholder is filtered out before tracking.
        exposureObserver = ListExposureObserver(
            recyclerView = binding.h,
            dataProvider = { gridAdapter?.data ?: emptyList() },
            getItemId = { (it.deviceId ?: -1).toString() },
            onExpose = { dataList ->
                if (binding.h.isVisible) {
                    val deviceIdArr = dataList.filter { !it.data.isAdd }
                        .map { it.data.deviceId.orEmpty() }
                        .toTypedArray()
                    viewModel.trackDeviceListView(deviceIdArr, viewPagerMode)
                }
            }
        )

        // Reloads both lists with the current deviceType and refetches trial info. finishRefresh
        // is called immediately rather than after the requests return.
        binding.i.setOnRefreshListener {
            viewModel.loadMyDevices(viewModel.deviceType == PhoneViewModel.DeviceType.MY_DEVICE)
            viewModel.borrowDevice(viewModel.deviceType == PhoneViewModel.DeviceType.SHARE_DEVICE)
            searchRemainingTimes()
            binding.i.finishRefresh()
        }
        binding.i.setEnableLoadMore(false)
        binding.f.setOnClickListener {
            binding.i.autoRefresh()
            viewModel.trackNavClick("refresh")
        }
        binding.d.setImageResource(
            if (viewPagerMode) R.drawable.ic_yun_phone_list_vp else R.drawable.ic_yun_phone_grid_mode
        )

        // Flips the mode, swaps which view is visible, persists the choice and updates the icon.
        // Neither view's data is reloaded.
        binding.d.setOnClickListener {
            if (viewPagerMode) {
                viewPagerMode = false
                binding.g.hide()
                binding.h.show()
            } else {
                viewPagerMode = true
                binding.g.show()
                binding.h.hide()
            }
            AppSettings.get().putBoolean("KEY_PHONE_MODE_VP", viewPagerMode)
            binding.d.setImageResource(
                if (viewPagerMode) R.drawable.ic_yun_phone_list_vp else R.drawable.ic_yun_phone_grid_mode
            )
            viewModel.trackNavClick("switch_view")
        }
        binding.e.setOnClickListener {
            // Counts ignore isAdd placeholders; a null list counts as 0.
            val myCount = viewModel.myDevices?.count { !it.isAdd } ?: 0
            val sharedCount = viewModel.sharedDevices?.count { !it.isAdd } ?: 0
            // Without a context the menu is not shown and the "more" click is not tracked.
            val ctx = context ?: return@setOnClickListener
            PopMenu.show(
                context = ctx,
                attachView = binding.e,
                mode = viewModel.deviceType,
                myDeviceNumber = myCount,
                friendsDeviceNumber = sharedCount,
                transferEnable = viewModel.transferEnabled,
                onShare = {
                    ActivityARouterHelper.launchShareDeviceActivity()
                    viewModel.trackNavClick("action_share_device")
                },
                onTransfer = {
                    ActivityARouterHelper.launchTransferDeviceActivity()
                    viewModel.trackNavClick("action_transfer_device")
                },
                onMyDevice = {
                    viewModel.loadMyDevices(true)
                    viewModel.trackNavClick("action_my_devices")
                },
                onFriendsDevice = {
                    viewModel.borrowDevice(true)
                    viewModel.trackNavClick("action_friend_devices")
                }
            )
            viewModel.trackNavClick("more")
        }
    }

    /**
     * Creates a trial phone in two server steps: getExperienceOrder, then createOrderForCount with
     * the returned order id. Every exit dismisses the loading dialog. Known error codes get their
     * own tip or toast, and other codes fall through to ErrorCodeToMessage. On success the list
     * refresh it posts lets the list observer open the new phone once it appears.
     */
    private fun createExperienceOrder() {
        // Uses the view lifecycle scope, so the whole flow is cancelled when the fragment's view
        // is destroyed.
        this@YunPhoneFragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            showLoadingDialog()
            val experienceOrder = viewModel.getExperienceOrder()
            if (experienceOrder == null || !experienceOrder.isSuccess()) {
                // A null response has a null code, so it skips both special cases and reaches the
                // generic message with a null code and message.
                if (experienceOrder?.code == ErrorCode.INSUFFICIENT_STOCK.errorCode) {
                    showCommonTipsInFragment(
                        title = getStringRes(CommonR.string.common_tips),
                        message = getStringRes(CommonR.string.phone_experience_no_phone),
                        leftText = getStringRes(CommonR.string.common_cancel),
                        rightText = getStringRes(CommonR.string.dialog_iknow),
                        rightCallback = {},
                    )
                    dismissLoadingDialog()
                    return@launch
                }
                if (experienceOrder?.code == ErrorCode.USER_ACCOUNT_LIMIT.errorCode) {
                    ToastUtil.show(getStringRes(CommonR.string.common_account_limit_tip))
                    dismissLoadingDialog()
                    return@launch
                }
                val errorMessage = ErrorCodeToMessage.getErrorMessage(
                    experienceOrder?.code,
                    experienceOrder?.msg
                )
                showCommonTipsInFragment(
                    title = getStringRes(CommonR.string.common_tips),
                    message = errorMessage,
                    leftText = getStringRes(CommonR.string.common_cancel),
                    rightText = getStringRes(CommonR.string.common_confirm),
                )
                dismissLoadingDialog()
                return@launch
            }
            // An order without an id ends the flow silently after closing the loading dialog.
            val orderInfo =
                experienceOrder.data?.id ?: run {
                    dismissLoadingDialog()
                    return@launch
                }
            val experienceOrderForCount = viewModel.createOrderForCount(orderInfo)
            if (experienceOrderForCount != null && experienceOrderForCount.isSuccess()) {
                experienceOrderForCount.data?.apply {
                    this.phoneId?.let {
                        if (it.isNotEmpty()) {
                            // phoneId is JSON array text. Only its first element is kept, as a
                            // string, to compare against phoneId?.toString() in the list observer.
                            val jsonArray = JSONArray(it)
                            experiencePhoneId = jsonArray.opt(0).toString()
                        }
                    }
                }
                // Refreshes trial time and coins, then posts EVENT_REFRESH_PHONE_LIST so the list
                // observer can find experiencePhoneId.
                searchRemainingTimes()
                LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(Any())
                dismissLoadingDialog()
                return@launch
            }
            // Codes not listed here, including a null response, go on to the generic message
            // below.
            when (experienceOrderForCount?.code) {
                ErrorCode.INSUFFICIENT_BALANCE.errorCode -> {
                    showCommonTipsInFragment(
                        title = getStringRes(CommonR.string.phone_wallet_no_money_title),
                        message = getStringRes(CommonR.string.phone_wallet_no_money_content),
                        leftText = getStringRes(CommonR.string.common_cancel),
                        rightText = getStringRes(CommonR.string.phone_to_charge),
                        rightCallback = {
                            ServiceLocator.manager.get(LoginLauncher::class.java).launch(this@YunPhoneFragment)
                        },
                        leftButtonVisible = false,
                    )
                    dismissLoadingDialog()
                    return@launch
                }

                ErrorCode.INSUFFICIENT_STOCK.errorCode -> {
                    showCommonTipsInFragment(
                        title = getStringRes(CommonR.string.common_tips),
                        message = getStringRes(CommonR.string.phone_experience_no_phone),
                        leftText = getStringRes(CommonR.string.common_cancel),
                        rightText = getStringRes(CommonR.string.dialog_iknow),
                        rightCallback = {
                            ServiceLocator.manager.get(LoginLauncher::class.java).launch(this@YunPhoneFragment)
                        },
                    )
                    dismissLoadingDialog()
                    return@launch
                }

                ErrorCode.USER_ACCOUNT_LIMIT.errorCode -> {
                    ToastUtil.show(getStringRes(CommonR.string.common_account_limit_tip))
                    dismissLoadingDialog()
                    return@launch
                }
            }
            val errorMessage = ErrorCodeToMessage.getErrorMessage(
                experienceOrderForCount?.code,
                experienceOrderForCount?.msg
            )
            showCommonTipsInFragment(
                title = getStringRes(CommonR.string.common_tips),
                message = errorMessage,
                leftText = getStringRes(CommonR.string.common_cancel),
                rightText = getStringRes(CommonR.string.common_confirm),
                rightCallback = {
                    ServiceLocator.manager.get(LoginLauncher::class.java).launch(this@YunPhoneFragment)
                },
            )
            dismissLoadingDialog()
        }
    }

    /**
     * The first call inflates the binding.l stub, caches the resulting view and attaches its click
     * handlers once. Later calls only rebind and redo the layout. It never changes the view's
     * visibility; callers call show or hide.
     */
    private fun ensureNoPhoneView(): View {
        if (noPhoneView == null) {
            val viewStub = binding.l.inflate()
            this.noPhoneView = viewStub
            val noPhoneView = ViewNoPhoneBinding.bind(viewStub)
            updateNoPhoneLayout(noPhoneView)
            // This button forwards to binding.c, so the login or purchase choice stays in one
            // place.
            noPhoneView.b.setOnClickListener {
                binding.c.performClick()
            }
            ClickUtils.applySingleDebouncing(noPhoneView.m) {
                requireActivity().finish()
            }

            // Debounced so a double tap does not create two experience orders.
            ClickUtils.applySingleDebouncing(noPhoneView.c) {
                createExperienceOrder()
                viewModel.trackNavClick("free_trial_cloud_phone")
            }
        } else {
            // Rebinding the cached view re-applies the layout with the latest remainingTime and
            // remainCoin.
            updateNoPhoneLayout(ViewNoPhoneBinding.bind(noPhoneView!!))
        }
        return noPhoneView!!
    }

    private fun searchRemainingTimes() {
        // A null response or null data sets both values to 0, which hides the trial entry.
        // ensureNoPhoneView then refreshes the no-phone layout even if it is hidden, inflating it
        // on first use.
        lifecycleScope.launch {
            val response = viewModel.getExperienceCoinInfo()
            val coinInfo = response?.data
            remainingTime = coinInfo?.remainingTime ?: 0L
            remainCoin = coinInfo?.remainCoin ?: 0
            this@YunPhoneFragment.ensureNoPhoneView()
        }
    }

    private fun updateNoPhoneLayout(noPhoneView: ViewNoPhoneBinding) {
        // A height/width ratio of at most 1.8 counts as small. Example: 1920/1080 ≈ 1.78 is small,
        // 2340/1080 ≈ 2.17 is not.
        val screenRatio = ScreenUtils.getScreenHeight().toFloat() / ScreenUtils.getScreenWidth()
        val isSmallScreen = screenRatio <= 1.8f

        // The trial entry shows only when both values are positive. Example: remainingTime 3600
        // with remainCoin 0 hides it.
        if (remainingTime > 0 && remainCoin > 0) {
            noPhoneView.c.show()
            noPhoneView.h.hide()
            // The observer is attached only while countdownTime is still -1, so it is added at
            // most once. It fills the three text fields only when at least three strings arrive.
            if (countdownTime < 0) {
                viewModel.remainingTimeLiveData.observe(this@YunPhoneFragment) { times ->
                    if (times.size >= 3) {
                        noPhoneView.o.text = times[0]
                        noPhoneView.p.text = times[1]
                        noPhoneView.q.text = times[2]
                    }
                }
            }
            // Example: a first value of 3600 starts the countdown. A later 3600 is ignored, and
            // 3500 restarts it.
            if (countdownTime != remainingTime) {
                countdownTime = remainingTime
                viewModel.startCountdown(remainingTime)
            }
        } else {
            noPhoneView.c.hide()
            if (isSmallScreen) {
                noPhoneView.h.hide()
            } else {
                noPhoneView.h.show()
            }
        }

        (noPhoneView.d.layoutParams as ViewGroup.MarginLayoutParams).apply {
            if (isSmallScreen) {
                setMargins(0, dpToPxInt(13), 0, 0)
                width = dpToPxInt(160)
                height = dpToPxInt(160)
            } else {
                setMargins(0, dpToPxInt(44), 0, 0)
                width = dpToPxInt(200)
                height = dpToPxInt(200)
            }
        }
    }

    /**
     * Refuses with a toast while the device is resetting or restarting. Otherwise it asks for
     * confirmation, reboots, and on success posts EVENT_REFRESH_PHONE_RESTART to reload and poll.
     * The restart click is tracked when the dialog opens, not when it is confirmed.
     */
    private fun restartDevice(deviceInfo: PhoneDevice, position: Int) {
        when (deviceInfo.status) {
            PhoneStatus.RESETTING.value -> {
                ToastUtils2.showRes(CommonR.string.phone_device_status_resetting)
                return
            }

            PhoneStatus.RESTART.value -> {
                ToastUtils2.showRes(CommonR.string.phone_device_status_restarting)
                return
            }
        }
        showCommonTipsInFragment(
            title = getStringRes(CommonR.string.phone_device_restart),
            message = getStringRes(CommonR.string.phone_device_restart_tips),
            leftText = getStringRes(CommonR.string.common_cancel),
            rightText = getStringRes(CommonR.string.common_confirm),
            rightCallback = {
                lifecycleScope.launch {
                    // A null phoneId is sent as 0. A null response or a failure does nothing
                    // visible.
                    viewModel.rebootDevice(deviceInfo.phoneId ?: 0)?.let {
                        if (it.isSuccess()) {
                            LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_RESTART").post(Any())
                        }
                    }
                }
            }
        )
        viewModel.trackDeviceClick(deviceInfo.deviceId.orEmpty(), "restart", viewPagerMode)
    }

    /**
     * Nothing opens when safeChildFragmentManager returns null. Each dialog action is tracked
     * before it runs.
     */
    private fun openDeviceSettings(deviceInfo: PhoneDevice, position: Int) {
        safeChildFragmentManager()?.let { fm ->
            DeviceSettingDialog.show(
                fm,
                deviceInfo,
                returnFactory = {
                    viewModel.trackSettingClick("reset_device")
                    when (deviceInfo.status) {
                        PhoneStatus.RESETTING.value -> {
                            ToastUtils2.showRes(CommonR.string.phone_device_status_resetting)
                            // Leaves only the reset lambda, so no confirmation dialog appears.
                            return@show
                        }

                        PhoneStatus.RESTART.value -> {
                            ToastUtils2.showRes(CommonR.string.phone_device_status_restarting)
                            return@show
                        }
                    }
                    showCommonTipsInFragment(
                        title = getStringRes(CommonR.string.phone_device_reset),
                        message = getStringRes(CommonR.string.phone_device_reset_tips),
                        leftText = getStringRes(CommonR.string.common_cancel),
                        rightText = getStringRes(CommonR.string.common_confirm),
                        rightCallback = {
                            lifecycleScope.launch {
                                viewModel.stopDevice(deviceInfo.phoneId ?: 0)?.let {
                                    if (it.isSuccess()) {
                                        // The status is changed locally so the item shows
                                        // resetting before the next reload confirms it.
                                        deviceInfo.status = PhoneStatus.RESETTING.value
                                        refreshItem(position)
                                        AutoRefreshPhoneListHelper
                                            .refreshFrequently(this@YunPhoneFragment)
                                    }
                                }
                            }
                        }
                    )
                },
                restartDevice = {
                    viewModel.trackSettingClick("restart_device")
                    restartDevice(deviceInfo, position)
                },
                renewalDevice = {
                    viewModel.trackSettingClick("renew")
                    ActivityARouterHelper.launcherBuyPhone(device = deviceInfo)
                },
                replaceDevice = {
                    viewModel.trackSettingClick("change_device")
                    ActivityARouterHelper.launchReplaceActivity(deviceInfo)
                },
                editAlias = { newName ->
                    viewModel.trackSettingClick("edit_name")
                    deviceInfo.name = newName
                    refreshItem(position)
                    LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(Any())
                },
                copyName = {
                    viewModel.trackSettingClick("copy")
                },
                closeDialog = {
                    viewModel.trackSettingClick("close")
                }
            )
        }
    }

    /**
     * Updates the same index in both adapters; this relies on them holding lists in the same
     * order.
     */
    private fun refreshItem(position: Int) {
        pageAdapter?.notifyItemChanged(position)
        gridAdapter?.notifyItemChanged(position)
    }

    override fun onResume() {
        super.onResume()
        // Tracks a page view on every resume, not only the first.
        SystemBarUtil.setLightStatusBar(requireActivity(), true)
        viewModel.trackViewPage()
    }

    companion object {
        /**
         * A companion function so it can run without a fragment instance. It builds a config and
         * connects only when the session for this phoneId is not connected. The user token is the
         * auth bean as Gson JSON, and shared devices (non-blank shareUid) add forwarded_info
         * marking the source as share. A null phoneId becomes 0 in the bean but "-1" in the
         * config. Quality comes from a per-phone map keyed by the phoneId text, falling back to
         * the first default quality, and the idle timeout is 5 × 60 × 1000 = 300000 ms.
         */
        fun connectTelriBex(deviceInfo: PhoneDevice) {
            val phoneSession = TelriBexManager.getOrCreateSession(deviceInfo.phoneId)
            if (!phoneSession.isConnected) {
                val userSession = UserSession
                val yunPhoneAuthBean =
                    YunPhoneAuthBean(userSession.uid, userSession.token, deviceInfo.phoneId ?: 0)
                deviceInfo.shareUid.takeUnless { it.isNullOrBlank() }?.let {
                    yunPhoneAuthBean.forwarded_info =
                        mapOf("source" to "share").toJsonString()
                }
                val telriBexConfig = TelriBexConfig.Builder()
                    .setAppKey("YOUR_APP_KEY")
                    .setPhoneId(deviceInfo.phoneId?.toString() ?: "-1")
                    .setUid(userSession.uid)
                    .setUserToken(Gson().toJson(yunPhoneAuthBean))
                    .setPublicIp(deviceInfo.publicIp)
                    .setPort(deviceInfo.port)
                    .setEmulator(DeviceUtils.isEmulator())
                    .setResolutionQuality(
                        (AppSettings.get()
                            .getMap("PREF_KEY_PHONE_HD_QUALITY")
                            .orEmpty()[deviceInfo.phoneId.toString()] as Int?)
                            ?: CacheKeys.defaultQualities[0]
                    )
                    .setNoOperationTimeoutMs(5 * 60 * 1000L)
                    .build()
                TelriBexManager.getOrCreateSession(deviceInfo.phoneId).connect(telriBexConfig)
            }
        }
    }
}
