/*
 * Shows a horizontal strip of category tabs over a ViewPager2 of CategoryAppsFragment pages, and
 * keeps the two in step through the shared index mPosition. Categories come from the view model's
 * flow: null shows the error state, an empty list shows the empty state, and anything else goes to
 * setupContent, which fills the tabs and builds the pages. A tab click moves the pager, and a page
 * change restyles the affected tabs, scrolls the strip and reports that category's collection
 * code. A button opens a CategorySelector overlay on the activity's content view, and picking a
 * category there also moves the pager.
 */
package com.ld.home.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.common.appcenter.bean.Category
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.show
import com.ld.common.ui.adapter.NestedFragmentStateAdapter
import com.ld.common.ui.widget.TransparentDecoration
import com.ld.home.R
import com.ld.home.databinding.HomeFragmentCategoryMainBinding
import com.ld.home.databinding.HomeItemCategoryTabBinding
import com.ld.home.dialog.CategorySelector
import com.ld.home.viewmodel.CategoryViewModel
import kotlin.math.abs
import kotlin.math.min

class CategoryFragment :
    ViewBindingFragment<CategoryViewModel, HomeFragmentCategoryMainBinding>(HomeFragmentCategoryMainBinding::inflate) {

    /**
     * Written by tab clicks and page changes, read in onBind to decide the selected style, and
     * handed to the selector as its starting choice.
     */
    private var mPosition = 0 //当前的下标

    override fun initViewObservable() {
        launchFlowFragment {
            viewModel.categories.collect { data ->
                if (data == null) {
                    binding.e.showError()
                } else if (data.isEmpty()) {
                    binding.e.showEmpty()
                } else {
                    binding.e.showContent()
                    setupContent(data)
                }
            }
        }
    }

    override fun initData() {
        // Also run again by the retry handler set up in initView, so each retry asks for the
        // categories again.
        viewModel.getAllCategory()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.d.itemAnimator = null
        binding.d.linear(RecyclerView.HORIZONTAL).setup {
            singleMode = true
            addType<Category>(R.layout.home_item_category_tab)
            onBind {
                val itemBinding = getBinding<HomeItemCategoryTabBinding>()
                val mCurrentCategory = getModel<Category>()
                // A row only changes between bold and regular when it is rebound after mPosition
                // changes, so callers must notify the old and new rows.
                val isSelected = layoutPosition == mPosition
                itemBinding.c.isSelected = isSelected
                itemBinding.c.text = mCurrentCategory.desc
                itemBinding.c.typeface = if (isSelected) {
                    ResourcesCompat.getFont(requireContext(), com.ld.common.R.font.font_sans_700)
                } else {
                    ResourcesCompat.getFont(requireContext(), com.ld.common.R.font.font_sans_400)
                }
            }
            onClick(R.id.item_tab) {
                val old = mPosition
                mPosition = layoutPosition
                // Notifying both rows removes the old tab's selected style and adds it to the new
                // tab; the following setCurrentItem also fires onPageSelected, which rebinds them
                // again. For example, with old 1 and a click on 4, rows 1 and 4 are rebound and
                // the pager goes to page 4.
                binding.d.bindingAdapter.notifyItemChanged(old)
                binding.d.bindingAdapter.notifyItemChanged(mPosition)
                binding.f.setCurrentItem(layoutPosition, true)
            }
        }
        binding.d.addItemDecoration(TransparentDecoration(8.dpToPxInt(), 13.dpToPxInt(), 4.dpToPxInt()))
        binding.e.setRetryIds(com.ld.common.R.id.tv_state_refresh)
        binding.e.onRefresh {
            initData()
        }
    }

    private fun setupContent(list: List<Category>) {
        binding.d.bindingAdapter.models = list
        binding.f.isNestedScrollingEnabled = true
        binding.f.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val old = mPosition
                mPosition = position
                // This rebinds every row from the lower index to the higher one. With old 5 and
                // position 2, it starts at 2 with a count of 4, which covers rows 2 to 5, so both
                // ends are restyled.
                binding.d.bindingAdapter.notifyItemRangeChanged(
                    min(old, position),
                    abs(position - old) + 1
                )
                binding.d.scrollToPosition(position)
                (binding.d.bindingAdapter.models?.getOrNull(position) as? Category)?.run {
                    viewModel.trackViewClick(collectionCode ?: "")
                }
            }
        })
        binding.f.adapter =
            NestedFragmentStateAdapter(list.map { CategoryAppsFragment(it) }, this)
        // Empty lists never reach this point, so the limit is at least 1, and every created page
        // stays retained.
        binding.f.offscreenPageLimit = list.size
        binding.b.setOnClickListener {
            showSelector(list)
            viewModel.trackViewClick()
        }
        binding.d.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The indicator is only updated once scrolling stops, not on each scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Show the indicator while more tabs remain to the right
                    if (binding.d.canScrollHorizontally(1)) {
                        binding.g.show()
                    } else {
                        binding.g.hide()
                    }
                }
            }
        })
    }

    fun showSelector(list: List<Category>) {
        val rootView = requireActivity().findViewById<ViewGroup>(android.R.id.content)!!
        // The class tag marks an attached selector, so a second tap does not stack another
        // overlay.
        if (rootView.findViewWithTag<View>(CategorySelector::class.java) != null) return
        val rect = IntArray(2)
        binding.b.getLocationOnScreen(rect)
        // Sends the button's on-screen top, raised by 12dp, to the selector as its vertical
        // position.
        val y: Int = rect[1] - 12.dpToPxInt()
        val selector = CategorySelector(requireContext(),
            list,
            mPosition,
            y,
            { position -> binding.f.setCurrentItem(position) },
            { viewModel.trackViewClick() })
        selector.tag = CategorySelector::class.java
        rootView.addView(selector)
    }
}
