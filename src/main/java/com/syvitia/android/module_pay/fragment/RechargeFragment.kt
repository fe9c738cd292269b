/*
 * Loads the wallet order records when the view is set up and shows them as a vertical bill list,
 * or an empty-state view when there are none. The list uses one item binder that fills each row
 * from a wallet record and turns amounts kept in hundredths into decimal text.
 */
package com.syvitia.android.module_pay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvitia.android.module_pay.api.WalletItem
import com.syvitia.android.module_pay.databinding.ItemBillBinding
import com.syvitia.android.module_pay.databinding.LayoutRechargeHistoryBinding
import com.syvitia.android.module_pay.viewmodel.PayViewModel
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import kotlinx.coroutines.launch
import me.kang.engine.hide
import me.kang.engine.show

class RechargeFragment : ViewBindingFragment<PayViewModel, LayoutRechargeHistoryBinding>(
    bindingInflater = LayoutRechargeHistoryBinding::inflate
) {
    override fun initView(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // If fetchWalletOrder returns null, the safe call gives null records and let still
            // runs, so the null case falls into the empty branch below.
            viewModel.fetchWalletOrder()?.records.let {
                if (it.isNullOrEmpty()) {
                    mBinding.rvBill.hide()
                    mBinding.llEmptyView.show()
                } else {
                    val adapter1 = BillAdapter()
                    // The layout manager and adapter are attached only when there are records; the
                    // empty branch just hides the list.
                    mBinding.rvBill.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    mBinding.rvBill.adapter = adapter1
                    adapter1.setList(it)
                }
            }
        }
    }

    inner class BillAdapter : BaseBinderAdapter() {
        init {
            addItemBinder(WalletItem::class.java, BillItemBinder())
        }
    }

    /**
     * Inner so that convert can call the fragment's getString for the order id label.
     */
    inner class BillItemBinder : QuickViewBindingItemBinder<WalletItem, ItemBillBinding>() {
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemBillBinding {
            val binding = ItemBillBinding.inflate(layoutInflater, parent, false)
            return binding
        }

        override fun convert(
            holder: BinderVBHolder<ItemBillBinding>,
            data: WalletItem
        ) {
            holder.binding.apply {
                // The division by 100 is done as a float, so a quantity of 1999 shows as US$19.99.
                tvAmount.text = "US$" + data.quantity / 100f
                tvActualPayment.text = data.currency + data.payAmount / 100f
                tvOrderIdTitle.text = getString(R.string.phone_order_id) + data.id
                tvTime.text = data.ctime
            }

        }
    }
}
