/*
 * Shows the wallet order history as a vertical list. initData asks the view model for page 1, with
 * up to 200 orders of type WALLET. initViewObservable collects the view model's events and reacts
 * to an OrderList event in one of two ways: it hides the list and shows the empty view, or it
 * passes the items to BillAdapter. BillAdapter sends each TelriBexOrderInfo to BillItemBinder,
 * which writes its amounts, id and time into an ItemBillBinding row. initView attaches the same
 * lazily built adapter that the observer later fills.
 */
package com.ld.pay.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.dalmeren.OrderType
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.ext.launchFlowFragment
import com.ld.pay.databinding.ItemBillBinding
import com.ld.pay.databinding.LayoutRechargeHistoryBinding
import com.ld.pay.viewmodel.PayEvent
import com.ld.pay.viewmodel.PayViewModel
import me.kang.engine.gone
import me.kang.engine.visibility

/**
 * @Description: 充值页面
 */
class RechargeFragment : ViewBindingFragment<PayViewModel, LayoutRechargeHistoryBinding>(
    LayoutRechargeHistoryBinding::inflate
) {

    /**
     * Built on first access, so initView and the event observer share one instance.
     */
    private val billAdapter by lazy { BillAdapter() }
    /**
     * The shown code never changes this, so only one page is ever requested.
     */
    private var pageIndex = 1
    private var pageSize = 200

    override fun initData() {
        viewModel.loadOrderList(pageIndex, pageSize, OrderType.WALLET)
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.rvBill.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvBill.adapter = billAdapter
    }

    override fun initViewObservable() {
        launchFlowFragment {
            // Only OrderList events are handled, and every other event falls through to the empty
            // branch.
            viewModel.events.collect { state ->
                when (state) {
                    is PayEvent.OrderList -> {
                        val list = state.items()
                        // A null or empty list hides the RecyclerView and shows the empty view. A
                        // non-empty list is only handed to the adapter.
                        if (list.isNullOrEmpty()) {
                            binding.rvBill.gone()
                            binding.llEmptyView.visibility()
                        } else {
                            // setList replaces the whole list rather than appending to it.
                            billAdapter.setList(list)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    inner class BillAdapter : BaseBinderAdapter() {
        init {
            addItemBinder(
                TelriBexOrderInfo::class.java,
                BillItemBinder(),
            )
        }
    }

    inner class BillItemBinder :
        QuickViewBindingItemBinder<TelriBexOrderInfo, ItemBillBinding>() {

        @SuppressLint("SetTextI18n")
        override fun convert(
            holder: BinderVBHolder<ItemBillBinding>,
            data: TelriBexOrderInfo,
        ) {
            // Amounts are divided by 100 as a Float, so 1999 shows as "US$19.99" and 500 shows as
            // "US$5.0".
            holder.viewBinding.tvUnitQuantity.text = "US$" + data.unitQuantity / 100f
            // The currency string is prefixed directly, so "EUR" with 250 gives "EUR2.5".
            holder.viewBinding.tvPayAmount.text = data.currency + data.payAmount / 100f
            holder.viewBinding.tvOrderId.text = getString(com.ld.common.R.string.pay_order_id) + data.id
            // createTime is read as epoch milliseconds and formatted with TimeUtils' default
            // pattern.
            holder.viewBinding.tvCreateTime.text = TimeUtils.millis2String(data.createTime)
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int,
        ): ItemBillBinding {
            // attachToParent is false because the RecyclerView adds the row view itself.
            return ItemBillBinding.inflate(layoutInflater, parent, false)
        }
    }
}
