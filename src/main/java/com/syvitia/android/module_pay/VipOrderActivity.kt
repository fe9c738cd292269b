/*
 * Shows a VIP package order screen. The package arrives as JSON in the launching intent and is
 * parsed in initView, and the first country group's first grade supplies the payment channels
 * listed in the RecyclerView. Tapping a row stores its position in selectPayTypeIndex and rebinds
 * the list, and the adapter's convert reads that index to highlight the chosen row and write its
 * price into payMoneyText. The pay button runs submitOrder in a coroutine, and startCycleOrderJob
 * polls the order status once a second until it is SUCCESS or FAIL. Scrolling fades the top bar in
 * from transparent to white.
 */
package com.syvitia.android.module_pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.syvitia.android.module_pay.databinding.ActivityVipOrderBinding
import com.syvitia.android.module_pay.dialog.PayFeedbackDialog
import com.syvitia.android.module_pay.viewmodel.PayViewModel
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R as CommonR
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.event.SpecialEvent
import com.ld.common.ui.popup.WheelSelectPopup
import com.ld.common.utils.ConnectionStatus
import com.ld.common.utils.EventTracker
import com.ld.smile.pay.LDGradeProductInfo
import com.ld.smile.pay.LDSupportPayChannel
import com.ruffian.library.widget.RConstraintLayout
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import services.RegionService
import service.ServiceLocator
import systembar.SystemBarHelper

class VipOrderActivity :
    ViewBindingActivity<PayViewModel, ActivityVipOrderBinding>(ActivityVipOrderBinding::inflate) {

    /**
     * Holds the current polling coroutine, so that starting a new poll can cancel the one before
     * it.
     */
    private var cycleOrderJob: Job? = null
    private var packageData: LDGradeProductInfo? = null
    private var payTypeListAdapter: PayTypeListAdapter? = null
    /**
     * Adapter position of the chosen channel. It starts at 0, so the first listed channel is
     * selected and priced on the first bind.
     */
    private var selectPayTypeIndex = 0
    private var orderId: String? = ""

    /**
     * Rebinding every row is needed because convert compares each row to this index: the old row
     * loses its border and check, and the new row rewrites the price text.
     */
    private fun onPayTypeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectPayTypeIndex = position
        payTypeListAdapter?.notifyDataSetChanged()
    }

    private fun onSubmitClick(view: View) {
        lifecycleScope.launch(Dispatchers.e()) {
            submitOrder(this@VipOrderActivity)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The divisor is an integer quotient of 300dp over 255dp in pixels. At density 3 that is
     * 900/765 = 1, so the alpha equals scrollY: scrollY 100 gives 100, and scrollY 400 clamps to
     * 255.
     */
    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // 计算顶部导航栏透明度
        var i4 = scrollY / (AutoSizeUtils.dp2px(this, 300F) / AutoSizeUtils.dp2px(this, 255F))
        // Clamping keeps the value in the 0..255 range that drawable alpha accepts.
        if (i4 < 0) {
            i4 = 0
        }
        if (i4 > 255) {
            i4 = 255
        }
        // The background is reset to white on every call and then given the computed alpha, so the
        // bar's opacity follows the scroll offset.
        binding.actionBarLayout.setBackgroundColor(ContextCompat.getColor(this, CommonR.color.white))
        binding.actionBarLayout.background.alpha = i4
    }

    companion object {
        const val REQUEST_CODE = 100
        const val EXTRA_PACKAGE = "package"

        /**
         * Starts the screen for a result with REQUEST_CODE. The JSON goes under EXTRA_PACKAGE and
         * the title under "title", and initView reads both back.
         */
        fun start(context: Activity, packageJson: String?, title: String) {
            val intent = Intent(context, VipOrderActivity::class.java)
            intent.putExtra(EXTRA_PACKAGE, packageJson)
            intent.putExtra("title", title)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private fun startCycleOrderJob(orderId: String) {
        // Cancels any earlier poll, so only one loop queries the status at a time.
        cycleOrderJob?.cancel()
        // Poll the order status every second while the job is active
        cycleOrderJob = lifecycleScope.launch(Dispatchers.e()) {
            if (!isActive) {
                return@launch
            }
            // Waits one second before the first query.
            delay(1000)
            do {
                val orderStatus = getPayModel().getOrderStatus(orderId)
                val orderStatusData = orderStatus?.data
                // SUCCESS must match exactly. The job cancels itself so that the isActive check
                // below ends the loop, and it reports realAmount divided by 100 (for example 499
                // becomes 4.99).
                if (orderStatusData?.orderStatus == "SUCCESS") {
                    cycleOrderJob?.cancel()
                    // runCatching keeps a tracking error from ending the coroutine.
                    runCatching {
                        EventTracker.trackPurchase(
                            SpecialEvent.THIRD_PURCHASE,
                            orderStatusData.payCurrency,
                            orderStatusData.realAmount.toDouble() / 100,
                            orderStatusData.id
                        )
                    }
                } else if (orderStatusData?.orderStatus.equals("FAIL", ignoreCase = true)) {
                    cycleOrderJob?.cancel()
                    PayFeedbackDialog.show(supportFragmentManager, PayFeedbackAction(this@VipOrderActivity))
                }

                if (!isActive) {
                    return@launch
                }
                delay(1000)
            } while (true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleText.text = intent.getStringExtra("title")

        val updateRsp =
            ServiceLocator.instance.getService(RegionService::class.java).getUpdateRsp()

        // True when androidNetworkStatus is 1 (null counts as 0). Otherwise it is true unless the
        // connection is limited to Google Pay only, in which case only google-type channels are
        // listed.
        val isGoogle1 = if ((updateRsp?.androidNetworkStatus
                ?: 0) == 1
        ) true else !ConnectionStatus.instance.isGooglePayOnly()

        val packageStr = intent.getStringExtra(EXTRA_PACKAGE)
        // first() needs a non-empty group list and grade list. If group is null, the country info
        // is null and the channel list is empty.
        packageData = GsonUtils.fromJson(packageStr, LDGradeProductInfo::class.java)
        val countryInfo = packageData?.group?.first()
        val firstSupportPayChannel = countryInfo?.grades?.first()?.supportPayChannels ?: arrayListOf()

        binding.let { it ->
            it.locationText.text = countryInfo?.countryName
            it.noteText.text = packageData?.name
            // Falls back to "GLOBAL" when there is no country. The country popup and the adapter's
            // currency lookup both read this value.
            getPayModel().currentCountryCode = countryInfo?.countryCode ?: "GLOBAL"
            // The popup gets the isGoogle1 flag and the channel list computed here at init, not
            // ones recomputed on each click.
            it.locationLayout.setOnClickListener { view ->
                onCountryClick(isGoogle1, firstSupportPayChannel, view)
            }

            it.payTypeList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            val data = ArrayList<LDSupportPayChannel>()

            if (isGoogle1) {
                data.addAll(firstSupportPayChannel)
            } else {
                // The match on inAppPurchaseType ignores case, so "Google" and "GOOGLE" both pass.
                data.addAll(firstSupportPayChannel.filter {
                    it.inAppPurchaseType.equals("google", true)
                })
            }

            payTypeListAdapter = PayTypeListAdapter(data)
            it.payTypeList.adapter = payTypeListAdapter
            payTypeListAdapter?.setOnItemClickListener { adapter, view, position ->
                onPayTypeItemClick(adapter, view, position)
            }

            it.payLayout.setOnClickListener { value ->
                onSubmitClick(value)
            }
            it.backImage.setOnClickListener(View.OnClickListener { value ->
                onBackClick(value)
            })

            // The top padding equals the status bar height, so the bar's content sits below the
            // system status bar.
            it.actionBarLayout.setPadding(0, SystemBarHelper.getStatusBarHeight(this), 0, 0)
        }
    }

    override fun initListener() {
        // 监听滚动事件
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->  onScrollChanged(v,scrollX,scrollY,oldScrollX,oldScrollY) })
    }

    private fun onCountryClick(
        isGoogle: Boolean,
        firstSupportPayChannel: List<LDSupportPayChannel>,
        view: View
    ) {
        // The current code is passed to the popup along with the full group list. Nothing is shown
        // when the package has no groups.
        val currentCountryCode = getPayModel().currentCountryCode
        packageData?.group?.let {
            WheelSelectPopup(
                this,
                currentCountryCode,
                it,
                CountrySelectListener(this, isGoogle, firstSupportPayChannel)
            ).showPopupWindow()
        }
    }

    /**
     * Declared as an inner class so that convert can read selectPayTypeIndex, packageData and the
     * activity's binding.
     */
    inner class PayTypeListAdapter(data: MutableList<LDSupportPayChannel>) :
        BaseQuickAdapter<LDSupportPayChannel, BaseViewHolder>(R.layout.item_vip_pay_type, data) {

        override fun convert(holder: BaseViewHolder, item: LDSupportPayChannel) {
            ImageLoader.with(context)
                .load(item.icon)
                .apply(RequestOptions().B().diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(holder.getView<ImageView>(R.id.ivIcon))
            holder.getView<TextView>(R.id.pay_way_note).text = item.name

            // The item layout's root must be an RConstraintLayout, because its helper sets the
            // border color.
            val layout = holder.itemView as RConstraintLayout

            val menu = holder.getView<ImageView>(R.id.ivDiscount)
            // The discount badge shows only when the channel type is exactly "PAYERMAX" and the
            // name contains "google", ignoring case.
            val isDiscount = item.payChannelType == "PAYERMAX" && item.name.contains("google", true)
            menu.visibility = if (isDiscount) View.VISIBLE else View.GONE

            // Only the selected row writes payMoneyText, so the price always follows the chosen
            // channel.
            if (selectPayTypeIndex == holder.absoluteAdapterPosition) {
                layout.helper.setBorderColorNormal(ContextCompat.getColor(this@VipOrderActivity, CommonR.color.color_121212))
                holder.getView<CheckBox>(R.id.pay_check).isChecked = true

                // The price is the currency sign followed by totalAmount. Google-type channels
                // always show "$". Others use the currencyLogo of the group whose countryCode
                // matches currentCountryCode, or nothing if there is none, so a google channel
                // priced "9.99" shows "$9.99".
                SpanUtils.with(binding.payMoneyText)
                    .a(
                        if (item.inAppPurchaseType.equals(
                                "google",
                                true
                            )
                        ) "$" else packageData?.group?.firstOrNull { it.countryCode == this@VipOrderActivity.getPayModel().currentCountryCode }?.currencyLogo
                            ?: ""
                    )
                    .D(this@VipOrderActivity.resources.getDimensionPixelSize(CommonR.dimen.ld_dp_20))
                    .a(item.totalAmount)
                    .D(this@VipOrderActivity.resources.getDimensionPixelSize(CommonR.dimen.ld_dp_20))
                    .p()
            } else {
                // Unselected rows get a white border and an unchecked box, which undoes the
                // selected state on recycled views.
                layout.helper.setBorderColorNormal(ContextCompat.getColor(this@VipOrderActivity, CommonR.color.white))
                holder.getView<CheckBox>(R.id.pay_check).isChecked = false
            }
        }
    }
}
