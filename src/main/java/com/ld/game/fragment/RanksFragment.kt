package com.ld.game.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.common.appcenter.bean.HomeRankTabBean
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ext.dpToPxInt
import com.ld.common.ui.adapter.CommonFragmentStateAdapter
import com.ld.common.ui.widget.TransparentDecoration
import com.ld.common.utils.SystemBarUtil
import com.ld.game.R
import com.ld.game.databinding.FragmentRankBinding
import com.ld.game.databinding.ItemRankTabBinding
import com.ld.game.viewmodel.RankingViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class RanksFragment : ViewBindingFragment<RankingViewModel, FragmentRankBinding>(FragmentRankBinding::inflate) {
    var code: String = ""
    var style: String = ""
    var title: String = ""

    companion object {
        const val KEY_CODE = "key_code"
        const val STYLE_CODE = "style_code"
        const val KEY_TITLE = "key_title"
    }

    override fun loadData() {
        // Without a code there is nothing to load, so the host activity is closed.
        code = arguments?.getString(KEY_CODE, "") ?: ""
        style = arguments?.getString(STYLE_CODE, "") ?: ""
        title = arguments?.getString(KEY_TITLE, "") ?: ""
        if (code.isEmpty()) {
            requireActivity().finish()
        }
    }

    override fun initListener() {
        binding.e.backButton.setOnClickListener(::onBackClick)
        viewModel.rankTabs.observe(this, ::onRanksLoaded)
        binding.c.setOnRefreshListener(::onRefresh)
    }

    override fun initData() {
        viewModel.getRankTabs(code)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.root.setPadding(0, SystemBarUtil.getStatusBarHeight(requireActivity()), 0, 0)
        binding.e.titleText.text = title
        binding.d.linear(RecyclerView.HORIZONTAL).setup {
            setupAdapter(this, it)
        }
        // Stops the change animation from flashing when a tab is rebound on selection.
        binding.d.itemAnimator = null
        binding.d.addItemDecoration(TransparentDecoration(8.dpToPxInt(), 16.dpToPxInt()))
        binding.f.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab strip in step with swipes. A tab click reaches here too, checking
                // the same tab again.
                binding.d.bindingAdapter.setChecked(position, true)
                binding.d.scrollToPosition(position)
                viewModel.trackPage(code, style)
            }
        })
    }

    private fun setupAdapter(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // Only one tab can be checked, so checking a tab unchecks the previous one and fires
        // onChecked for both.
        adapter.singleMode = true
        adapter.addType<HomeRankTabBean>(R.layout.item_rank_tab)
        adapter.onChecked(::updateSelection)
        adapter.onBind(::bindTab)
        adapter.onFastClick(R.id.item_tab, ::onTabClick)
    }

    private fun updateSelection(index: Int, checked: Boolean, allChecked: Boolean) {
        val tab = binding.d.bindingAdapter.getModel<HomeRankTabBean>(index)
        // The flag lives in the model so the highlight survives rebinding after scrolling.
        tab.selected = checked
        binding.d.bindingAdapter.notifyItemChanged(index)
    }

    private fun bindTab(holder: BindingAdapter.BindingViewHolder) {
        val binding: ItemRankTabBinding
        // The binding is cached on the holder so recycled views are not bound again.
        if (holder.viewBinding == null) {
            binding = ItemRankTabBinding.bind(holder.itemView)
            holder.viewBinding = binding
        } else {
            binding = holder.viewBinding as ItemRankTabBinding
        }

        val rankTitle: HomeRankTabBean = holder.getModel()
        binding.tvTab.text = " ${rankTitle.title} "
        binding.tvTab.isSelected = rankTitle.selected
    }

    private fun onTabClick(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        binding.d.bindingAdapter.setChecked(holder.layoutPosition, true)
        binding.f.setCurrentItem(holder.layoutPosition, true)
    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    private fun onRanksLoaded(list: List<HomeRankTabBean>) {
        // The spinner stops even when the list is empty.
        binding.c.finishRefresh()
        setupTabs(list)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        initData()
    }

    private fun setupTabs(list: List<HomeRankTabBean>) {
        // An empty result leaves the current tabs and pages as they were.
        if (list.isNotEmpty()) {
            binding.d.bindingAdapter.models = list
            binding.d.bindingAdapter.setChecked(0, true)
            // Each load replaces the pager adapter, so every page fragment is rebuilt.
            binding.f.adapter = CommonFragmentStateAdapter(list.map { RankingItemFragment.newInstance(it.groupCode, styleCode = style, firstGroupCode = list[0].groupCode, collections = it.appCollections?.map { it.code } ?: emptyList()) }, context as FragmentActivity)
            // Keeps every page alive, e.g. 5 tabs keep all 5 ranking fragments. The non-empty
            // check keeps this at 1 or more, which ViewPager2 requires.
            binding.f.offscreenPageLimit = list.size
        }
    }
}
