/*
 * Shows the user's phone orders as a list of bill cards, or an empty view when there are none.
 * When the view is set up, a coroutine on the fragment's lifecycle scope asks the shared view
 * model for phone orders. A non-empty record list gets a vertical RecyclerView whose adapter has
 * one binder that fills each card. Otherwise the list is hidden. The adapter and binder are inner
 * classes, so the binder can call the fragment's getString.
 */
package com.syvitia.android.module_pay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvitia.android.module_pay.api.PhoneOrderItem
import com.syvitia.android.module_pay.databinding.FragmentPhoneBillBinding
import com.syvitia.android.module_pay.databinding.ItemPhoneBillBinding
import com.syvitia.android.module_pay.viewmodel.PayViewModel
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import kotlinx.coroutines.launch
import me.kang.engine.gone
import me.kang.engine.visible

class BillPhoneFragment : ViewBindingFragment<PayViewModel,FragmentPhoneBillBinding>(FragmentPhoneBillBinding::inflate
){
    override fun initView(savedInstanceState: Bundle?){
        lifecycleScope.launch {
            // A null response and a null records field both become null here through the safe
            // call, so they reach the empty branch just as an empty list does.
            val records = viewModel.fetchPhoneOrder()?.records
            if(!records.isNullOrEmpty()){
                val billAdapter = BillAdapter()
                // The layout manager and adapter are attached only once data exists, so the empty
                // screen never has an adapter.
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
            // PhoneOrderItem is the only row type registered; setList is fed only these records.
            addItemBinder(PhoneOrderItem::class.java,PhoneOrderItemBinder(), null)

        }
    }

    inner class PhoneOrderItemBinder : QuickViewBindingItemBinder<PhoneOrderItem, ItemPhoneBillBinding>(){

        override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int):ItemPhoneBillBinding {
            return ItemPhoneBillBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(holder: com.ld.base.rvadapter.binder.QuickViewBindingItemBinder.BinderVBHolder<ItemPhoneBillBinding>, data: PhoneOrderItem) {
            holder.binding.priceName.text = data.priceName
            holder.binding.number.text = data.num.toString()
            // payAmount is divided by 100 as a Float, so 1999 shows as "US$19.99" and 500 as
            // "US$5.0", since the default float text is used with no formatting.
            holder.binding.price.text = getString(R.string.pay_real_pay)+"US$"+ data.payAmount.toFloat()/100
            holder.binding.orderIdTitle.text = getString(R.string.pay_order_id)+data.id
            holder.binding.title.text = data.ctime
        }

    }
}
