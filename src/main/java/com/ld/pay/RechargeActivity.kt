/*
 * Runs the coin top-up screen: it loads purchasable grades per region and pay channel, lets the
 * user pick a channel and grade, creates an order and completes it. The flow runs through
 * initView, which wires the views and starts loading, and initObserver, which reacts to
 * PayViewModel events. A created order goes either to LDGooglePay through payCallback or to an
 * external pay URL, which is then polled through payJob. selectedPosition, selectedGrade and
 * inAppPurchaseType are shared by the list adapters, the event handlers and updatePriceViews, and
 * the GradeList event resets all three. onDestroy stops polling and fires the callback stored by
 * start.
 */
package com.ld.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.common.R as CommonR
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.event.SpecialEvent
import com.ld.common.ext.dpToPx
import com.ld.common.ext.dpToPxInt
import com.ld.common.utils.formatAmount
import com.ld.common.ext.launchFlowActivity
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.manager.market.MarketManger
import com.ld.common.manager.vip.VipManager
import com.ld.common.middle.bean.LbOrderStatus
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.common.utils.AppNavigator
import com.ld.common.utils.DataReporter
import com.ld.common.utils.LogUtils
import com.ld.common.utils.SystemBarUtil
import com.ld.pay.databinding.ActivityCoinRechargeBinding
import com.ld.pay.databinding.ItemRechargeCoinBinding
import com.ld.pay.databinding.ItemRechargeMethodBinding
import com.ld.pay.dialog.SelectAreaDialog
import com.ld.pay.imp.WalletServiceImpl
import com.ld.pay.viewmodel.PayEvent
import com.ld.pay.viewmodel.PayViewModel
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDGooglePay
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.LDPayChannelInfo
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDSupportPayGrade
import com.ld.smile.pay.PayType
import com.ld.smile.pay.ProductType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.kang.engine.hide
import me.kang.engine.show
import session.UserSession
import app.view2.ToastUtils2
import event.WalletEvent
import config.UrlConfig
import kotlin.math.floor

/**
 * 陆吧币充值页。
 */
class RechargeActivity : ViewBindingActivity<PayViewModel, ActivityCoinRechargeBinding>(
    ActivityCoinRechargeBinding::inflate
) {


    /**
     * Holds the coroutine started by queryOrderStatus. It is cancelled on a payment error, in
     * showSuccessDialog, on any order status other than waiting for payment, and in onDestroy.
     */
    private var payJob: Job? = null

    /**
     * Taken from the chosen pay channel: the first channel on load, then the clicked one. Only the
     * exact value "google" routes a created order to LDGooglePay; any other value, including
     * empty, uses the order's payUrl.
     */
    private var inAppPurchaseType = ""

    /**
     * The top inset is applied by hand in applyWindowInsets, which pads the root by the status bar
     * height.
     */
    override fun isTopInsetSkipped(): Boolean {
        return true
    }

    companion object {
        /**
         * Kept in the companion, so it outlives the activity instance. A later start call
         * overwrites it, and onDestroy invokes it once and then clears it.
         */
        private var onDestroyCallback: (() -> Unit)? = null
        fun start(activity: Activity, callback: (() -> Unit)?) {
            onDestroyCallback = callback
            val intent = Intent(activity, RechargeActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Receives the result of LDGooglePay.startPay. On error it stops any polling, shows the
     * exception message and hides the loading state that onRechargeClick opened.
     */
    private var payCallback: LDPayCallback? = object : LDPayCallback {
        override fun onError(exception: LDException) {
            payJob?.cancel()
            LogUtils.info("PayActivity", "onError: $exception")
            ToastUtils2.showMessage(exception.message)
            dismissLoading()
        }

        override fun onSuccess(payType: PayType, result: Any?) {
            (result as? LDNotifyInfo)?.let { resp ->
                runCatching {
                    if (!resp.payCurrency.isBlank()) {
                        DataReporter.trackRevenueEvent(
                            SpecialEvent.PURCHASE,
                            resp.payCurrency,
                            resp.amount.toDouble(),
                            resp.payInfo?.orderId.toString(),
                        )
                    }
                }
            }
            showSuccessDialog()
            LogUtils.info("PayActivity", "onSuccess")
        }
    }

    /**
     * Reached from both the Google callback and a polled SUCCESS status. The message shows
     * selectedGrade's formatted totalQuantity, or "0" when no grade is selected. Afterwards it
     * stops polling, hides loading and refreshes the coin balance and VIP info.
     */
    private fun showSuccessDialog() {
        CommonDialog3.show(
            supportFragmentManager,
            getString(CommonR.string.top_up_success),
            String.format(
                getString(CommonR.string.vip_recharge_order),
                selectedGrade?.totalQuantity?.formatAmount() ?: "0"
            ),
            positiveButton = getString(CommonR.string.common_confirm)
        )
        payJob?.cancel()
        dismissLoading()
        WalletServiceImpl.queryLbCoin()
        VipManager.getVipInfo()
    }

    /** 选中的支付方式 */
    private var selectedPosition = 0

    /**
     * Marks the checked grid cell by gradeChannelTypeId, feeds the price views and supplies the
     * amount and product id for Google orders. Switching channel only swaps the grid models, so
     * this keeps the previous grade until a cell is clicked or a new GradeList arrives.
     */
    private var selectedGrade: LDSupportPayGrade? = null


    /**
     * 支付方式列表 setup。
     *
     * 模型: [LDPayChannelInfo].
     */
    private fun BindingAdapter.setupPayChannelList(rv: RecyclerView) {
        addType<LDPayChannelInfo>(R.layout.item_recharge_method)
        onBind {
            val binding = getBinding<ItemRechargeMethodBinding>()
            val item = getModel<LDPayChannelInfo>()
            binding.tvName.text = item.name
            binding.ivMethodIcon.loadImageWithBuilder(item.icon)
            // 选中态: 黄色背景 + 显示选中标记 / 未选: 白色背景 + 隐藏选中标记
            val isSelected = selectedPosition == layoutPosition
            binding.ivPayMethodSelect.visibility = if (isSelected) android.view.View.VISIBLE else android.view.View.GONE
            binding.llRechargeMethod.helper.setBackgroundColorNormal(
                if (isSelected) ColorUtils.getColor(CommonR.color.color_brand_yellow)
                else ColorUtils.getColor(CommonR.color.color_white)
            )
            (binding.item.layoutParams as RecyclerView.LayoutParams).apply {
                // Gives the row 12dp outer edges and 10dp gaps. With three channels: item 0 gets
                // start 12 and end 10, item 1 gets end 10, and item 2 gets end 12.
                marginStart = if (layoutPosition == 0) 12.dpToPxInt() else 0
                marginEnd = if (layoutPosition == itemCount - 1) 12.dpToPxInt() else 10.dpToPxInt()
            }.let { binding.item.layoutParams = it }
        }
        onClick(R.id.llRechargeMethod) {
            val item = getModel<LDPayChannelInfo>()
            selectedPosition = layoutPosition
            inAppPurchaseType = item.inAppPurchaseType ?: ""
            // Rebinds every row so the previously selected row drops its yellow background and
            // check mark.
            notifyDataSetChanged()
            // 切换支付方式后展示该方式对应的档位
            this@RechargeActivity.binding?.rvGrade?.models = item.supportGrades
            viewModel.trackSiteView(selectedPosition)
        }
    }

    /**
     * 档位列表 setup (3 列网格)。
     *
     * 模型: [LDSupportPayGrade].
     */
    private fun BindingAdapter.setupGradeList(rv: RecyclerView) {
        addType<LDSupportPayGrade>(R.layout.item_recharge_coin)
        onBind {
            val binding = getBinding<ItemRechargeCoinBinding>()
            val item = getModel<LDSupportPayGrade>()
            // 显示 totalAmount + " " + currencyUnit
            binding.tvCoin.text = "${item.totalAmount} ${item.currencyUnit}"
            binding.tvPrice.text = item.quantityOfGive
            var quantityOfRewards = item.quantityOfRewards ?: ""
            if (!TextUtils.isEmpty(quantityOfRewards)) {
                val amount2 = item.quantityOfGive?.toDouble()
                val amount3 = quantityOfRewards.toDouble()
                binding.ivDiscountLeft.show()
                binding.ivDiscountRight.show()
                binding.tvLbDiscount.show()
                binding.tvExtraLbCount.show()
                amount2?.let {
                    // 额外赠送比例 = 额外赠送数量 / 赠送数量 * 100
                    val percent = floor(amount3 * 100 / amount2).toInt()
                    binding.tvLbDiscount.text = "+" + (if (percent < 1) 0 else percent) + "%"
                }
                binding.tvExtraLbCount.text = getString(CommonR.string.pay_add_bonus, item.quantityOfRewards)
            } else {
                // 所有档位都没有额外赠送时隐藏该行, 否则留空占位
                val noGradeHasBonus = this@setupGradeList.models?.indexOfFirst {
                    !TextUtils.isEmpty((it as LDSupportPayGrade).quantityOfRewards)
                } == -1
                if (noGradeHasBonus) {
                    binding.tvExtraLbCount.hide()
                } else {
                    binding.tvExtraLbCount.text = ""
                    binding.tvExtraLbCount.show()
                }
                binding.ivDiscountLeft.hide()
                binding.ivDiscountRight.hide()
                binding.tvLbDiscount.hide()
            }
            // 选中态按 gradeChannelTypeId 判断
            val checked = selectedGrade?.gradeChannelTypeId == item.gradeChannelTypeId
            binding.tvCoin.isSelected = checked
            binding.item.isSelected = checked
        }
        onClick(R.id.item) {
            selectedGrade = getModel<LDSupportPayGrade>()
            // A full rebind is needed so the old cell loses its selected state. updatePriceViews
            // then refreshes the totals and the pay button for the new grade.
            notifyDataSetChanged()
            updatePriceViews()
        }
    }

    /** 返回按钮 */
    fun onBackClick(@Suppress("UNUSED_PARAMETER") v: android.view.View) {
        finish()
    }

    /** 充值记录 */
    fun onRecordsClick(@Suppress("UNUSED_PARAMETER") v: android.view.View) {
        // Opens the recharge record page as a web view without a title bar, then logs the click.
        ActivityARouterHelper.launchWebV2(url = UrlConfig.rechargeRecordUrl(), showTitleBar = false)
        viewModel.trackClickEvent("ld_coins", "records")
    }

    /** 国家/地区切换 */
    fun onCountryClick(@Suppress("UNUSED_PARAMETER") v: android.view.View) {
        val currentRegion = viewModel.region
        // The dialog cannot open until a GradeList event has stored the list, so taps before
        // loading finishes do nothing.
        val grades = viewModel.gradeList ?: return
        SelectAreaDialog.show(
            this,
            currentRegion,
            grades,
        ) {
            onCountrySelected(it)
        }
    }

    /**
     * 充值按钮: 为选中的档位创建订单。
     */
    fun onRechargeClick(@Suppress("UNUSED_PARAMETER") v: android.view.View) {
        // With no grade selected the tap is ignored. The loading state shown here is closed by the
        // CreateLbOrder handler or by payCallback.
        selectedGrade?.let { grade ->
            showLoading()
            viewModel.createLbOrder(viewModel.region, grade)
            viewModel.trackPayChannelClick(grade.gradeChannelTypeId, selectedPosition)
        }
    }

    /**
     * SelectAreaDialog 选中国家/地区回调.
     *
     * 流程: 更新 viewModel.region + 国家名 + 用新 region 拉新档位列表.
     */
    private fun onCountrySelected(info: LDGradeQueryInfo) {
        // The region must be set before loadGradeList, which reads it. The next GradeList event
        // overwrites it again with the returned countryCode, or "GLOBAL".
        viewModel.region = info.countryCode
        binding?.tvCountry?.text = info.countryName
        loadGradeList()
    }

    /** 每 1.5s 轮询一次订单状态 */
    private fun queryOrderStatus(orderId: Int) {
        // The first query runs 1.5s after launch, and the loop repeats until payJob is cancelled.
        // Because it runs in lifecycleScope, it also ends when the activity is destroyed.
        payJob = lifecycleScope.launch {
            repeat(Int.MAX_VALUE) {
                delay(1500)
                viewModel.queryLbOrderStatus(orderId)
            }
        }
    }

    /** 订阅 PayViewModel.events 与钱包余额 */
    override fun initObserver() {
        launchFlowActivity {
            viewModel.events.collect { event ->
                when (event) {
                    is PayEvent.GradeList -> {
                        // 陆吧档位加载完成: 默认选中首个支付方式及其首个档位
                        binding?.llLoading?.hide()
                        binding?.nsvContent?.show()
                        // Only the first LDGradeQueryInfo is used, and its first pay channel and
                        // that channel's first grade become the defaults.
                        val gradeQueryInfo = event.data?.firstOrNull()
                        val firstGrade = gradeQueryInfo?.payChannels?.firstOrNull()?.supportGrades?.firstOrNull()
                        selectedGrade = firstGrade
                        inAppPurchaseType = gradeQueryInfo?.payChannels?.firstOrNull()?.inAppPurchaseType ?: ""
                        if (MarketManger.isPayDisplayed()) {
                            // With exactly one entry in event.data, only the grade grid is filled.
                            // Otherwise the channel label, channel row and country picker are
                            // shown and the channel row gets its models.
                            if ((event.data?.size ?: 0) == 1) {
                                binding?.rvGrade?.models =
                                    gradeQueryInfo?.payChannels?.firstOrNull()?.supportGrades
                            } else {
                                hideContentViews()
                                binding?.rvRechargeMethod?.models = gradeQueryInfo?.payChannels
                                binding?.rvGrade?.models =
                                    gradeQueryInfo?.payChannels?.firstOrNull()?.supportGrades
                            }
                        } else {
                            binding?.rvGrade?.models =
                                gradeQueryInfo?.payChannels?.firstOrNull()?.supportGrades
                        }
                        // Resets the channel index to match the first channel picked above,
                        // because selection is by index.
                        selectedPosition = 0
                        binding?.rvRechargeMethod?.scrollToPosition(0)
                        val countryCode = gradeQueryInfo?.countryCode ?: "GLOBAL"
                        viewModel.region = countryCode
                        // The list is kept for onCountryClick, which passes it to
                        // SelectAreaDialog.
                        viewModel.gradeList = event.data
                        viewModel.trackPageView()
                        viewModel.trackSiteView(selectedPosition)
                        binding?.tvCountry?.text = gradeQueryInfo?.countryName
                        updatePriceViews()
                    }

                    is PayEvent.LbOrderStatus -> {
                        event.data?.let { info ->
                            if (info.orderStatus == LbOrderStatus.SUCCESS.orderType) {
                                payJob?.cancel()
                                showSuccessDialog()
                            } else if (info.orderStatus != LbOrderStatus.WAIT_BUYER_PAY.orderType) {
                                payJob?.cancel()
                            }
                        }
                    }

                    is PayEvent.CreateLbOrder -> {
                        // 创建订单成功 / 失败的区分处理
                        val op = event.data ?: run {
                            // A failed order creation only clears loading. return@collect leaves
                            // handling of this event, and collection continues with the next one.
                            dismissLoading()
                            return@collect
                        }
                        if (inAppPurchaseType == "google") {
                            // Without a pay-center order id the Google flow cannot start, so an
                            // error toast is shown instead.
                            if (op.payCenterOrderId != null) {
                                val payInfo = LDPayInfo.DefaultBuilder(
                                    UserSession.uid,
                                    op.payCenterOrderId.toString(),
                                    selectedGrade?.googleProductId.toString(),
                                    ProductType.INAPP_CONSUME
                                )
                                    .apply {
                                        setUseQueryProductDetails(false)
                                        // The amount is sent as a float string, so "5" becomes
                                        // "5.0" and "4.99" stays "4.99". The currency is always
                                        // "USD".
                                        setAmount(selectedGrade?.totalAmount?.toFloat().toString())
                                        setPayCurrency("USD")
                                    }
                                    .build()
                                LDGooglePay.startPay(
                                    this@RechargeActivity,
                                    payInfo,
                                    payCallback ?: return@collect
                                )
                            } else {
                                ToastUtils2.showMessageRes(CommonR.string.common_error_tips)
                            }
                        } else {
                            // 非 Google 支付: 打开支付链接并轮询订单状态
                            AppNavigator.openUrl(this@RechargeActivity, op.payUrl)
                            queryOrderStatus(op.orderId ?: 0)
                            dismissLoading()
                        }
                    }

                    else -> Unit
                }
            }
        }
        launchFlowActivity {
            WalletServiceImpl.eventStates.collect { state ->
                if (state is WalletEvent.LbCoinUpdated) {
                    // Keeps the balance label in step with every LbCoinUpdated event, including
                    // refreshes triggered by showSuccessDialog.
                    binding?.tvBalance?.text = state.amount.toString()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Insets are applied 100ms after layout is posted rather than immediately.
        binding.root.postDelayed({
            applyWindowInsets()
        }, 100)

        // Billing is connected before a created order is handed to LDGooglePay.
        LDGooglePay.init(this)
        viewModel.setPageName("recharge_ld_coins")
        binding.titleBar.run {
            title.text = getString(CommonR.string.pay_ldcoin_recharge)
            back.setOnClickListener { onBackClick(it) }
            titleBarIcon.setImageResource(R.drawable.ic_coin_recharge_record)
            titleBarIcon.show()
            titleBarIcon.setOnClickListener { onRecordsClick(it) }
        }
        binding?.llCountryCode?.setOnClickListener { onCountryClick(it) }
        binding?.btnPay?.setOnClickListener { onRechargeClick(it) }
        binding?.rvRechargeMethod?.run {
            // Pay channels form a horizontal list, and the grades form a 3-column grid with 12dp
            // transparent gaps.
            linear(RecyclerView.HORIZONTAL).setup { setupPayChannelList(it) }
        }
        binding?.rvGrade?.run {
            grid(3).divider {
                orientation = DividerOrientation.GRID
                setDivider(12.dpToPxInt(), false)
                setColor(0)
            }.setup { setupGradeList(it) }
        }

        // The balance result reaches tvBalance through the wallet collector in initObserver.
        WalletServiceImpl.queryLbCoin()
        viewModel.loadData()
    }

    override fun onDestroy() {
        // The static callback is called and cleared before super.onDestroy, so it cannot fire
        // twice or leak into a later instance.
        payJob?.cancel()
        onDestroyCallback?.invoke()
        onDestroyCallback = null
        super.onDestroy()
    }

    private fun applyWindowInsets() {
        // Resets the root's other paddings to 0 and uses the status bar height as top padding.
        binding.root.setPadding(
            0,
            SystemBarUtil.getStatusBarHeight(this),
            0,
            0
        )
        binding.llBottom.run {
            // The navigation bar height is added on top of the bottom bar's current bottom
            // padding, not in place of it.
            setPadding(
                paddingStart,
                paddingTop,
                paddingEnd,
                paddingBottom + SystemBarUtil.getNavigationBarHeight(this@RechargeActivity)
            )
        }
    }

    /**
     * Example with a bonus: give "500", rewards "25" and totalQuantity "525" show "525", the label
     * "= 500 + " and the bonus text. Without a bonus, or with no grade, the plain total label
     * shows and the bonus text is hidden.
     */
    private fun updatePriceViews() {
        val grade = selectedGrade
        grade?.let {
            binding?.tvTotalQuantity?.text = grade.totalQuantity
            if (!TextUtils.isEmpty(grade.quantityOfRewards)) {
                binding?.tvBonus?.show()
                binding?.tvTotalLabel?.text = "= " + grade.quantityOfGive + " + "
                binding?.tvBonus?.setText(getString(CommonR.string.pay_bonus, grade.quantityOfRewards))
            } else {
                binding?.tvTotalLabel?.text = getString(CommonR.string.pay_total_gold_coins)
                binding?.tvBonus?.hide()
            }
        } ?: run {
            binding?.tvTotalQuantity?.text = "0"
            binding?.tvTotalLabel?.text = getString(CommonR.string.pay_total_gold_coins)
            binding?.tvBonus?.hide()
        }
        val boldTypeface = ResourcesCompat.getFont(this, CommonR.font.font_sans_700)
        // The pay button text is only rebuilt when the bold font loads. create() writes the
        // spanned text into btnPay, with the amount in bold 18sp brand yellow and the currency
        // falling back to "USD".
        if (boldTypeface != null) {
            SpanUtils.with(binding?.btnPay)
                .append(getString(CommonR.string.pay_top_up))
                .append(" ")
                .append(selectedGrade?.totalAmount ?: "0")
                .setTypeface(boldTypeface)
                .setFontSize(18, true)
                .setForegroundColor(ColorUtils.getColor(CommonR.color.color_brand_yellow))
                .append(" ${selectedGrade?.currencyUnit ?: "USD"}")
                .create()
        }
    }

    private fun loadGradeList() {
        // Uses whatever region is current, so callers set viewModel.region first.
        viewModel.queryLbGradeList(viewModel.region)
    }

    private fun hideContentViews() {
        // Makes the channel label, the channel row and the country picker visible.
        binding?.tvPayMethod?.show()
        binding?.rvRechargeMethod?.show()
        binding?.llCountryCode?.show()
    }
}
