/*
 * Drives the renewal screen for one cloud phone device. It reads the device and the pay mode from
 * the arguments, shows the device details and asks the view model for a price list, which it
 * renders as a three-column grid of price cards with one card selected. The renew button opens
 * PayPhoneDialog; its purchase-count callback creates a renew order, pays it, shows the outcome
 * and always sends a purchase tracking event. The fields selectedPosition, device and pointBuyMode
 * are shared by the binder, the click handlers and the observers, and pointBuyMode switches the
 * currency wording, the recharge target and which wallet balance is refreshed.
 */
package com.ld.phone.fragment

import android.graphics.Paint
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.PhoneDevice
import com.ld.common.dalmeren.ErrorCode
import com.ld.common.dalmeren.ErrorCodeToMessage
import com.ld.common.dalmeren.bean.PriceInfo
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.getSerializableArgumentCompat
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.setupCustomBind
import com.ld.common.ext.showCommonTipsInFragment
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.common.ui.dialog.PointInsufficientDialog
import com.ld.common.ui.widget.GridSpacingItemDecoration
import com.ld.common.utils.TimeUtils
import com.ld.common.utils.formatAmount
import com.ld.common.utils.getStringRes as stringRes
import com.ld.phone.R
import com.ld.phone.databinding.FragmentRenewalPhoneBinding
import com.ld.phone.databinding.ItemPhonePriceBinding
import com.ld.phone.dialog.PayPhoneDialog
import com.ld.phone.model.PhoneRenewalResult
import com.ld.phone.model.PhoneRenewalViewModel
import config.UrlConfig
import crypto.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import service.CoinWallet
import service.LoginLauncher
import service.ServiceLocator
import event.WalletEvent

// region 1. 核心生命周期与初始化 (Lifecycle & Init)

class RenewalPhoneFragment :
    ViewBindingFragment<PhoneRenewalViewModel, FragmentRenewalPhoneBinding>(
        FragmentRenewalPhoneBinding::inflate
    ) {
    /**
     * Adapter position of the chosen price card. It starts at 0, so the first card is selected by
     * default, and it is not reset when a new price list arrives. The renew handler checks that it
     * is below the list size before reading the model.
     */
    private var selectedPosition = 0

    /**
     * The device being renewed. It is set from the "phoneDevice" argument and replaced by
     * EVENT_SELECT_PHONE_DEVICE. While it is null the device views stay untouched, but prices are
     * still requested with a null tag and area.
     */
    private var device: PhoneDevice? = null

    /**
     * True when paying with points instead of coins. It is set once from the "isPointBuy" argument
     * and defaults to false when there are no arguments or the key is missing.
     */
    private var pointBuyMode = false

    /**
     * Renders the device, requests prices, then seeds the balance from the wallet's current bonus
     * points. updatePointBalance ignores that value in coin mode, so coin balances only appear
     * after a LbCoinUpdated event.
     */
    override fun initData() {
        device = getSerializableArgumentCompat("phoneDevice", PhoneDevice::class.java)
        pointBuyMode = arguments?.getBoolean("isPointBuy") ?: false
        refreshDeviceInfo()
        updatePointBalance(ServiceLocator.get(CoinWallet::class.java).getBonusPoints())
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Three columns; the spacing decoration is given the same span count of 3 and a 10dp gap.
        val recyclerView = binding.rvPrice.grid(3)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 10.dpToPxInt(), 0, false))
        recyclerView.setupCustomBind {
            // 动态注册：当遇到这种包含 PriceInfo 的 bean 时，使用这个布局
            addType<PriceInfo>(R.layout.item_phone_price)

            // Runs for every card bind. Both branches of each styling choice set every property,
            // so a recycled view never keeps the look of the card it showed before.
            onBind {
                // 渲染优惠数据
                val bind = getBinding<ItemPhonePriceBinding>()
                val itemData = getModel<PriceInfo>()
                // The corner tag shows the non-blank marker from the item's config first (as the
                // buy page does), then the item's own; with neither it is hidden.
                val cornerMarker = PriceInfo.getConfigInfo(itemData.config)?.cornerMarker
                    ?.takeIf { it.isNotBlank() }
                    ?: itemData.cornerMarker
                bind.tvCorner.isGone = cornerMarker.isNullOrBlank()

                // When no marker exists the tag is hidden and its text cleared to "", so a
                // recycled view never shows a stale marker.
                bind.tvCorner.text = cornerMarker ?: ""

                // The strike-through flag is OR'd into the existing paint flags on each bind, so
                // other flags are kept and the flag stays set on recycled views.
                bind.tvDiscounts.paint.flags = bind.tvDiscounts.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                // The struck-out original price appears only when it is above the sale price, with
                // nulls counted as 0. For example, original 1000 and price 800 shows it, while 800
                // and 800 hides it.
                bind.tvDiscounts.isVisible = (itemData.originalPrice ?: 0) > (itemData.price ?: 0)
                // The same original amount is formatted with the points wording or the coin
                // wording depending on the mode.
                if (pointBuyMode){
                    bind.tvDiscounts.text = String.format(stringRes(com.ld.common.R.string.game_time_buy_points_price),
                        (itemData.originalPrice ?: 0).formatAmount())
                }else {
                    bind.tvDiscounts.text = String.format(stringRes(com.ld.common.R.string.game_time_buy_lb_price),
                        (itemData.originalPrice ?: 0).formatAmount())
                }
                // The config name wins over the item's own name, matching the order used for the
                // corner marker.
                bind.tvName.text =  PriceInfo.getConfigInfo(itemData.config)?.name ?: itemData.name
                bind.tvPrice.text = (itemData.price ?: 0).formatAmount()
                // Selection is decided purely by comparing positions, so only the card at
                // selectedPosition gets the checked colors and backgrounds.
                val checked = bindingAdapterPosition == selectedPosition
                if (checked) {
                    bind.tvPrice.setTextColor(resources.getColor(com.ld.common.R.color.color_text_black_2))
                    bind.tvDiscounts.setTextColor(resources.getColor(com.ld.common.R.color.color_B39B24))
                    bind.tvName.background =
                        resources.getDrawable(R.drawable.bg_buy_phone_price_check_top)
                    bind.layoutPriceBottom.background =
                        resources.getDrawable(R.drawable.bg_buy_phone_price_check_bottom)
                } else {
                    bind.tvPrice.setTextColor(resources.getColor(com.ld.common.R.color.color_text_yellow))
                    bind.tvDiscounts.setTextColor(resources.getColor(com.ld.common.R.color.color_B3AFA8))
                    bind.tvName.background =
                        resources.getDrawable(R.drawable.bg_buy_phone_price_uncheck_top)
                    bind.layoutPriceBottom.background =
                        resources.getDrawable(R.drawable.bg_buy_phone_price_uncheck_bottom)
                }

                if (pointBuyMode) {
                    bind.ivCurrency.setImageResource(com.ld.common.R.drawable.common_ic_points_2x)
                } else {
                    bind.ivCurrency.setImageResource(com.ld.common.R.drawable.icon_ldcoin)
                }
            }
            onClick(R.id.tvAndroidVersion) {
                // The click target is the tvAndroidVersion view inside the card.
                // notifyDataSetChanged rebinds every card, so the previous highlight is cleared
                // along with the new one being drawn.
                selectedPosition = bindingAdapterPosition
                adapter.notifyDataSetChanged()
                val itemData = getModel<PriceInfo>()
                // A null id is tracked as the string "null" and a null name as an empty string.
                viewModel.trackViewSelect("plan_duration",itemData.id.toString(),itemData.name?:"",pointBuyMode)
            }
        }

        binding.layoutRenewDevice.setOnClickListener {
            /// 跳转续费设备详情页
            val bundle = Bundle()
            // Opens the device detail page in a ContainerActivity, passing phoneId, which is 0
            // without a device. The fragment observes EVENT_SELECT_PHONE_DEVICE below to swap in a
            // newly selected device.
            bundle.putLong("phoneId", device?.phoneId ?: 0L)
            ContainerActivity.start(requireActivity(), RenewalDeviceFragment::class.java.canonicalName!!, bundle)
        }

        binding.tvRecharge.setOnClickListener {
            // Points mode opens the points web page; coin mode goes through LoginLauncher. The
            // same tracking event is sent either way.
            if (pointBuyMode){
                ActivityARouterHelper.launchWebV2(url = UrlConfig.pointsUrl(), showTitleBar = true)
            }else {
                ServiceLocator.get(LoginLauncher::class.java).launch(this)
            }
            viewModel.trackViewSelect("earn","earn","earn",pointBuyMode)
        }

        binding.tvRenew.setOnClickListener {
            val bindAdapter = binding.rvPrice.bindingAdapter
            val list = bindAdapter.models
            val myDevice = device
            // Nothing opens unless a device exists, the price list is non-empty and the stored
            // position still fits in it. The "order" tracking call below still fires even when
            // this check fails.
            if (myDevice != null && list != null && list.isNotEmpty() && selectedPosition < list.size) {
                val itemData = bindAdapter.getModel<PriceInfo>(selectedPosition)

                val priceInfo = PriceInfo.getConfigInfo(itemData.config)
                val productName = priceInfo?.name ?: itemData.name ?: ""
                val groupTag = itemData.groupTag?:""
                val productId = itemData.id?.toString() ?: ""
                val originalPriceCents = itemData.originalPrice ?: 0  // 原价（单价）
                // Amounts are in cents with nulls treated as 0. For example, original 1000 and
                // price 800 give discountCents 200.
                val discountCents = (itemData.originalPrice ?: 0) - (itemData.price ?: 0)      // 折扣金额（原价-优惠价）
                val actualPriceCents = itemData.price ?: 0        // 优惠价
                val osVersion = "Android ${myDevice.osVersion}"
                val deviceArea = myDevice.deviceArea
                // 这些值在支付回调中按购买数量计算
                var uiTotalPriceCents = 0
                var uiDiscountCents = 0
                var uiPriceCents = 0

                // 取出数据，触发"立即续费"购买弹窗（传入必要参数）
                val supportFragmentManager = (requireActivity()).supportFragmentManager
                // The device group tag and icon are passed to the dialog as the type name and type
                // id.
                val deviceTypeName = myDevice.deviceGroupTag ?: ""
                val deviceTypeId = myDevice.icon ?: ""
                val totalAmountCents = itemData.originalPrice ?: 0
                // This matches discountCents except when originalPrice is null. In that case this
                // value is 0, while discountCents becomes minus the price (for example, -800).
                val discountAmountCents = itemData.originalPrice?.let { it - (itemData.price ?: 0) } ?: 0
                val actualAmountCents = itemData.price ?: 0

                // The dialog is shown with the single-unit amounts and a count of 1. Its callback
                // receives the chosen purchase count and runs the order flow in a coroutine on
                // Main, scoped to the view lifecycle.
                PayPhoneDialog.show(
                    supportFragmentManager
                    ,productName
                    ,deviceTypeName
                    ,deviceTypeId
                    ,totalAmountCents
                    ,discountAmountCents
                    ,actualAmountCents
                    ,myDevice.osVersion.toString()
                    ,binding.tvArea.text.toString()
                    ,1
                    ,true
                    ,isPointBuy = pointBuyMode
                ) { purchaseCount ->
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        // 按购买数量计算交易流水金额
                        uiTotalPriceCents = originalPriceCents * purchaseCount
                        // These scale by the chosen count. For example, with a count of 3: total
                        // 1000×3=3000, discount 200×3=600 and paid 800×3=2400.
                        uiDiscountCents = discountCents * purchaseCount
                        uiPriceCents = actualPriceCents * purchaseCount
                        val phoneIds = arrayListOf<Long>()
                        // Only this one device is renewed; a null phoneId is sent as 0.
                        phoneIds.add(myDevice.phoneId ?: 0L)

                        // 发起续费订单请求
                        var orderCreateSuccess = "1"
                        // orderCreateSuccess is "1" unless either step fails, and orderErrorMsg
                        // stays empty on success. Both go to trackPurchase.
                        var orderErrorMsg = ""
                        // Renewal takes two calls. First createRenewOrder creates the order, then
                        // renewOrder pays it by the returned order id.
                        val orderResponse = viewModel.createRenewOrder(phoneIds, itemData.id ?: 0)
                        // A null response falls through to the generic branch with a null code and
                        // message. There, msg.toString() records the text "null".
                        if (orderResponse == null || !orderResponse.isSuccess()) {
                            // For insufficient balance, points mode offers the points web page
                            // through PointInsufficientDialog. Coin mode shows a tips dialog whose
                            // confirm button goes through LoginLauncher.
                            if (orderResponse != null && orderResponse.code == ErrorCode.INSUFFICIENT_BALANCE.errorCode) {
                                if (pointBuyMode){
                                    PointInsufficientDialog(requireActivity(),false).apply {
                                        setSureCallback {
                                            ActivityARouterHelper.launchWebV2(url = UrlConfig.pointsUrl(), showTitleBar = true)
                                        }
                                    }.show()
                                }else {
                                    showCommonTipsInFragment(
                                        stringRes(com.ld.common.R.string.phone_wallet_no_money_title),
                                        stringRes(com.ld.common.R.string.phone_wallet_no_money_content),
                                        stringRes(com.ld.common.R.string.phone_to_charge),
                                        leftText = stringRes(com.ld.common.R.string.common_cancel),
                                        rightCallback = {
                                            ServiceLocator.get(LoginLauncher::class.java).launch(this@RenewalPhoneFragment)
                                        })
                                }
                                orderErrorMsg = stringRes(com.ld.common.R.string.phone_wallet_no_money_content)
                            } else if (orderResponse != null && orderResponse.code == ErrorCode.USER_ACCOUNT_LIMIT.errorCode) {
                                // The toast is posted from a child coroutine on Main, so the code
                                // after it does not wait for it.
                                launch(Dispatchers.Main) {
                                    ToastUtil.show(stringRes(com.ld.common.R.string.common_account_limit_tip))
                                }
                                orderErrorMsg = orderResponse.msg.toString()
                            } else {
                                // Unknown failures get a message mapped from the code and msg. The
                                // confirm button of this dialog also goes through LoginLauncher.
                                val errMessage = ErrorCodeToMessage.getErrorMessage(orderResponse?.code, orderResponse?.msg)
                                showCommonTipsInFragment(
                                    stringRes(com.ld.common.R.string.common_tips),
                                    errMessage,
                                    stringRes(com.ld.common.R.string.common_confirm),
                                    leftText = stringRes(com.ld.common.R.string.common_cancel),
                                    rightCallback = {
                                        ServiceLocator.get(LoginLauncher::class.java).launch(this@RenewalPhoneFragment)
                                    }
                                )
                                orderErrorMsg = orderResponse?.msg.toString()
                            }
                            orderCreateSuccess = "0"
                        }else {
                            // If the order data or id is missing, 0 is sent to renewOrder.
                            val orderId = orderResponse.data?.id?:0
                            val buyResponse = viewModel.renewOrder(orderId)
                            if (buyResponse != null && buyResponse.isSuccess()) {
                                // On success, listeners of EVENT_REFRESH_PHONE_LIST are notified,
                                // only the active currency's balance is re-queried, and a success
                                // dialog is shown with a callback that finishes the host activity.
                                LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(Any())
                                if (pointBuyMode){
                                    ServiceLocator.get(CoinWallet::class.java).queryPoints()
                                }else {
                                    ServiceLocator.get(CoinWallet::class.java).queryLbCoin()
                                }
                                CommonDialog3.show(
                                    requireActivity().supportFragmentManager,
                                    getString(com.ld.common.R.string.phone_pay_success_title),
                                    getString(com.ld.common.R.string.phone_order_payment_succeed),
                                    com.ld.common.R.drawable.ic_cancel_successfully,
                                    getString(com.ld.common.R.string.phone_back_title_text),
                                    getString(com.ld.common.R.string.common_cancel),
                                    { requireActivity().finish() }
                                )
                            }else {
                                // Payment failures are handled with the same three-way split as
                                // order-creation failures.
                                if (buyResponse != null && buyResponse.code == ErrorCode.INSUFFICIENT_BALANCE.errorCode) {
                                    if (pointBuyMode){
                                        PointInsufficientDialog(requireActivity(),false).apply {
                                            setSureCallback {
                                                ActivityARouterHelper.launchWebV2(url = UrlConfig.pointsUrl(), showTitleBar = true)
                                            }
                                        }.show()
                                    }else {
                                        showCommonTipsInFragment(
                                            stringRes(com.ld.common.R.string.phone_wallet_no_money_title),
                                            stringRes(com.ld.common.R.string.phone_wallet_no_money_content),
                                            stringRes(com.ld.common.R.string.phone_to_charge),
                                            leftText = stringRes(com.ld.common.R.string.common_cancel),
                                            rightCallback = {
                                                ServiceLocator.get(LoginLauncher::class.java).launch(this@RenewalPhoneFragment)
                                            })
                                    }
                                    orderErrorMsg = getString(com.ld.common.R.string.phone_wallet_no_money_content)
                                } else if (buyResponse != null && buyResponse.code == ErrorCode.USER_ACCOUNT_LIMIT.errorCode) {
                                    launch(Dispatchers.Main) {
                                        ToastUtil.show(stringRes(com.ld.common.R.string.common_account_limit_tip))
                                    }
                                    orderErrorMsg = buyResponse.msg.toString()
                                } else {
                                    val errMessage = ErrorCodeToMessage.getErrorMessage(buyResponse?.code, buyResponse?.msg)
                                    showCommonTipsInFragment(
                                        stringRes(com.ld.common.R.string.common_tips),
                                        errMessage,
                                        stringRes(com.ld.common.R.string.common_confirm),
                                        leftText = stringRes(com.ld.common.R.string.common_cancel),
                                        rightCallback = {
                                            ServiceLocator.get(LoginLauncher::class.java).launch(this@RenewalPhoneFragment)
                                        })
                                    orderErrorMsg = buyResponse?.msg.toString()
                                }
                                orderCreateSuccess = "0"
                            }
                        }

                        // Purchase tracking runs after every outcome, success or failure, with the
                        // scaled totals. The device area is passed for two parameters.
                        viewModel.trackPurchase(
                            phoneIds.toTypedArray(),
                            productId,
                            groupTag,
                            deviceArea ?: "",
                            deviceArea ?: "",
                            osVersion,
                            originalPriceCents.toString(),
                            productName,
                            purchaseCount.toString(),
                            uiTotalPriceCents.toString(),
                            uiDiscountCents.toString(),
                            uiPriceCents.toString(),
                            orderCreateSuccess,
                            orderErrorMsg,
                            pointBuyMode
                        )
                    }
                }
            }
            // Tracked on every tap of the renew button, before and independent of what the user
            // does in the dialog.
            viewModel.trackViewSelect("order","order","order",pointBuyMode)
        }
    }

    override fun initViewObservable() {
        // Flow 事件监听
        launchFlowFragment {
            // Only GetPriceList events are handled; a null result leaves the current cards
            // unchanged.
            viewModel.events.collect { event ->
                if (event is PhoneRenewalResult.GetPriceList) {
                    event.result?.let {
                        // 展示价格
                        binding.rvPrice.models = it.firstOrNull()?.list?.firstOrNull()?.list?.firstOrNull()?.price
                    }
                }
            }
        }
        launchFlowFragment {
            // Coin updates change the views only in coin mode. Point updates go to
            // updatePointBalance, which acts only in points mode, so each mode shows just its own
            // currency.
            ServiceLocator.get(CoinWallet::class.java).eventStateFlow.collect { event ->
                when (event){
                    is WalletEvent.LbCoinUpdated -> {
                        if (!pointBuyMode) {
                            binding.tvBalance.text = event.amount.formatAmount()
                            binding.tvCurrencyTip.text = stringRes(com.ld.common.R.string.ldcoin_universal_currency)
                            binding.tvRecharge.text = stringRes(com.ld.common.R.string.buy_phone_recharge)
                            binding.tvRenew.text = stringRes(com.ld.common.R.string.phone_renew_now)
                        }
                    }

                    is WalletEvent.PointsUpdated -> {
                        updatePointBalance(event.points)
                    }
                }
            }
        }
        // Observation is bound to the fragment's lifecycle. Each selected device replaces the
        // field and re-runs refreshDeviceInfo, which also re-requests prices; selectedPosition is
        // kept as it was.
        LiveEventBus
            .get<PhoneDevice>("EVENT_SELECT_PHONE_DEVICE")
            .observe(this){ selected ->
                lifecycleScope.launch(Dispatchers.Main) {
                    device = selected
                    refreshDeviceInfo()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Re-queries the active currency's balance on every resume, so a balance changed elsewhere
        // is re-read each time the screen comes back.
        if (pointBuyMode) {
            ServiceLocator.get(CoinWallet::class.java).queryPoints()
            return
        }
        ServiceLocator.get(CoinWallet::class.java).queryLbCoin()
    }

    // endregion


    // region 3. 数据处理与状态管理 (Data & State)

    /**
     * 更新设备信息
     */
    private fun refreshDeviceInfo() {
        // Views change only when a device exists. The price request below runs either way.
        if (device != null) {
            binding.ivIcon.loadImageWithBuilder(device?.icon)
            binding.tvDeviceName.text = device?.name
            binding.tvDeviceId.text = "ID ${device?.phoneId}"
            // A null expireSecond is formatted as 0 seconds.
            binding.tvExpireTime.text = TimeUtils.formatSecondsWithDays(context, device?.expireSecond ?: 0L)
            binding.tvOsVersion.text = "Android ${device?.osVersion}"
            binding.tvArea.text = device?.deviceArea

            // String templates render null fields as the text "null", for example "nullCores".
            binding.tvCores.text = "${device?.core}Cores"
            binding.tvRam.text = "${device?.ram}GB"
            binding.tvRom.text = "${device?.rom}GB"

            // The comparison is exact and case-sensitive. "Premium" and "Pro" get their own
            // backgrounds; any other tag, including null, gets the basic ones.
            if (device?.deviceGroupTag == "Premium") {
                binding.layoutDeviceInfo.setBackgroundResource(R.drawable.bg_renew_device_premium)
                binding.layoutRenewDevice.setBackgroundResource(R.drawable.bg_renew_premium)
            } else if (device?.deviceGroupTag == "Pro") {
                binding.layoutDeviceInfo.setBackgroundResource(R.drawable.bg_renew_device_pro)
                binding.layoutRenewDevice.setBackgroundResource(R.drawable.bg_renew_pro)
            } else {
                binding.layoutDeviceInfo.setBackgroundResource(R.drawable.bg_renew_device_basic)
                binding.layoutRenewDevice.setBackgroundResource(R.drawable.bg_renew_basic)
            }

        }
        // The price list comes back through viewModel.events as PhoneRenewalResult.GetPriceList
        // and is rendered in initViewObservable.
        viewModel.getPriceList(device?.deviceTag, device?.deviceArea,pointBuyMode)
    }


    // endregion

    //region 4. UI 事件处理 (UI Actions) #######################################################

    fun updatePointBalance(balance: Long) {
        // In coin mode this does nothing; the coin labels and balance are set by the LbCoinUpdated
        // branch instead. In points mode it also swaps the balance label and the button texts to
        // the points wording.
        if (pointBuyMode){
            binding.tvBalanceLabel.text = stringRes(com.ld.common.R.string.point_balance)
            binding.tvBalance.text = balance.formatAmount()
            binding.tvCurrencyTip.text = stringRes(com.ld.common.R.string.point_is_free)
            binding.tvRecharge.text = stringRes(com.ld.common.R.string.point_to_get)
            binding.tvRenew.text = stringRes(com.ld.common.R.string.game_time_buy_tab_exchange)
        }
    }

    // endregion
}
