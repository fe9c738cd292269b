/*
 * Shows the user's VIP orders as a list of bill cards, or an empty view when there are none. It
 * follows the phone bill screen: a lifecycle-scoped coroutine fetches VIP orders from the view
 * model and fills a vertical RecyclerView with one binder per record. If the result is null or has
 * no records, the list is hidden and the empty layout is shown.
 */
package com.syvitia.android.module_pay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvitia.android.module_pay.api.VipOrderItem
import com.syvitia.android.module_pay.databinding.FragmentVipBillBinding
import com.syvitia.android.module_pay.databinding.ItemBillBinding
import com.syvitia.android.module_pay.viewmodel.PayViewModel
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import kotlinx.coroutines.launch
import me.kang.engine.gone
import me.kang.engine.visible

class BillVipFragment : ViewBindingFragment<PayViewModel, FragmentVipBillBinding>(FragmentVipBillBinding::inflate) {
    override fun initView(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // A null response or null records falls through to the empty branch, the same as an
            // empty list.
            val records = viewModel.fetchVipUserOrder()?.records
            if(!records.isNullOrEmpty()){

                val billAdapter = BillAdapter()

                mBinding.rvBill.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                mBinding.rvBill.adapter = billAdapter
                billAdapter.setList(records)
            }else{
                // No order or no records: show the empty view instead of the list
                mBinding.rvBill.gone()
                mBinding.llEmptyView.visible()
            }
        }
    }

    inner class BillAdapter : BaseBinderAdapter(){

        init {
            // VipOrderItem is the only type this adapter can bind.
            addItemBinder(VipOrderItem::class.java,VipOrderItemBinder(), null)

        }
    }

    inner class VipOrderItemBinder : QuickViewBindingItemBinder<VipOrderItem, ItemBillBinding>(){

        override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int):ItemBillBinding {
            return ItemBillBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(holder: com.ld.base.rvadapter.binder.QuickViewBindingItemBinder.BinderVBHolder<ItemBillBinding>, data: VipOrderItem) {
            // The amount view receives priceName, and the numeric payment goes to tvTime below.
            holder.binding.tvAmount.text = data.priceName
            // There is no real-pay label here. The amount is divided by 100 as a Float, so 2500
            // becomes "US$25.0".
            holder.binding.tvTime.text = "US$"+ data.payAmount.toFloat()/100
            holder.binding.tvOrderIdTitle.text = getString(R.string.pay_order_id)+data.id
            // ctime is shown as-is as the card title, with no date parsing.
            holder.binding.tvTitle.text = data.ctime
        }

    }
}
