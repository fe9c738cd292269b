/*
 * Lets the user pick a server area, an Android version and a priced plan from a PhonePriceInfo
 * passed in the fragment arguments, then buys the chosen plan. Three inner adapters list the
 * areas, the versions of the selected area and the plans of the selected area-version pair. Each
 * adapter reads the fragment's selected-index fields in convert to mark its selected row, so every
 * selection change is followed by notifyDataSetChanged. The update methods all derive their data
 * through getCurrentPriceDetail, and updateVersionList must run before the others because that
 * lookup reads the version adapter's current list. Buying opens PayPhoneDialog, whose quantity
 * callback creates an order, reads its payment result, shows the outcome and records a purchase
 * event.
 */
package com.ld.phone.fragment

import appconfig.AppConfig
import service.CoinWallet
import service.LoginLauncher
import service.ServiceLocator
import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.dalmeren.ErrorCode
import com.ld.common.dalmeren.ErrorCodeToMessage
import com.ld.common.dalmeren.bean.PhonePriceInfo
import com.ld.common.dalmeren.bean.PriceDetailInfo
import com.ld.common.dalmeren.bean.PriceInfo
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.getSerializableArgumentCompat
import com.ld.common.ext.safeChildFragmentManager
import com.ld.common.ext.showCommonTipsInFragment
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.common.ui.widget.GridSpacingItemDecoration
import com.ld.common.utils.AmountFormatUtils
import com.ld.common.utils.AreaNameProvider
import com.ld.common.utils.LogUtils
import com.ld.common.utils.NetworkPinger
import com.ld.common.utils.ResourceUtils
import com.ld.phone.databinding.FragmentBuyPhoneDeviceBinding
import com.ld.phone.dialog.PayPhoneDialog
import com.ld.phone.viewmodel.BuyPhoneViewModel
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.kang.engine.hide
import me.kang.engine.makeInvisible
import me.kang.engine.show

@SuppressLint("NotifyDataSetChanged")
class BuyPhoneDeviceV2Fragment : ViewBindingFragment<BuyPhoneViewModel, FragmentBuyPhoneDeviceBinding>(
    FragmentBuyPhoneDeviceBinding::inflate
) {

    /**
     * Log tag for the debug output of the price lookup and the ping results.
     */
    private val TAG = "Buy-Phone"

    /**
     * Read once in initView from the "phonePriceInfo" argument and never replaced; it is the only
     * source for areas, versions, device specs and plans.
     */
    private var priceInfo: PhonePriceInfo? = null
    /**
     * Non-null area names in the order of priceInfo.list; positions in this list are the server
     * indices used by selectedServerIndex and as keys in priceSelections.
     */
    private var areaList: List<String>? = null
    // 服务器
    private var selectedServerIndex = 0
    private val serverAdapter: ServerAdapter = ServerAdapter()
    // android版本
    private var selectedAndroidVersionIndex = 0
    private val androidVersionAdapter: AndroidVersionAdapter = AndroidVersionAdapter()
    // 价格
    private var selectedPriceIndex = 0
    /**
     * Not reset when the area or version changes, so the same position is reused in the new plan
     * list; readers that use getOrNull get null when that list is shorter.
     */
    private val priceAdapter: PriceAdapter = PriceAdapter()
    // 记录其它区域的Android版本索引
    private var priceSelections: SparseArray<Int>? = SparseArray()


    /**
     * Takes the area by the selected server index and the version string from the version
     * adapter's current data, then returns the first area group and first version entry that match
     * those strings. If the version index is past the list or nothing matches, it returns null.
     * Example: areaList [A, B], server index 1, versions ["10", "12"], version index 1 gives the
     * "12" entry of area B.
     */
    fun getCurrentPriceDetail(): PriceDetailInfo? {
        val area = areaList?.get(selectedServerIndex)
        val version = androidVersionAdapter.data.getOrNull(selectedAndroidVersionIndex)
        val priceDetailInfo = priceInfo?.list?.firstOrNull { it.area == area }?.list?.firstOrNull { it.version == version }
        LogUtils.debug(TAG, "getCurrentPriceDetail: $priceDetailInfo")
        return priceDetailInfo
    }


    /**
     * Versions come from the selected area's entries with nulls dropped; since
     * getCurrentPriceDetail matches by string rather than position, the dropped entries don't
     * shift the lookup.
     */
    fun updateVersionList() {
        val area = areaList?.get(selectedServerIndex)
        val versions = priceInfo?.list?.firstOrNull { it.area == area }?.list?.map {
            it.version
        }?.filterNotNull()

        androidVersionAdapter.setList(versions)
        androidVersionAdapter.notifyDataSetChanged()
    }

    /**
     * Plans come straight from the current area-version entry, and the selected plan index is left
     * unchanged.
     */
    fun updatePriceList() {
        priceAdapter.setList(getCurrentPriceDetail()?.price)
    }

    /**
     * Depends only on area and version, which is why the plan click listener does not call it.
     */
    private fun updateDeviceInfo() {
        val current = getCurrentPriceDetail()
        val device = current?.device
        binding.tvCore.text = device?.core // 核心数
        binding.tvRam.text = device?.ram // RAM
        // The plus sign, extra-RAM label and upgrade icon show whenever ramExtra is anything other
        // than exactly "0", including when it is null.
        binding.tvRamPlus.isVisible = !device?.ramExtra.equals("0")
        binding.tvRamExtra.isVisible = !device?.ramExtra.equals("0")
        binding.tvRamExtra.text = device?.ramExtra
        binding.tvRom.text = device?.rom // ROM
        binding.ivUpgrade.isVisible = !device?.ramExtra.equals("0")
    }

    /**
     * A plan with stock 0 turns the button grey, disables it and shows the restocking label; a
     * null stock, or no plan at the selected index, takes the enabled branch.
     */
    fun updateBuyButton() {
        val priceItem = getCurrentPriceDetail()?.price?.getOrNull(selectedPriceIndex)
        if (priceItem?.stock == 0) {
            binding.tvBuy.helper.setBackgroundColorNormal(resources.getColor(R.color.color_btn_black_1_30))
            binding.tvBuy.isEnabled = false
            binding.tvBuy.text = ResourceUtils.getStringRes(R.string.phone_device_restocking)
        } else {
            binding.tvBuy.helper.setBackgroundColorNormal(resources.getColor(R.color.color_btn_black_1))
            binding.tvBuy.isEnabled = true
            binding.tvBuy.text = ResourceUtils.getStringRes(R.string.common_buy_text)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        priceInfo = getSerializableArgumentCompat("phonePriceInfo", PhonePriceInfo::class.java)
        areaList = (priceInfo?.list?.map { it.area }?.filterNotNull())

        binding.tvDeviceType.text = viewModel.getOnelineText(context, priceInfo?.groupTag)


        // 服务器
        binding.rvServer.layoutManager = GridLayoutManager(this.context, 3)
        binding.rvServer.addItemDecoration(
            GridSpacingItemDecoration(3, dpToPxInt(12), dpToPxInt(8), false)
        )
        binding.rvServer.adapter = serverAdapter
        serverAdapter.setList(areaList)
        serverAdapter.setOnItemClickListener { adapter, view, position ->
            selectedServerIndex = position
            adapter.notifyDataSetChanged()

            // 恢复记录的Android版本索引
            selectedAndroidVersionIndex = priceSelections?.get(selectedServerIndex) ?: 0

            // The version list is rebuilt first because the three calls after it look up the
            // current entry through that list.
            updateVersionList()
            updatePriceList()
            updateDeviceInfo()
            updateBuyButton()

            val area = areaList?.get(selectedServerIndex) ?: ""
            viewModel.trackSelect("server_region", area, area, false)
        }

        // android版本
        binding.rvAndroidVersion.layoutManager = GridLayoutManager(this.context, 3)
        binding.rvAndroidVersion.addItemDecoration(
            GridSpacingItemDecoration(3, dpToPxInt(12), dpToPxInt(8), false)
        )
        binding.rvAndroidVersion.adapter = androidVersionAdapter
        androidVersionAdapter.setOnItemClickListener { adapter, view, position ->
            selectedAndroidVersionIndex = position
            adapter.notifyDataSetChanged()
            updatePriceList()
            updateDeviceInfo()
            updateBuyButton()

            // 记录其它区域的Android版本索引
            priceSelections?.put(selectedServerIndex, selectedAndroidVersionIndex)

            // The version string is sent as both the id and the name of the tracked choice.
            viewModel.trackSelect("system", androidVersionAdapter.data[position], androidVersionAdapter.data[position], false)
        }

        // 价格
        binding.rvPrice.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        binding.rvPrice.adapter = priceAdapter
        priceAdapter.setOnItemClickListener { adapter, _, position ->
            selectedPriceIndex = position
            // Only the button depends on the chosen plan; device specs depend on area and version.
            adapter.notifyDataSetChanged()
            updateBuyButton()
            viewModel.trackSelect("plan_duration", priceAdapter.data[position].id.toString(), priceAdapter.data[position].name ?: "", false)
        }

        // Same order as in the server click handler, with versions first so the later lookups see
        // the initial area's version list.
        updateVersionList()
        updatePriceList()
        updateBuyButton()
        updateDeviceInfo()

        binding.tvBuy.setOnClickListener {
            // The plan is resolved again at click time from the current selections; if there is no
            // plan at the selected index, no dialog opens.
            val priceItem = getCurrentPriceDetail()?.price?.getOrNull(selectedPriceIndex)
            priceItem?.let { sku ->
                val name = PriceInfo.getConfigInfo(sku.config)?.name ?: sku.name ?: ""
                val deviceType = priceInfo?.groupTag ?: ""
                val productId = sku.id?.toString() ?: ""
                val unitPrice = sku.originalPrice ?: 0
                // The discount is the original price minus the sale price per unit, with a missing
                // price counted as 0; for example, original 1000 and price 800 give 200.
                val discountPrice = unitPrice - (sku.price ?: 0)
                val actualPrice = sku.price ?: 0
                val androidVersion = androidVersionAdapter.data[selectedAndroidVersionIndex]
                val area = serverAdapter.getItem(selectedServerIndex)

                this.safeChildFragmentManager()?.let { fragmentManager ->
                    PayPhoneDialog.show(
                        fragmentManager,
                        name,
                        deviceType,
                        sku.icon ?: "",
                        unitPrice,
                        discountPrice,
                        actualPrice,
                        androidVersion,
                        area,
                        0,
                        false,
                        sku.stock ?: 0,
                        false
                    ) {
                        // The dialog callback passes the chosen quantity as it; the work runs in
                        // the view lifecycle scope, so it is cancelled if the view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            showLoadingDialog()
                            // Per-unit amounts are scaled by the quantity; for example, quantity 3
                            // with 1000, 200 and 800 gives 3000, 600 and 2400.
                            val total = unitPrice * it
                            val discount = discountPrice * it
                            val finalPrice = actualPrice * it
                            // errcode stays "0" unless the success branch sets it, and errmsg is
                            // filled only by the failure branches; both are sent to trackPurchase.
                            var errcode = "0"
                            var errmsg = ""

                            // 创建订单
                            val result = viewModel.createOrder(priceItem?.id ?: 0, it, areaList?.get(selectedServerIndex).toString())
                            // The labeled block lets return@pay leave early while still reaching
                            // dismissLoadingDialog and trackPurchase. A null order id exits here
                            // with errcode "0" and an empty errmsg.
                            run<Unit> pay@{
                            if (result != null && result.isSuccess()) {
                                val orderInfo = result.data

                                // 支付订单
                                val payRes = viewModel.getOrderInfo(orderInfo?.id ?: return@pay)
                                if (payRes != null && payRes.isSuccess()) {
                                    // 支付成功提示
                                    LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(Any())
                                    ServiceLocator.getService(CoinWallet::class.java).queryLbCoin()

                                    // If no fragment manager is available, the purchase is still
                                    // tracked as a success with errcode "1", but no dialog is
                                    // shown.
                                    val fm = this@BuyPhoneDeviceV2Fragment.safeChildFragmentManager() ?: run { errcode = "1"; return@pay }
                                    CommonDialog3.show(
                                        fragmentManager = fm,
                                        title = ResourceUtils.getStringRes(R.string.phone_pay_success_title),
                                        content = ResourceUtils.getStringRes(R.string.phone_order_payment_succeed),
                                        resourceId = R.drawable.ic_cancel_successfully,
                                        positiveButton = ResourceUtils.getStringRes(R.string.phone_back_title_text),
                                        negativeButton = ResourceUtils.getStringRes(R.string.phone_device_continue_buy),
                                        positiveAction = {
                                            requireActivity().finish()
                                        }
                                    )
                                    // "1" marks a successful payment in the purchase event.
                                    errcode = "1"
                                } else if (payRes != null && payRes.code == ErrorCode.INSUFFICIENT_BALANCE.errorCode) {
                                    // 余额不足
                                    showCommonTipsInFragment(
                                        title = ResourceUtils.getStringRes(R.string.phone_wallet_no_money_title),
                                        message = ResourceUtils.getStringRes(R.string.phone_wallet_no_money_content),
                                        rightText = ResourceUtils.getStringRes(R.string.phone_to_charge),
                                        leftText = ResourceUtils.getStringRes(R.string.common_cancel),
                                        rightCallback = {
                                            ServiceLocator.getService(LoginLauncher::class.java).launch(this@BuyPhoneDeviceV2Fragment)
                                        },
                                        leftButtonVisible = false
                                    )
                                    // The tracked message is the same text as the dialog shown for
                                    // an insufficient balance.
                                    errmsg = ResourceUtils.getStringRes(R.string.phone_wallet_no_money_content)
                                } else {
                                    // 其它错误
                                    errmsg = payRes?.msg.toString()
                                    // For any other payment failure, including a null response,
                                    // the dialog text comes from ErrorCodeToMessage with the
                                    // response code and message, and its confirm button calls
                                    // LoginLauncher.launch.
                                    showCommonTipsInFragment(
                                        title = ResourceUtils.getStringRes(R.string.common_tips),
                                        message = ErrorCodeToMessage.getErrorMessage(payRes?.code, payRes?.msg),
                                        rightText = ResourceUtils.getStringRes(R.string.common_confirm),
                                        leftText = ResourceUtils.getStringRes(R.string.common_cancel),
                                        rightCallback = {
                                            ServiceLocator.getService(LoginLauncher::class.java).launch(this@BuyPhoneDeviceV2Fragment)
                                        })
                                }
                            } else {
                                // For a failed or null order creation, the message is derived from
                                // the create result, and the dialog has no callback.
                                errmsg = ErrorCodeToMessage.getErrorMessage(result?.code, result?.msg)
                                showCommonTipsInFragment(
                                    title = ResourceUtils.getStringRes(R.string.common_tips),
                                    message = errmsg,
                                    rightText = ResourceUtils.getStringRes(R.string.common_confirm),
                                    leftText = ResourceUtils.getStringRes(R.string.common_cancel))
                            }
                            }

                            // Reached on every path out of the labeled block, including the early
                            // returns.
                            dismissLoadingDialog()

                            // The area is passed twice, and the unit price, quantity and scaled
                            // totals are all sent as strings.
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
                                errcode,
                                errmsg
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Highlights the row whose adapter position equals selectedAndroidVersionIndex; this only
     * refreshes when the click handlers call notifyDataSetChanged.
     */
    inner class AndroidVersionAdapter : BaseQuickAdapter<String, BaseViewHolder>(com.ld.phone.R.layout.item_phone_android_version) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val android = holder.getView<RTextView>(com.ld.phone.R.id.tvAndroidVersion)
            android.text = item
            android.isSelected = (selectedAndroidVersionIndex == holder.bindingAdapterPosition)
        }
    }

    /**
     * Shows the short area name, the selection state and a latency badge for each area. The IP
     * comes from the view model's cache or, failing that, from the AppConfig region list.
     */
    inner class ServerAdapter : BaseQuickAdapter<String, BaseViewHolder>(com.ld.phone.R.layout.item_phone_server) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val server = holder.getView<RTextView>(com.ld.phone.R.id.tvServer)

            server.text = AreaNameProvider.getServerSimpleName(context, item)

            server.isSelected = (selectedServerIndex == holder.bindingAdapterPosition)

            // 服务器延迟
            val ipFromCache = viewModel.ipCache[item]
            val ip = if (ipFromCache.isNullOrBlank()) {
                val ipFromApi = ServiceLocator.getService(AppConfig::class.java).getRegion()?.regionPhoneEip?.find { it.area == item }?.ip ?: ""
                // An empty string is cached when no region matches; because the cache check uses
                // isNullOrBlank, the IP is looked up again on the next bind.
                viewModel.ipCache[item] = ipFromApi
                ipFromApi
            } else {
                ipFromCache
            }

            val llServerPing = holder.getView<RLinearLayout>(com.ld.phone.R.id.llServerPing)
            // The tag records which area this recycled row currently shows, and the badge stays
            // invisible but keeps its space until a value is ready.
            llServerPing.tag = item
            llServerPing.makeInvisible()

            if (ip.isNotEmpty()) {
                val cachedPing = viewModel.pingCache[ip]
                // A ping is measured when nothing is cached for this IP, or when the cached value
                // is -1 or 0, so failed readings are retried on later binds.
                if (cachedPing == -1 || cachedPing == 0 || cachedPing == null) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        // The measurement runs on the IO dispatcher and resumes on Main; values
                        // above 999 are capped, so 1500 becomes 999.
                        val average = withContext(Dispatchers.IO) { NetworkPinger.averagePingLatency(ip, 3, 100).toInt() }
                        val result = if (average > 999) 999 else average
                        LogUtils.debug(TAG, "area: $item, ip: $ip, ping: $result")
                        // Results are cached by IP, so areas that share an IP share one reading.
                        viewModel.pingCache[ip] = result

                        // 必须要判断，因为网络请求不能取消，item会复用
                        if (llServerPing.tag == item) {
                            llServerPing.show()
                            val ping = holder.getView<View>(com.ld.phone.R.id.v_ping_dot)
                            // A result of -1 or 0 counts as no reading, so the dot is hidden and
                            // "--" is shown.
                            if (result == -1 || result == 0) {
                                ping.hide()
                                holder.setText(com.ld.phone.R.id.tvPing, "--")
                            } else {
                                ping.show()
                                holder.setText(com.ld.phone.R.id.tvPing, "${result}ms")
                            }
                            // Badge colour thresholds: above 300 is red, 100 to 300 is yellow, and
                            // anything lower is green. For example, 250 is yellow and 80 is green;
                            // a missing reading also gets green.
                            llServerPing.helper.setBackgroundColorNormal(
                                if (result > 300) {
                                    resources.getColor(R.color.color_auxiliary_red)
                                } else if (result in 100..300) {
                                    resources.getColor(R.color.color_auxiliary_yellow)
                                } else {
                                    resources.getColor(R.color.color_auxiliary_green)
                                }
                            )
                        }
                    }
                } else {
                    // This branch uses a cached positive value, so the badge shows at once without
                    // launching a ping.
                    llServerPing.show()
                    if (cachedPing == -1 || cachedPing == 0) {
                        holder.getView<View>(com.ld.phone.R.id.v_ping_dot).hide()
                        holder.setText(com.ld.phone.R.id.tvPing, " - ")
                    } else {
                        holder.getView<View>(com.ld.phone.R.id.v_ping_dot).show()
                        holder.setText(com.ld.phone.R.id.tvPing, "${cachedPing}ms")
                    }
                    llServerPing.helper.setBackgroundColorNormal(
                        if (cachedPing > 300) {
                            resources.getColor(R.color.color_auxiliary_red)
                        } else if (cachedPing in 100..300) {
                            resources.getColor(R.color.color_auxiliary_yellow)
                        } else {
                            resources.getColor(R.color.color_auxiliary_green)
                        }
                    )
                }
            } else {
                // Areas without an IP get no badge at all.
                llServerPing.hide()
            }
        }
    }


    /**
     * Shows one plan per row: corner marker, struck-through original price, name, sale price and
     * selection state.
     */
    inner class PriceAdapter : BaseQuickAdapter<PriceInfo, BaseViewHolder>(com.ld.phone.R.layout.item_phone_price) {
        override fun convert(holder: BaseViewHolder, item: PriceInfo) {
            // 标记
            holder.setGone(
                com.ld.phone.R.id.tvCorner,
                item.cornerMarker.isNullOrBlank() && PriceInfo.getConfigInfo(item.config)?.cornerMarker.isNullOrEmpty()
            )
            // Config values take precedence over the item's own marker; the corner is hidden only
            // when both markers are empty.
            holder.setText(com.ld.phone.R.id.tvCorner, PriceInfo.getConfigInfo(item.config)?.cornerMarker ?: item.cornerMarker ?: "")

            // 划线价
            holder.getView<TextView>(com.ld.phone.R.id.tv_discounts).apply {
                // OR-ing keeps the other paint flags and has no further effect when a recycled row
                // is bound again.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                // The original price is shown only when it exceeds the sale price; for example,
                // 1000 against 800 is shown, but 800 against 800 is not.
                isVisible = (item.originalPrice ?: 0) > (item.price ?: 0)
            }
            holder.setText(com.ld.phone.R.id.tv_discounts, AmountFormatUtils.formatAmount(item.originalPrice ?: 0))

            // 规格名字
            holder.setText(com.ld.phone.R.id.tvPriceName, PriceInfo.getConfigInfo(item.config)?.name ?: item.name)
            // 价格
            holder.setText(com.ld.phone.R.id.tvPrice, AmountFormatUtils.formatAmount(item.price ?: 0))

            // The selected plan row is marked by comparing its adapter position with
            // selectedPriceIndex.
            val view = holder.getView<RConstraintLayout>(com.ld.phone.R.id.clPrice)
            view.isSelected = (holder.bindingAdapterPosition == selectedPriceIndex)
        }
    }
}
