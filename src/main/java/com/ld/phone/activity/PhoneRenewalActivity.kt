/*
 * Renews the rental of one or more cloud phones handed in through the "data" intent extra. The
 * activity shows the last device's name or count, icon, OS version and area, then asks the view
 * model for prices keyed by that device's tag and area. Price results come back on the view
 * model's event flow, and PriceListCollector loads them into PriceAdapter. A tap on a row sets
 * selectedPosition, which both the row highlight and the pay button read. On confirmation the pay
 * dialog creates one renewal order for every device id, then pays it by order id.
 */
package com.ld.phone.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.PhoneDevice
import com.ld.common.dalmeren.ErrorCode
import com.ld.common.dalmeren.ErrorCodeToMessage
import com.ld.common.dalmeren.bean.PriceInfo
import com.ld.common.ext.getSerializableExtraCompat
import com.ld.common.ext.launchFlowActivity
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.showCommonTips
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.common.utils.AmountFormatUtils
import com.ld.common.utils.ResourceUtils
import com.ld.phone.R
import com.ld.phone.R.id
import com.ld.phone.databinding.ActivityPhoneRenewalBinding
import com.ld.phone.dialog.PayPhoneDialog
import com.ld.phone.model.PhoneRenewalResult
import com.ld.phone.model.PhoneRenewalViewModel
import com.ruffian.library.widget.RConstraintLayout
import service.CoinWallet
import service.LoginLauncher
import service.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * 云手机续租
 */
@SuppressLint("NotifyDataSetChanged")
class PhoneRenewalActivity :
    ViewBindingActivity<PhoneRenewalViewModel, ActivityPhoneRenewalBinding>(
        ActivityPhoneRenewalBinding::inflate
    ) {

    /**
     * Index into priceAdapter.data. It defaults to 0, so the first price row counts as selected
     * until the user taps another.
     */
    private var selectedPosition = 0
    /**
     * Always the last entry of devices, or null when the list is empty. The displayed details and
     * the price query come from it.
     */
    private var selectedDevice: PhoneDevice? = null
    /**
     * Replaced as a whole whenever the intent carries a "data" extra. When the extra is absent,
     * the current list is kept, which starts out empty.
     */
    var devices = arrayListOf<PhoneDevice>()
    private val priceAdapter = PriceAdapter()

    /**
     * Only GetPriceList events have any effect. PriceListCollector ignores every other
     * PhoneRenewalResult.
     */
    override fun initViewObservable() {
        launchFlowActivity {
            viewModel.events.collect(PriceListCollector(this@PhoneRenewalActivity))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.f.setOnClickListener {
            finish()
        }
        // The extra is read as a raw ArrayList and cast without checking, so its elements must
        // really be PhoneDevice instances.
        getSerializableExtraCompat(intent, "data", ArrayList::class.java)?.let {
            @Suppress("UNCHECKED_CAST")
            devices = it as ArrayList<PhoneDevice>
        }
        // With an empty list this is null, and refreshDeviceInfo then requests prices with a null
        // tag and area.
        selectedDevice = devices.lastOrNull()
        refreshDeviceInfo()
        binding.b.setOnClickListener {
            ActivityARouterHelper.launcherBuyPhone(1)
        }
        binding.k.setOnClickListener {
            // Until a price list has loaded, the click is ignored. Without this guard,
            // data[selectedPosition] would throw on an empty list.
            if (priceAdapter.data.size <= 0) return@setOnClickListener
            val priceInfo = priceAdapter.data[selectedPosition]
            // A name from the config lookup takes precedence over the price's own name. If both
            // are missing, the name is empty.
            val realName = PriceInfo.getConfigInfo(priceInfo.config)?.name
                ?: priceInfo.name.orEmpty()
            // The discount argument is originalPrice minus price: original 1000 and price 800 pass
            // 200. A null originalPrice passes 0 for both the original price and the discount. The
            // area shown is whatever refreshDeviceInfo last wrote into binding.n.
            PayPhoneDialog.show(
                supportFragmentManager,
                realName,
                devices.lastOrNull()?.deviceGroupTag.orEmpty(),
                devices.lastOrNull()?.icon.orEmpty(),
                priceInfo.originalPrice ?: 0,
                priceInfo.originalPrice?.minus(priceInfo.price ?: 0) ?: 0,
                priceInfo.price ?: 0,
                devices.lastOrNull()?.osVersion.toString(),
                binding.n.text.toString(),
                devices.size,
                true
            ) { _ ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // Collects every device's phoneId in list order, using 0 for a null id, so a
                    // single order covers the whole batch.
                    val ids = arrayListOf<Long>()
                    devices.forEach {
                        ids.add(it.phoneId ?: 0)
                    }
                    // Two-step flow: create the order first, then pay it using the id the server
                    // returned. A null order id is sent as 0.
                    val orderData =
                        viewModel.createRenewOrder(
                            ids = ids,
                            price = priceInfo.id ?: 0
                        )
                    if (orderData?.isSuccess() == true) {
                        val info = orderData.data
                        val payData = viewModel.renewOrder(info?.id ?: 0)
                        if (payData?.isSuccess() == true) {
                            // After payment succeeds, the phone list is told to refresh and the
                            // coin balance is queried again. The dialog's positive button then
                            // closes this screen.
                            LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(Any())
                            ServiceLocator.getService(CoinWallet::class.java).queryLbCoin()
                            CommonDialog3.show(
                                supportFragmentManager,
                                title = getString(com.ld.common.R.string.phone_pay_success_title),
                                content = getString(com.ld.common.R.string.phone_order_payment_succeed),
                                resourceId = com.ld.common.R.drawable.ic_cancel_successfully,
                                positiveButton = getString(com.ld.common.R.string.phone_back_title_text),
                                negativeButton = getString(com.ld.common.R.string.common_cancel),
                                positiveAction = {
                                    finish()
                                }
                            )
                            // Each branch returns here so that control does not fall through to
                            // the order-creation failure prompt further down.
                            return@launch
                        } else if (payData?.code == ErrorCode.INSUFFICIENT_BALANCE.errorCode) {
                            showCommonTips(
                                title = ResourceUtils.getStringRes(com.ld.common.R.string.common_tips),
                                message = this@PhoneRenewalActivity.getString(com.ld.common.R.string.phone_wallet_no_money_content),
                                leftText = ResourceUtils.getStringRes(com.ld.common.R.string.common_cancel),
                                rightText = ResourceUtils.getStringRes(com.ld.common.R.string.phone_to_charge),
                                rightCallback = {
                                    ServiceLocator.getService(LoginLauncher::class.java)
                                        .launch(this@PhoneRenewalActivity)
                                })
                            return@launch
                        } else {
                            showCommonTips(
                                title = ResourceUtils.getStringRes(com.ld.common.R.string.common_tips),
                                message = ErrorCodeToMessage.getErrorMessage(
                                    payData?.code, payData?.msg
                                ),
                                leftText = ResourceUtils.getStringRes(com.ld.common.R.string.common_cancel),
                                rightText = ResourceUtils.getStringRes(com.ld.common.R.string.common_confirm),
                                rightCallback = {
                                    ServiceLocator.getService(LoginLauncher::class.java)
                                        .launch(this@PhoneRenewalActivity)
                                })
                            return@launch
                        }
                    }
                    // Reached only when createRenewOrder returns null or a non-success result. The
                    // server msg is shown, or an empty message if msg is null.
                    showCommonTips(title = ResourceUtils.getStringRes(com.ld.common.R.string.common_tips),
                        message = orderData?.msg.orEmpty(),
                        leftText = ResourceUtils.getStringRes(com.ld.common.R.string.common_cancel),
                        rightText = ResourceUtils.getStringRes(com.ld.common.R.string.common_confirm),
                        rightCallback = {
                            ServiceLocator.getService(LoginLauncher::class.java)
                                .launch(this@PhoneRenewalActivity)
                        })
                }
            }
        }
        // With no item animator, the full rebind after each tap changes the highlight instantly,
        // without change animations.
        binding.j.itemAnimator = null
        binding.j.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.j.adapter = priceAdapter
        // Rebinding every row is what clears the old highlight as well as drawing the new one,
        // since convert compares each row with selectedPosition.
        priceAdapter.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            priceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Follows the same steps as initView, so a relaunch with new devices updates the screen and
     * requests prices again. If the extra is missing, the old list is kept and simply reloaded.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        getSerializableExtraCompat(intent, "data", ArrayList::class.java)?.let {
            @Suppress("UNCHECKED_CAST")
            devices = it as ArrayList<PhoneDevice>
        }
        selectedDevice = devices.lastOrNull()
        refreshDeviceInfo()
    }

    override fun initData() {
    }

    /**
     * A single device shows its own name. Several devices show a count string instead; for three
     * devices, phone_device_select_unit is formatted with "3".
     */
    fun refreshDeviceInfo() {
        val deviceName = if (devices.size == 1) {
            devices.lastOrNull()?.name
        } else {
            getString(
                com.ld.common.R.string.phone_device_select_unit,
                devices.size.toString()
            )
        }
        binding.m.text = deviceName
        binding.g.loadImageWithBuilder(selectedDevice?.icon)
        binding.l.text = selectedDevice?.osVersion.toString()
        // Locale.ROOT keeps the uppercase conversion independent of the user's locale, so the area
        // code comes out the same on every device.
        binding.n.text = selectedDevice?.deviceArea?.uppercase(
            Locale.ROOT
        ).toString()
        // The request is asynchronous. Prices appear only once the view model emits GetPriceList
        // on its events flow.
        viewModel.getPriceList(
            selectedDevice?.deviceTag,
            area = selectedDevice?.deviceArea
        )
    }

    /**
     * An inner class so that convert can read the activity's selectedPosition and resources.
     */
    inner class PriceAdapter :
        BaseQuickAdapter<PriceInfo, BaseViewHolder>(R.layout.item_phone_price) {

        override fun convert(holder: BaseViewHolder, item: PriceInfo) {
            // The corner label is hidden only when both the price's own marker is blank and the
            // config marker is null or empty. Its text prefers the config marker.
            holder.setGone(
                id.tvCorner,
                (item.cornerMarker.isNullOrBlank() && PriceInfo.getConfigInfo(item.config)?.cornerMarker.isNullOrEmpty())
            )
            holder.setText(
                id.tvCorner,
                PriceInfo.getConfigInfo(item.config)?.cornerMarker
                    ?: item.cornerMarker.orEmpty()
            )
            holder.getView<TextView>(id.tv_discounts).apply {
                // The struck-through original price appears only when it exceeds the selling
                // price, with nulls counted as 0. For example, 1000 over 800 is shown, while 800
                // over 800 is hidden.
                visibility =
                    if ((item.originalPrice ?: 0) > (item.price ?: 0)) View.VISIBLE else View.GONE
                text = AmountFormatUtils.formatAmount(item.originalPrice ?: 0)
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            holder.setText(
                id.tvPriceName,
                PriceInfo.getConfigInfo(item.config)?.name
                    ?: item.name
            )
            holder.setText(id.tvPrice, AmountFormatUtils.formatAmount(item.price ?: 0))
            val view = holder.getView<RConstraintLayout>(id.clPrice)
            // The selected row gets a white background and a dark border. Other rows use the same
            // colour for border and background, so their border blends in.
            if (holder.bindingAdapterPosition == selectedPosition) {
                view.helper.setBackgroundColorNormal(resources.getColor(com.ld.common.R.color.white))
                view.helper.setBorderColorNormal(
                    resources.getColor(
                        com.ld.common.R.color.color_text_black_2
                    )
                )
            } else {
                view.helper.setBackgroundColorNormal(resources.getColor(com.ld.common.R.color.color_bg_white_2))
                view.helper.setBorderColorNormal(
                    resources.getColor(
                        com.ld.common.R.color.color_bg_white_2
                    )
                )
            }
        }
    }

    /**
     * Holds the activity and writes into its priceAdapter, so it has to be collected while the
     * activity is alive.
     */
    class PriceListCollector(private val activity: PhoneRenewalActivity) :
        FlowCollector<PhoneRenewalResult> {
        override suspend fun emit(value: PhoneRenewalResult) {
            activity.apply {
                when (value) {
                    is PhoneRenewalResult.GetPriceList -> {
                        value.result?.let {
                            runCatching {
                                // Uses only the first group's first sub-list's first entry's
                                // prices. runCatching swallows the exception an empty or short
                                // list would throw, leaving the adapter unchanged.
                                priceAdapter.setList(it[0].list[0].list[0].price)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

}
