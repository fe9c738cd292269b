/*
 * Lets the user pick a server area, an Android version and a price plan for the device type passed
 * in the "deviceType" argument, and then buy it. Area names come from the device type's areas.
 * Choosing an area refills the version list from that area's types. Each area or version change
 * re-resolves the card type, which drives the price request to the view model, the attribute panel
 * and the sold-out state of the buy button. The three selected indices are shared state that the
 * adapters read while binding rows, so every change is followed by a full list redraw. Buying
 * opens a payment dialog, creates an order, queries its result and shows a success, low-balance or
 * error dialog.
 */
package com.ld.module_phone.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.DeviceType
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.common.utils.AppLog
import com.ld.common.utils.CardIconHelper
import com.ld.common.utils.FragmentUtils
import com.ld.common.utils.ResourceUtils
import com.ld.module_phone.api.YunPhonePriceBean
import com.ld.module_phone.dialog.PayPhoneDialog
import com.ld.module_phone.viewmodel.BuyPhoneViewModel
import com.ld.phone.R
import com.ld.phone.databinding.FragmentBuyPhoneDeviceBinding
import com.ld.sdk_api.LdCloudSdkApi
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.kang.engine.gone
import me.kang.engine.invisible
import me.kang.engine.visible
import service.DeviceAttrService
import service.RegionService
import service.ServiceLocator

/**
 * Suppressed because each selection change redraws the whole list with notifyDataSetChanged, so
 * every row re-reads the selected index.
 */
@SuppressLint("NotifyDataSetChanged")
class BuyPhoneDeviceFragment :
    ViewBindingFragment<BuyPhoneViewModel, FragmentBuyPhoneDeviceBinding>(
        FragmentBuyPhoneDeviceBinding::inflate
    ) {
    /**
     * Read from the fragment arguments in initView. If it is null, the area and version lists stay
     * empty and no card type is found.
     */
    private var deviceType: DeviceType? = null
    /**
     * Distinct area names, kept in order of first appearance. A position in this list is the
     * server index used by every lookup below.
     */
    private var areaNames: List<String>? = null
    /**
     * These are indices into areaNames, androidVersionAdapter.data and the price list. The
     * adapters compare them with bindingAdapterPosition to style the chosen row.
     */
    private var selectedServerIndex = 0
    private var selectedVersionIndex = 0
    private var selectedPriceIndex = 0
    private val logTag = "Buy-Phone"

    /**
     * Takes the first area whose name equals the selected server, then the first of its types
     * whose os equals the selected version, and returns that type's cardType. It returns null when
     * any step finds no match, and callers treat null as "nothing to price".
     */
    private fun getCurrentCardType(): Int? {
        val serverName = areaNames?.get(selectedServerIndex)
        val osType = androidVersionAdapter.data.getOrNull(selectedVersionIndex)
        val cardType = deviceType?.areas
            ?.firstOrNull { it.area == serverName }
            ?.types
            ?.firstOrNull { it.os == osType }
            ?.cardType
        AppLog.log(logTag, "getCurrentCardType: $cardType")
        return cardType
    }

    // 服务器适配器
    inner class ServerAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_phone_server) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val tvServer = holder.getView<RTextView>(R.id.tvServer)
            tvServer.text = CardIconHelper.getAreaName(context, item)

            // 设置选中状态
            if (selectedServerIndex == holder.bindingAdapterPosition) {
                tvServer.helper.setBackgroundColorNormal(Color.parseColor("#0F5131E8"))
                tvServer.helper.setBorderColorNormal(Color.parseColor("#5131E8"))
            } else {
                tvServer.helper.setBackgroundColorNormal(Color.parseColor("#f2f2f2"))
                tvServer.helper.setBorderColorNormal(Color.parseColor("#f2f2f2"))
            }

            // The IP is cached per area in viewModel.ipMap. A missing or blank entry is a miss, so
            // the first regionPhoneEip entry for this area is looked up and stored for later
            // binds.
            val cachedIp = viewModel.ipMap[item]
            val ip = if (cachedIp.isNullOrBlank()) {
                val regionPhoneEip = ServiceLocator.get(RegionService::class.java).getRegionParent()
                    ?.regionPhoneEip
                regionPhoneEip?.firstOrNull { (it.area == item) }?.ip
                    ?.also {
                        viewModel.ipMap[item] = it
                    }
            } else {
                viewModel.ipMap[item]
            }

            // ping
            val llServerPing = holder.getView<RLinearLayout>(R.id.llServerPing)
            // The tag records which area this row shows now. The ping coroutine checks it before
            // writing, because a recycled holder may have been rebound to another area meanwhile.
            llServerPing.tag = item
            // The badge stays hidden until a ping is known, and it is removed from layout entirely
            // when the area has no IP.
            invisible(llServerPing)
            if (!ip.isNullOrEmpty()) {
                var ping = viewModel.pingMap[ip]
                // A cached null, 0, -1 or 333 counts as "not measured". Because failed and capped
                // results are stored as 333, such areas are measured again on every bind.
                if (ping == null || ping == 0 || ping == 333 || ping == -1) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        var result = withContext(Dispatchers.IO) {
                            // The native ping call runs on the IO dispatcher, and the result is
                            // handled back on Main.
                            LdCloudSdkApi.instance().native_get_server_ping(ip, 1)
                        }
                        // Failures and slow replies collapse to one value: 412 becomes 333, -1
                        // becomes 333, and 87 stays 87.
                        if (result == -1 || result == 0 || result > 333) {
                            result = 333
                        }
                        AppLog.log(logTag, "area: $item, ip: $ip, ping: $result")
                        viewModel.pingMap[ip] = result
                        ping = result
                        if (llServerPing.tag == item) {
                            visible(llServerPing)
                            holder.setText(R.id.tvPing, "${ping}ms")
                            // Three bands pick the badge colour: above 300 (for example 333), 100
                            // to 300 inclusive (for example 150), and below 100 (for example 87).
                            llServerPing.helper.setBackgroundColorNormal(
                                when {
                                    (ping ?: 0) > 300 -> Color.parseColor("#FC6434")
                                    (ping ?: 0) in 100..300 -> Color.parseColor("#FC9434")
                                    else -> Color.parseColor("#23DA6C")
                                }
                            )
                        }
                    }
                } else {
                    // A usable cached ping is shown at once with the same colour bands, with no
                    // new measurement.
                    visible(llServerPing)
                    holder.setText(R.id.tvPing, "${ping}ms")
                    llServerPing.helper.setBackgroundColorNormal(
                        when {
                            (ping ?: 0) > 300 -> Color.parseColor("#FC6434")
                            (ping ?: 0) in 100..300 -> Color.parseColor("#FC9434")
                            else -> Color.parseColor("#23DA6C")
                        }
                    )
                }
            } else {
                gone(llServerPing)
            }
        }
    }

    private val serverAdapter = ServerAdapter()

    // 安卓版本适配器
    inner class AndroidVersionAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_phone_android_version) {
        // Shows one OS label and gives it the selected or unselected style by comparing its
        // position with selectedVersionIndex.
        override fun convert(holder: BaseViewHolder, item: String) {
            val tvAndroidVersion = holder.getView<RTextView>(R.id.tvAndroidVersion)
            tvAndroidVersion.text = item

            if (selectedVersionIndex == holder.bindingAdapterPosition) {
                tvAndroidVersion.helper.setBackgroundColorNormal(Color.parseColor("#0F5131E8"))
                tvAndroidVersion.helper.setBorderColorNormal(Color.parseColor("#5131E8"))
            } else {
                tvAndroidVersion.helper.setBackgroundColorNormal(Color.parseColor("#f2f2f2"))
                tvAndroidVersion.helper.setBorderColorNormal(Color.parseColor("#f2f2f2"))
            }
        }
    }

    private val androidVersionAdapter = AndroidVersionAdapter()

    // 价格适配器
    inner class PriceAdapter :
        BaseQuickAdapter<YunPhonePriceBean, BaseViewHolder>(R.layout.item_phone_price) {
        override fun convert(
            holder: BaseViewHolder,
            item: YunPhonePriceBean
        ) {
            // 设置角标
            holder.setGone(
                R.id.tvCorner,
                item.cornerMarker.isNullOrBlank()
            )

            val view = holder.getView<TextView>(R.id.tvCorner)
            // 选中模式下的样式设置
            if (holder.bindingAdapterPosition == selectedPriceIndex) {
                view.isSelected = true
                view.setTextColor(Color.WHITE)
            } else {
                view.isSelected = false
                view.setTextColor(
                    Color.parseColor("#FC6434")
                )
            }

            // 文本
            val tvDescription = holder.getView<TextView>(R.id.tvDescription)
            // OR-ing in the strike-through flag keeps the other paint flags. The struck original
            // price shows only when it is higher than the current price.
            tvDescription.paint.flags = tvDescription.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tvDescription.visibility =
                if (item.originalPrice > item.price) View.VISIBLE else View.GONE
            holder.setText(R.id.tvCorner, item.cornerMarker)

            // Amounts are divided by 100 as Float, so an originalPrice of 1299 shows as
            // "US$12.99".
            holder.setText(
                R.id.tvDescription,
                "US$" + item.originalPrice / 100f
            )
            holder.setText(R.id.tvPriceName, "${item.name} ")
            // A price of 1000 shows as "10.0 " because of Float formatting.
            holder.setText(R.id.tvPrice, "${item.price / 100f} ")

            // 价格容器背景, 选中模式下的样式设置
            val clPrice = holder.getView<RConstraintLayout>(R.id.clPrice)
            // The plan container uses the same selected and unselected styling as the server and
            // version chips.
            if (holder.bindingAdapterPosition == selectedPriceIndex) {
                clPrice.helper.setBackgroundColorNormal(Color.parseColor("#0F5131E8"))
                clPrice.helper.setBorderColorNormal(Color.parseColor("#5131E8"))
            } else {
                clPrice.helper.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
                clPrice.helper.setBorderColorNormal(Color.parseColor("#F2F2F2"))
            }
        }
    }

    private val priceAdapter = PriceAdapter()

    /**
     * Lists the distinct os values of the first area that matches the selected server, in the
     * order of its types. selectedVersionIndex is not changed here, so callers set it before or
     * after.
     */
    private fun updateAndroidVersions() {
        val versions = deviceType?.areas?.firstOrNull {
            it.area == areaNames?.get(selectedServerIndex)
        }?.types?.map { it.os }?.distinct()
        androidVersionAdapter.setList(versions)
        androidVersionAdapter.notifyDataSetChanged()
    }

    /**
     * Shows core, RAM and ROM for the device attributes whose cardType matches the current one,
     * and empties the texts when there is no match. ram_v controls three views together: only the
     * exact string "0" hides them, while a null ram_v leaves them visible.
     */
    private fun updateAttrViews() {
        val deviceAttrList = ServiceLocator.get(
            DeviceAttrService::class.java
        ).getDeviceAttrs()
        val cardType = getCurrentCardType()
        // 没有匹配的卡类型时清空属性栏
        val attr = deviceAttrList?.firstOrNull { it.cardType == cardType }
        binding.tvCore.text = attr?.attrs?.core
        binding.tvRam.text = attr?.attrs?.ram_m
        binding.tvRamPlus.visibility =
            if (attr?.attrs?.ram_v.equals("0")) View.GONE else View.VISIBLE
        binding.tvRamExtra.visibility =
            if (attr?.attrs?.ram_v.equals("0")) View.GONE else View.VISIBLE
        binding.tvRamExtra.text = attr?.attrs?.ram_v
        binding.tvRom.text = attr?.attrs?.rom
        binding.ivUpgrade.visibility =
            if (attr?.attrs?.ram_v.equals("0")) View.GONE else View.VISIBLE
    }

    /**
     * Remembers the last version index chosen for each server index, so that switching back to a
     * server restores its version. It is written on version clicks and read on server clicks.
     */
    private val serverVersionMap = SparseArray<Int>()
    /**
     * Requests nothing when no card type resolves. Results arrive later through priceListLiveData
     * and its observer.
     */
    private fun loadPriceList() {
        val cardType = getCurrentCardType() ?: return
        val server = areaNames?.get(selectedServerIndex)

        AppLog.log(logTag, "server: $server, cardType: $cardType")

        viewModel.loadPriceList(cardType, server)
    }

    /**
     * The button is disabled and labelled as restocking when either the selected area or the
     * selected type has sellout equal to 1. For example, area 0 with type 1 is sold out, while
     * area 0 with type 0 is buyable.
     */
    private fun updateBuyButton() {
        val os = androidVersionAdapter.data.getOrNull(selectedVersionIndex)
        val serverName = areaNames?.get(selectedServerIndex)
        val areaData = deviceType?.areas?.firstOrNull { area ->
            area.area == serverName
        }
        val typeData = areaData?.types?.firstOrNull { area ->
            area.os == os
        }

        if (areaData?.sellout == 1 || typeData?.sellout == 1) {
            AppLog.log(
                logTag,
                "当前套餐售罄，地区:$serverName, 安卓版本:$os,vip类型:${deviceType?.name}"
            )

            // 售罄
            binding.tvBuy.helper.setBackgroundColorNormal(
                Color.parseColor("#D6D6D6")
            )
            binding.tvBuy.isClickable = false
            binding.tvBuy.text = getString(com.ld.common.R.string.phone_device_restocking)
        } else {
            binding.tvBuy.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
            binding.tvBuy.isClickable = true
            binding.tvBuy.text = context?.getString(com.ld.common.R.string.pay_buy)
        }
    }

    /**
     * Reads the argument, builds the area list, and wires both selectors. It then runs one refresh
     * pass with all indices at 0 before attaching the buy and support-games handlers.
     */
    override fun initView(savedInstanceState: Bundle?) {
        deviceType = FragmentUtils.getArgument(this, "deviceType", DeviceType::class.java)

        areaNames = deviceType?.areas?.map { it.area }?.distinct()

        // 设置VIP标签
        binding.tvVipType.text =
            viewModel.getVipLabel(context, deviceType?.name)

        // 初始化RecyclerView-服务器
        binding.rvServer.layoutManager = GridLayoutManager(context, 3)
        binding.rvServer.adapter = serverAdapter
        serverAdapter.setList(areaNames)
        // On a server click, the order is: store the index, restyle the chips, restore that
        // server's saved version, then rebuild the versions. Price, attributes and button are
        // refreshed only after that, because they all read the restored version index.
        serverAdapter.setOnItemClickListener { adapter, view, position ->
            selectedServerIndex = position
            adapter.notifyDataSetChanged()

            // Falls back to the first version when this server has no saved choice.
            selectedVersionIndex = serverVersionMap[selectedServerIndex] ?: 0

            // 更新安卓版本列表
            updateAndroidVersions()
            // 加载价格数据
            loadPriceList()
            //更新属性栏
            updateAttrViews()

            updateBuyButton()
        }

        // 初始化RecyclerView-Android版本
        binding.rvAndroidVersion.layoutManager = GridLayoutManager(context, 3)
        binding.rvAndroidVersion.adapter = androidVersionAdapter
        // A version click changes only the OS, so the version list itself is not rebuilt. The
        // choice is saved for the current server after the refresh.
        androidVersionAdapter.setOnItemClickListener { adapter, view, position ->
            selectedVersionIndex = position
            adapter.notifyDataSetChanged()
            loadPriceList()
            updateAttrViews()
            updateBuyButton()
            serverVersionMap.put(selectedServerIndex, selectedVersionIndex)
        }

        // Initial refresh for the first server and first version, matching the starting index
        // values.
        updateAndroidVersions()
        loadPriceList()
        updateBuyButton()
        updateAttrViews()

        // Opens an in-app web page, with the device type name passed as a query parameter.
        binding.tvSupportGames.setOnClickListener {
            ActivityARouterHelper.launchWeb(
                "Support Games",
                "https://www.telribex.example/support/device-notes?tab=${deviceType?.name}"
            )
        }

        // 购买
        binding.tvBuy.setOnClickListener {
            // The plan is looked up by selectedPriceIndex in the latest emitted list. Before any
            // list arrives, bean is null, so the dialog receives the text "null" and zero amounts.
            val bean =
                viewModel.priceListLiveData.value?.getOrNull(selectedPriceIndex)
            AppLog.log(logTag, "priceId : ${bean?.id}, area : ${areaNames?.get(selectedServerIndex)}")
            FragmentUtils.findFragmentManager(this)
                ?.let { manager ->
                    PayPhoneDialog.show(
                        manager,
                        bean?.name.toString(),
                        deviceType?.name.toString(),
                        CardIconHelper.getCardIcon(deviceType?.name),
                        bean?.originalPrice ?: 0,
                        (bean?.originalPrice ?: 0) - (bean?.price ?: 0),
                        bean?.price ?: 0,
                        androidVersionAdapter.data[selectedVersionIndex],
                        serverAdapter.getItem(selectedServerIndex)
                    ) { payType ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            // The loading indicator covers both the order creation and the result
                            // query.
                            showLoading()

                            val orderResult = viewModel.createPhoneOrder(
                                bean?.id.toString(),
                                payType,
                                areaNames?.get(selectedServerIndex).toString()
                            )
                            // The labelled run block lets every early return@pay leave only this
                            // block, so hideLoading below still runs on each path.
                            run<Unit> pay@{
                            if (orderResult?.isSuccess() == true) {
                                // An order without an id ends the flow with no dialog.
                                val phoneOrderId = orderResult.data?.id ?: return@pay
                                val payResult = viewModel.queryOrderResult(phoneOrderId)
                                // On a successful payment, other screens are told to refresh the
                                // device list, and a success dialog is shown. Its first action
                                // opens the main screen on the "PHONE" page.
                                if (payResult?.isSuccess() == true) {
                                    // 通知刷新云机列表
                                    LiveEventBus.get("EVENT_REFRESH_PHONE_LIST")
                                        .post(Any())

                                    val manager = FragmentUtils.findFragmentManager(this@BuyPhoneDeviceFragment)
                                        ?: return@pay
                                    CommonDialog3.show(
                                        manager,
                                        getString(com.ld.common.R.string.pay_success),
                                        getString(com.ld.common.R.string.phone_device_pay_success),
                                        com.ld.common.R.drawable.ic_pay_success,
                                        getString(com.ld.common.R.string.phone_device_replace_return),
                                        getString(com.ld.common.R.string.phone_device_continue_buy),
                                        {
                                            ActivityARouterHelper.launcherMain("PHONE")
                                        }
                                    )
                                } else {
                                    // A result code of -1 shows the low-balance dialog. Any other
                                    // failure shows the server message instead. In both cases the
                                    // positive button opens the payment screen.
                                    val noMoney = payResult?.code == -1
                                    if (noMoney) {
                                        val manager = FragmentUtils.findFragmentManager(this@BuyPhoneDeviceFragment)
                                            ?: return@pay
                                        CommonDialog2.show(
                                            manager,
                                            ResourceUtils.getString(com.ld.common.R.string.wallet_no_money_title),
                                            ResourceUtils.getString(com.ld.common.R.string.wallet_no_money_content),
                                            ResourceUtils.getString(com.ld.common.R.string.to_pay),
                                            ResourceUtils.getString(com.ld.common.R.string.game_page_cancel),
                                            positiveCallback = {
                                                ActivityARouterHelper.launcherPayActivity()
                                            },
                                        )
                                    } else {
                                        val manager = FragmentUtils.findFragmentManager(this@BuyPhoneDeviceFragment)
                                            ?: return@pay
                                        CommonDialog2.show(
                                            manager,
                                            ResourceUtils.getString(com.ld.common.R.string.wallet_no_money_title),
                                            payResult?.msg?.toString().orEmpty(),
                                            ResourceUtils.getString(com.ld.common.R.string.common_confirm),
                                            ResourceUtils.getString(com.ld.common.R.string.game_page_cancel),
                                            positiveCallback = {
                                                ActivityARouterHelper.launcherPayActivity()
                                            },
                                        )
                                    }
                                }
                            } else {
                                // Order creation failed or returned nothing, so the server message
                                // is shown with plain confirm and cancel buttons.
                                val manager = FragmentUtils.findFragmentManager(this@BuyPhoneDeviceFragment)
                                    ?: return@pay
                                CommonDialog2.show(
                                    manager,
                                    getString(com.ld.common.R.string.tip),
                                    orderResult?.msg?.toString().orEmpty(),
                                    getString(com.ld.common.R.string.common_confirm),
                                    getString(com.ld.common.R.string.game_page_cancel)
                                )
                            }
                            }
                            // Reached after every branch of the run block, including early exits.
                            hideLoading()
                        }
                    }
                }
        }
        // setOnClickListener makes the button clickable, so the sold-out state is applied again.
        updateBuyButton()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each new price list replaces the adapter data. selectedPriceIndex is kept while it is
        // still within the new list, otherwise it goes back to the first entry.
        viewModel.priceListLiveData.observe(this) {
            if (selectedPriceIndex >= (it?.size ?: 0)) selectedPriceIndex = 0
            // The layout manager, adapter and click listener are set again on each emission. A
            // plan click only restyles rows; it triggers no price, attribute or button update.
            binding.rvPrice.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvPrice.adapter = priceAdapter
            priceAdapter.setList(it)
            priceAdapter.setOnItemClickListener { adapter, view, position ->
                selectedPriceIndex = position
                adapter.notifyDataSetChanged()
            }
        }
    }
}
