/*
 * Lists the user's phone orders in a vertical RecyclerView. initData asks PayViewModel for one
 * page of PHONE orders. initListener collects the view model's events and acts only on
 * PayEvent.OrderList: a null or empty result swaps in the placeholder; otherwise the orders go to
 * the lazily built BillAdapter. Its BillItemBinder fills one ItemPhoneBillBinding row for each
 * order.
 */
package com.ld.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.dalmeren.OrderType
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.ext.launchFlowActivity
import com.ld.pay.databinding.ActivityBillBinding
import com.ld.pay.databinding.ItemPhoneBillBinding
import com.ld.pay.viewmodel.PayEvent
import com.ld.pay.viewmodel.PayViewModel
import me.kang.engine.hide
import me.kang.engine.show

/**
 * Shows the user's phone orders; each TelriBexOrderInfo in the result becomes one row, bound by
 * BillItemBinder.
 */
class BillActivity : ViewBindingActivity<PayViewModel, ActivityBillBinding>(
    ActivityBillBinding::inflate
) {
    override fun initListener() {
        // Events are handled as they arrive; every PayEvent other than OrderList falls into the
        // empty else branch.
        launchFlowActivity {
            viewModel.events.collect { event ->
                when (event) {
                    is PayEvent.OrderList -> {
                        val items = event.items()
                        // isNullOrEmpty treats a null result and a zero-length list alike, so both
                        // show the placeholder.
                        if (items.isNullOrEmpty()) {
                            // No orders: hide the list and show the empty placeholder
                            binding.rvBill.hide()
                            binding.layoutEmpty.root.show()
                            binding.layoutEmpty.ivEmpty.setImageResource(com.ld.common.R.drawable.common_ic_no_order)
                        } else {
                            // setList replaces the adapter's contents instead of appending, so a
                            // repeated OrderList event shows only the latest orders.
                            adapter.setList(event.items())
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun initData() {
        // Requests page 1 with up to 200 orders in one call; pageNum and pageSize are never
        // changed in this class, so no later pages are requested.
        viewModel.loadOrderList(pageNum, pageSize, OrderType.PHONE)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        binding.rvBill.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvBill.adapter = adapter
    }


    private var pageNum = 1
    private var pageSize = 200

    /**
     * The adapter is built on first use, whether that comes from initView or from an OrderList
     * event.
     */
    private val adapter by lazy { BillAdapter() }

    inner class BillAdapter : BaseBinderAdapter() {

        init {
            // Maps TelriBexOrderInfo items to BillItemBinder, so every row in this list uses
            // ItemPhoneBillBinding.
            addItemBinder(TelriBexOrderInfo::class.java, BillItemBinder(), null)
        }
    }

    inner class BillItemBinder :
        QuickViewBindingItemBinder<TelriBexOrderInfo, ItemPhoneBillBinding>() {

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemPhoneBillBinding = ItemPhoneBillBinding.inflate(layoutInflater, parent, false)

        /**
         * Runs for each bound row; num, payAmount and id are shown with plain toString, so no
         * currency or grouping format is applied.
         */
        override fun convert(
            holder: BinderVBHolder<ItemPhoneBillBinding>,
            data: TelriBexOrderInfo
        ) {
            holder.viewBinding.tvPriceName.text = data.priceName
            holder.viewBinding.tvNum.text = data.num.toString()
            holder.viewBinding.tvPayAmount.text = data.payAmount.toString()
            holder.viewBinding.tvOrderId.text = data.id.toString()
            // createTime is read as epoch milliseconds and formatted by TimeUtils.millis2String
            // with its default pattern and the device's default locale.
            holder.viewBinding.tvCreateTime.text = TimeUtils.millis2String(data.createTime)
        }
    }
}
