/*
 * Shows a scrolling list of ArcadeItem records from BuyViewModel. The first page is fetched in
 * initData, and another is fetched whenever the endless scroll listener asks for more. Each
 * recordsLiveData result advances the view model's page on success, appends its records to the
 * view model's recordList, and hands that list back to the adapter.
 */
package com.ld.reward.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ui.EndlessLinearOnScrollListener
import com.ld.reward.api.ArcadeItem
import com.ld.reward.databinding.FragmentCoinHistoryBinding
import com.ld.reward.databinding.ItemRecordHistoryBinding
import com.ld.reward.viewmodel.BuyViewModel

class BuyFragment :
    ViewBindingFragment<BuyViewModel, FragmentCoinHistoryBinding>(FragmentCoinHistoryBinding::inflate) {
    private var adapter: BuyAdapter? = null
    override fun initView(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        adapter = BuyAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : EndlessLinearOnScrollListener(layoutManager) {
            // The listener's currentPage is ignored; the view model's own page counter decides
            // which page loads next.
            override fun onLoadMore(currentPage: Int) {
                viewModel.loadData()
            }
        })
        // recordList lives in the view model, so rows already loaded are shown again when the view
        // is recreated.
        adapter?.setList(viewModel.recordList)
    }

    override fun initViewObservable() {
        viewModel.recordsLiveData.observe(this) {
            if (it.isSuccess()) {
                // The page advances only on success, so after a failed call the next load asks for
                // the same page again.
                viewModel.page = viewModel.page + 1
            }
            val records = viewModel.recordList
            // If data or records is null, the observer returns before setList and the adapter
            // keeps its current rows.
            records.addAll(it.data?.records ?: return@observe)
            adapter?.setList(viewModel.recordList)
        }
    }

    override fun initData() {
        viewModel.loadData()
    }

    class BuyAdapter : BaseBinderAdapter(){

        init {
            addItemBinder(ArcadeItem::class.java, ArcadeItemBinder())
        }

    }

    class ArcadeItemBinder : QuickViewBindingItemBinder<ArcadeItem, ItemRecordHistoryBinding>(){
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemRecordHistoryBinding {
            return ItemRecordHistoryBinding.inflate(layoutInflater,parent,false)
        }

        override fun convert(holder: BinderVBHolder<ItemRecordHistoryBinding>, data: ArcadeItem) {
            holder.dataBinding.tvTime.text=data.ctime
            holder.dataBinding.tvGameName.text=data.gameName
            // The coin is shown as spent, so a coin of 5 reads -5.
            holder.dataBinding.tvCoin.text="-"+data.coin

        }

    }

}
