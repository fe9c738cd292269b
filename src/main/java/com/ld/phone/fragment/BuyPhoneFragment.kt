/*
 * Runs a purchase screen for phone plans, paid either in points or in coin balance depending on
 * the isPointBuy argument. The wallet's event flow keeps the balance texts current, and the view
 * model's event flow delivers the price list. Choices cascade from device group to server area to
 * Android version to price entry. Each choice refreshes the views that depend on it, and all
 * lookups resolve through phonePriceInfo by area and version. Confirming the pay dialog creates an
 * order, then requests its order info, and branches on the response codes before recording a
 * purchase event.
 */
package com.ld.phone.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dravevel.router.LRouter
import com.blankj.utilcode.util.ClickUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.dalmeren.ErrorCode
import com.ld.common.dalmeren.ErrorCodeToMessage
import com.ld.common.dalmeren.bean.PhonePriceInfo
import com.ld.common.dalmeren.bean.PriceDetailInfo
import com.ld.common.dalmeren.bean.PriceInfo
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.safeChildFragmentManager
import com.ld.common.ext.showCommonTipsInFragment
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.common.ui.dialog.PointInsufficientDialog
import com.ld.common.utils.AmountFormatUtils
import com.ld.common.utils.LogUtils
import com.ld.common.utils.ResourceUtils
import com.ld.phone.databinding.FragmentBuyPhoneBinding
import com.ld.phone.dialog.PayPhoneDialog
import com.ld.phone.viewmodel.BuyPhoneViewModel
import com.ld.phone.viewmodel.PriceListAction
import crypto.ToastUtil
import router.RouterUtils
import service.CoinWallet
import service.LoginLauncher
import service.ServiceLocator
import config.UrlConfig
import event.WalletEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import module.PhonePriceModule
import module.PriceModule
import module.ServerModule
import module.SystemModule

/**
 * The view model and binding types are fixed by the base class; binding members are reached
 * through the inherited binding property.
 */
class BuyPhoneFragment :
    ViewBindingFragment<BuyPhoneViewModel, FragmentBuyPhoneBinding>(FragmentBuyPhoneBinding::inflate) {

    /**
     * Replaced each time a GetPriceList action carries a non-null result; it is only written and
     * logged here.
     */
    private var priceList: List<PhonePriceInfo>? = null
    /**
     * Root of every price lookup: getCurrentPriceDetail and bindSystemList return null or return
     * early until onDeviceChanged stores a non-null group.
     */
    private var phonePriceInfo: PhonePriceInfo? = null

    /**
     * Read from the arguments in initView; it picks which wallet event updates the texts, what
     * PriceModule gets and which balance is queried.
     */
    private var isPointBuy = false
    /**
     * Only consulted in the success dialog's positive action, to decide whether the routed
     * "/phone/main" fragment is opened before finishing.
     */
    private var isToolRoute = false
    /**
     * Stays empty until the first system change; onServiceChanged passes it to SystemModule so a
     * server switch rebinds versions with the last chosen one.
     */
    private var selectedVersion = ""

    /**
     * Both collectors run through launchFlowFragment, so they start here and update the binding
     * texts on every emitted event.
     */
    override fun initViewObservable() {
        launchFlowFragment {
            ServiceLocator.get(CoinWallet::class.java).eventStateFlow.collect { event ->
                when (event) {
                    is WalletEvent.PointsUpdated -> {
                        // A points update is ignored in coin mode, and a coin update is ignored in
                        // points mode, so the texts always match the active currency.
                        if (isPointBuy) {
                            binding.j.text =
                                ResourceUtils.getStringRes(R.string.point_balance) + " " + AmountFormatUtils.formatAmount(
                                    event.points
                                )
                            binding.l.text =
                                ResourceUtils.getStringRes(R.string.point_is_free)
                            binding.m.text = ResourceUtils.getStringRes(R.string.point_to_get)
                        }
                    }

                    is WalletEvent.LbCoinUpdated -> {
                        if (!isPointBuy) {
                            binding.j.text = ResourceUtils.getStringRes(R.string.transfer_ld_gold) + " " + AmountFormatUtils.formatAmount(event.amount)
                            binding.l.text = ResourceUtils.getStringRes(R.string.ldcoin_universal_currency)
                            binding.m.text = ResourceUtils.getStringRes(R.string.buy_phone_recharge)
                        }
                    }
                }
            }
        }

        launchFlowFragment {
            viewModel.eventFlow.collect { action ->
                when (action) {
                    is PriceListAction.GetPriceList -> {
                        // A null result leaves the previous list and binding untouched.
                        action.result?.also {
                            priceList = it
                            LogUtils.debug(" priceOrder:$priceList ")
                            binding.b.bind(PhonePriceModule(it))
                        }
                    }
                }
            }
        }
    }

    /**
     * 设备组切换回调
     */
    private fun onDeviceChanged(phoneInfo: PhonePriceInfo?) {
        // A null group is ignored, so phonePriceInfo keeps the last non-null selection.
        phoneInfo ?: return
        phonePriceInfo = phoneInfo
        // One area per list entry, in list order; duplicate areas are kept as they appear.
        val server = phoneInfo.list.map {
            it.area
        }.toMutableList()
        binding.g.bind(ServerModule(server))
        binding.b.updateTvTipText(phoneInfo.groupTag)
        
        viewModel.trackSelect(
            "product",
            phoneInfo.groupTag,
            phoneInfo.groupTag,
            isPointBuy,
        )
    }

    /**
     * 服务器切换回调
     */
    private fun onServiceChanged(index: Int, serviceName: String) {
        // Versions are rebound for the new server before prices are refreshed, because the price
        // lookup reads the selected version from binding.h.
        bindSystemList(selectedVersion, serviceName)
        refreshPriceList()
        refreshBuyButton()

        viewModel.trackSelect(
            "server_region",
            serviceName,
            serviceName,
            isPointBuy,
        )
    }

    /**
     * 安卓系统版本切换回调
     */
    private fun onSystemChanged(index: Int, detail: PriceDetailInfo?) {
        // Ignores a null detail, so nothing is refreshed and selectedVersion keeps its old value.
        detail ?: return
        val version = detail.version
        refreshPriceList()
        showDevices(version, detail)
        refreshBuyButton()
        // Assigned after the refreshes; those read the version from binding.h, not from this
        // field.
        selectedVersion = version
        
        viewModel.trackSelect(
            "system",
            version,
            version,
            isPointBuy,
        )
    }

    /**
     * 套餐时长族切换回调
     */
    private fun onPriceChanged(index: Int, price: PriceInfo?) {
        price ?: return
        refreshBuyButton()
        // A missing name is tracked as an empty string; the id is tracked as text.
        val name = price.name ?: ""
        val priceId = price.id

        viewModel.trackSelect(
            "plan_duration",
            priceId.toString(),
            name,
            isPointBuy,
        )
        // A missing tag is sent as an empty string.
        getSupportGames(price.tag ?: "")
    }

    /**
     * “赚取云币”/“赚取积分” 点击回调
     */
    private fun onEarnClick(view: View) {
        // In points mode the help web page opens; otherwise the LoginLauncher service is launched
        // from this fragment.
        if (isPointBuy) {
            ActivityARouterHelper.launchWebV2(
                url = UrlConfig.getWebHelpUrl()
            )
        } else {
            ServiceLocator.serviceManager.get(LoginLauncher::class.java).launch(this)
        }
        
        viewModel.trackSelect(
            "earn",
            "earn",
            "earn",
            isPointBuy,
        )
    }

    /**
     * 刷新价格列表数据
     */
    private fun refreshPriceList() {
        // A null server becomes "", which matches no area, so getCurrentPriceDetail returns null
        // and the list is left unchanged.
        val server = binding.g.getServer() ?: ""
        val price = getCurrentPriceDetail(server)?.price
        price ?: return
        binding.e.bind(PriceModule(price, isPointBuy))
    }

    /**
     * 刷新“立即购买”按钮的状态
     */
    private fun refreshBuyButton() {
        val server = binding.g.getServer() ?: ""
        // The selected index is applied with getOrNull, so an index outside the price list yields
        // null instead of throwing.
        val selectIndex = binding.e.getSelectPriceIndex()
        val price =
            getCurrentPriceDetail(server)?.price?.getOrNull(selectIndex)

        // Only an explicit stock of 0 disables the button; a null price or null stock falls to the
        // else branch and stays enabled.
        if (price?.stock == 0) {
            // 无库存
            binding.k.helper.setBackgroundColorNormal(
                resources.getColor(R.color.color_btn_black_1_30)
            )
            binding.k.isEnabled = false
            binding.k.text =
                ResourceUtils.getStringRes(R.string.phone_device_restocking)
        } else {
            binding.k.helper.setBackgroundColorNormal(
                resources.getColor(R.color.color_btn_black_1)
            )
            binding.k.isEnabled = true
            // The enabled label depends on the mode: the exchange text for points, the buy text
            // otherwise.
            binding.k.text =
                ResourceUtils.getStringRes(if (isPointBuy) R.string.game_time_buy_tab_exchange else R.string.common_buy_text)
        }
    }

    /**
     * Resolves area first, then version: e.g. server "A" and version "12" pick the first area
     * entry equal to "A", then its first entry whose version is "12"; any miss returns null.
     */
    private fun getCurrentPriceDetail(server: String): PriceDetailInfo? {
        val androidVersion = binding.h.getSelectAndroidVersion()?.version ?: ""
        val currentPriceList = phonePriceInfo?.list?.find { it.area == server }?.list?.find {
            it.version == androidVersion
        }
        LogUtils.debug("BuyPhoneFragment", "getCurrentPriceDetail: $currentPriceList")
        return currentPriceList
    }

    private fun getSupportGames(tag: String) {
        // Launched in the view lifecycle scope, so the request is cancelled when the view is
        // destroyed; a null response passes null data to binding.b.
        viewLifecycleOwner.lifecycleScope.launch {
            val supportGameResponse = viewModel.getSupportGames(tag)
            binding.b.updateGameSupports(supportGameResponse?.data)
        }
    }

    /**
     * 绑定当前服务器的安卓版本
     */
    private fun bindSystemList(androidVersion: String, server: String) {
        val prices =
            phonePriceInfo?.list?.find { it.area == server }?.list
        // No matching area leaves binding.h as it was.
        prices ?: return
        binding.h.bind(
            SystemModule(
                androidVersion,
                prices
            )
        )
    }

    /**
     * 玩家可用的机型
     */
    private fun showDevices(version: String, priceDetail: PriceDetailInfo) {
        binding.b.updateDevices(version, priceDetail.devices)
    }

    override fun initData() {
        // Loads prices in the mode from isPointBuy, which holds the argument value only after
        // initView has read the arguments.
        viewModel.loadPriceList(1, isPointBuy)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing arguments leave both flags false, which means coin mode and no tool routing.
        arguments?.also {
            isPointBuy = it.getBoolean("isPointBuy", false)
            isToolRoute = it.getBoolean("isToolRoute", false)
        }

        binding.b.setOnDeviceChange { phoneInfo ->
            onDeviceChanged(phoneInfo)
        }
        binding.g.setOnServiceChange { index, serverName ->
            onServiceChanged(index, serverName)
        }
        binding.h.setOnSystemChange { index, priceDetail ->
            onSystemChanged(index, priceDetail)
        }
        binding.e.setOnPriceChange { index, price ->
            onPriceChanged(index, price)
        }
        // Single debouncing drops repeated taps made in quick succession, so one tap opens one pay
        // dialog.
        ClickUtils.applySingleDebouncing(binding.k) {
            val area = binding.g.getServer() ?: ""
            val priceIndex = binding.e.getSelectPriceIndex()
            val priceDetail = getCurrentPriceDetail(area)
            val priceItem = priceDetail?.price?.getOrNull(priceIndex)
            // With no resolvable price entry nothing is shown, but the "order" selection is still
            // tracked below.
            if (priceItem != null) {
                val priceInfo = PriceInfo.getConfigInfo(priceItem.config)

                // The name parsed from the config wins over the entry's own name, falling back to
                // "".
                val name = priceInfo?.name ?: priceItem.name ?: ""
                val deviceType = phonePriceInfo?.groupTag ?: ""
                val productId = priceItem.id?.toString() ?: ""
                val unitPrice = priceItem.originalPrice ?: 0
                // Discount is original minus actual: original 300 and price 250 give 50; a missing
                // original counts as 0, giving -250.
                val discountPrice = unitPrice - (priceItem.price ?: 0)
                val actualPrice = priceItem.price ?: 0
                val androidVersion = binding.h.getSelectAndroidVersion()?.version ?: ""
                // Declared outside the dialog callback and filled per confirmation, so the tracked
                // totals reflect the chosen quantity.
                var total = 0
                var discount = 0
                var finalPrice = 0
                
                // If no child fragment manager is available, the handler returns here and skips
                // the "order" tracking as well.
                val phoneFragmentManager = safeChildFragmentManager ?: return@applySingleDebouncing
                PayPhoneDialog.show(
                    fragmentManager = phoneFragmentManager,
                    name = name,
                    deviceType = deviceType,
                    deviceImage = priceItem.icon ?: "",
                    unitPrice = unitPrice,
                    discountPrice = discountPrice,
                    actualPay = actualPrice,
                    androidVersion = androidVersion,
                    area = area,
                    stock = priceItem.stock ?: 0,
                    isPointBuy = isPointBuy,
                ) {
                    // The callback's it is the quantity; prices scale by it, e.g. 300/50/250 with
                    // quantity 2 give total 600, discount 100, final 500.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        showLoadingDialog()
                        total = unitPrice * it
                        discount = discountPrice * it
                        finalPrice = actualPrice * it
                        var isPaySuccess = "0"
                        var failReason = ""
                        val orderResponse =
                            viewModel.createOrder(priceItem.id ?: 0, it, area)
                        // An order step is treated as successful only when a response exists and
                        // reports success; otherwise its code selects one of the branches below.
                        if (orderResponse != null && orderResponse.isSuccess()) {
                            val orderId = orderResponse.data?.id
                            // Order info is requested only when the created order carries an id; a
                            // missing id leaves the response null and the generic error branch
                            // handles it.
                            val balancePayResponse =
                                orderId?.let { id -> viewModel.getOrderInfo(id) }
                            if (balancePayResponse != null && balancePayResponse.isSuccess()) {
                                // Posts on the "EVENT_REFRESH_PHONE_LIST" channel for any
                                // subscribers, then re-queries the balance in the active mode,
                                // which feeds the wallet collector in initViewObservable.
                                LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(Any())
                                if (isPointBuy) {
                                    ServiceLocator.serviceManager.get(CoinWallet::class.java)
                                        .queryPoints()
                                } else {
                                    ServiceLocator.serviceManager.get(CoinWallet::class.java)
                                        .queryLbCoin()
                                }
                                safeChildFragmentManager?.let { fm -> CommonDialog3.show(
                                    fm,
                                    title = ResourceUtils.getStringRes(R.string.phone_pay_success_title),
                                    content = ResourceUtils.getStringRes(R.string.phone_order_payment_succeed),
                                    positiveButton = ResourceUtils.getStringRes(R.string.phone_go_to_use),
                                    resourceId = R.drawable.ic_cancel_successfully,
                                    negativeButton = ResourceUtils.getStringRes(R.string.phone_device_continue_buy),
                                    positiveAction = rightFunction@{
                                        // When the router returns no fragment the action returns
                                        // early and the activity is not finished.
                                        if (isToolRoute) {
                                            val fragment = RouterUtils.getFragment(LRouter, "/phone/main")
                                                ?: return@rightFunction
                                            ContainerActivity.start(
                                                requireActivity(),
                                                fragment.javaClass.canonicalName!!,
                                            )
                                        }
                                        requireActivity().finish()
                                    }
                                ) }
                                // Only this path reports success; every other path keeps "0".
                                isPaySuccess = "1"
                            } else if (balancePayResponse?.code == ErrorCode.INSUFFICIENT_BALANCE.errorCode) {
                                if (isPointBuy) {
                                    PointInsufficientDialog(requireActivity(), false).apply {
                                        setSureCallback {
                                            ActivityARouterHelper.launchWebV2(
                                                url = UrlConfig.getWebHelpUrl()
                                            )
                                        }
                                        show()
                                    }
                                } else {
                                    showCommonTipsInFragment(
                                        title = ResourceUtils.getStringRes(R.string.phone_wallet_no_money_title),
                                        message =ResourceUtils.getStringRes(R.string.phone_wallet_no_money_content),
                                        rightText = ResourceUtils.getStringRes(R.string.phone_to_charge),
                                        leftText = ResourceUtils.getStringRes(R.string.common_cancel),
                                        rightCallback = {
                                            ServiceLocator.serviceManager.get(LoginLauncher::class.java)
                                                .launch(this@BuyPhoneFragment)
                                        })
                                }
                                // The fail reason is the localized insufficient-balance text in
                                // both modes.
                                failReason =
                                    ResourceUtils.getStringRes(R.string.phone_wallet_no_money_content)
                            } else if (balancePayResponse?.code == ErrorCode.USER_ACCOUNT_LIMIT.errorCode) {
                                // The account-limit case shows a toast and leaves failReason
                                // empty.
                                ToastUtil.show(ResourceUtils.getStringRes(R.string.common_account_limit_tip))
                            } else {
                                LogUtils.info("balancePayResponse?.code: ${balancePayResponse?.code}")
                                val error = ErrorCodeToMessage.getErrorMessage(
                                    balancePayResponse?.code,
                                    balancePayResponse?.msg
                                )
                                showCommonTipsInFragment(
                                    title = ResourceUtils.getStringRes(R.string.common_tips),
                                    message = error,
                                    rightText = ResourceUtils.getStringRes(R.string.common_confirm),
                                    leftText = ResourceUtils.getStringRes(R.string.common_cancel),
                                    rightCallback = {
                                        ServiceLocator.serviceManager.get(LoginLauncher::class.java)
                                            .launch(this@BuyPhoneFragment)
                                    })
                                // A null message is recorded as the text "null", since toString on
                                // a nullable value returns that.
                                failReason = balancePayResponse?.msg.toString()
                            }
                        } else if (orderResponse?.code == ErrorCode.INSUFFICIENT_BALANCE.errorCode) {
                            // Insufficient balance reported by order creation is handled the same
                            // way as when it is reported by the order info step.
                            if (isPointBuy) {
                                PointInsufficientDialog(requireActivity(), false).apply {
                                    setSureCallback {
                                        ActivityARouterHelper.launchWebV2(
                                            url = UrlConfig.getWebHelpUrl()
                                        )
                                    }
                                    show()
                                }
                            } else {
                                showCommonTipsInFragment(
                                    title = ResourceUtils.getStringRes(R.string.phone_wallet_no_money_title),
                                    message = ResourceUtils.getStringRes(R.string.phone_wallet_no_money_content),
                                    rightText = ResourceUtils.getStringRes(R.string.phone_to_charge),
                                    leftText = ResourceUtils.getStringRes(R.string.common_cancel),
                                    rightCallback = {
                                        ServiceLocator.serviceManager.get(LoginLauncher::class.java)
                                            .launch(this@BuyPhoneFragment)
                                    })
                            }
                            failReason =
                                ResourceUtils.getStringRes(R.string.phone_wallet_no_money_content)
                        } else if (orderResponse?.code == ErrorCode.USER_ACCOUNT_LIMIT.errorCode) {
                            ToastUtil.show(ResourceUtils.getStringRes(R.string.common_account_limit_tip))
                        } else {
                            LogUtils.info("createOrderResponse?.code: ${orderResponse?.code}")
                            val error =
                                ErrorCodeToMessage.getErrorMessage(
                                    orderResponse?.code,
                                    orderResponse?.msg
                                )
                            // Here failReason uses the mapped message, not the raw server message
                            // as in the order info branch.
                            failReason = error
                            showCommonTipsInFragment(
                                title = ResourceUtils.getStringRes(R.string.common_tips),
                                message = error,
                                rightText = ResourceUtils.getStringRes(R.string.common_confirm),
                                leftText = ResourceUtils.getStringRes(R.string.common_cancel))
                        }
                        // Reached on every branch, so the loading dialog shown at the start is
                        // always dismissed before tracking.
                        dismissLoadingDialog()
                        // One purchase event per confirmation, carrying the quantity, the computed
                        // totals, the success flag and any fail reason.
                        viewModel.trackPurchase(
                            productId,
                            deviceType,
                            area,
                            area,
                            androidVersion,
                            unitPrice.toString(),
                            name,
                            it.toString(),
                            total.toString(),
                            discount.toString(),
                            finalPrice.toString(),
                            isPaySuccess,
                            failReason,
                            isPointBuy,
                        )
                    }
                }
            }
            
            // Tracked on each debounced tap that reaches here, whether or not the user later
            // confirms the dialog.
            viewModel.trackSelect(
                viewId = "order",
                viewValue = "order",
                viewContent = "order",
                isPoints = isPointBuy,
            )
        }

        // The clicked view is passed through, but onEarnClick branches only on isPointBuy.
        binding.m.setOnClickListener {
            onEarnClick(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queries the balance on every resume, so the texts refresh after returning from the
        // recharge or help screens.
        if (isPointBuy) {
            ServiceLocator.serviceManager.get(CoinWallet::class.java).queryPoints()
        } else {
            ServiceLocator.serviceManager.get(CoinWallet::class.java).queryLbCoin()
        }
    }
}
