/*
 * Shows the apps of one category as a paged list and reports item clicks and exposures to the view
 * model. Pull-to-refresh and load-more both go through fetchCategoryApps, which asks the view
 * model for the page at the current index. Each list the view model's apps flow emits is then
 * appended as that page. The category lives in the fragment arguments and is read again on every
 * access, including for exposure tracking.
 */
package com.ld.home.fragments

import android.os.Bundle
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.common.appcenter.bean.Category
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ui.widget.TransparentDecoration
import com.ld.common.utils.track.ListExposureObserver
import com.ld.common.utils.track.bean.ApkTrackInfo
import com.ld.home.R
import com.ld.home.databinding.HomeFragmentCategoryAppBinding
import com.ld.home.databinding.HomeItemCategoryAppBinding
import com.ld.home.viewmodel.CategoryAppViewModel

class CategoryAppsFragment() :
    ViewBindingFragment<CategoryAppViewModel, HomeFragmentCategoryAppBinding>(
        HomeFragmentCategoryAppBinding::inflate
    ) {

    /** The category is kept in the arguments, so a fragment the system recreates still has it. */
    constructor(category: Category?) : this() {
        arguments = Bundle().apply { putSerializable("category", category) }
    }

    /**
     * This is null when there are no arguments or when a null category was stored.
     */
    val category: Category?
        get() = arguments?.getSerializable("category") as Category?

    private var exposureObserver: ListExposureObserver<CollectionAppData>? = null

    override fun initView(savedInstanceState: Bundle?) {
        initRefreshView()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // The loading state appears only while nothing has been bound yet, so a fragment resumed
        // with data keeps its list.
        if (binding.c.bindingAdapter.models.isNullOrEmpty()) {
            binding.b.showLoading()
        }
    }

    override fun initViewObservable() {
        launchFlowFragment {
            // Each emission is treated as one page. The empty state applies only to the start
            // page, so an empty later page just stops paging. For example, a page of 12 items
            // gives hasMore false, while one of 20 allows another load.
            viewModel.apps.collect { list ->
                binding.b.addData(
                    list,
                    isEmpty = {
                        binding.b.index == PageRefreshLayout.startIndex && list.isNullOrEmpty()
                    },
                    // A full page means more items may follow
                    hasMore = {
                        (list?.size ?: 0) >= 20
                    }
                )
            }
        }
    }

    private fun initRefreshView() = with(binding.b) {
        setEnableLoadMoreWhenContentNotFull(false)
        setRetryIds(com.ld.common.R.id.tv_state_refresh)
        // Refresh and load-more share one request, so the current index alone decides which page
        // is fetched.
        onRefresh { fetchCategoryApps() }.onLoadMore { fetchCategoryApps() }
        preloadIndex = 5
    }

    private fun initRecyclerView() = with(binding.c) {
        addItemDecoration(TransparentDecoration(8.dpToPxInt(), 0, 86.dpToPxInt()))
        linear().setup {
            addType<CollectionAppData>(R.layout.home_item_category_app)
            onBind {
                val binding = getBinding<HomeItemCategoryAppBinding>()
                binding.b.setData(
                    requireActivity(),
                    getModel<CollectionAppData>(),
                    "tab_category_result",
                    ApkTrackInfo("index", "tab_category")
                )
                // The position is tracked 1-based, so layoutPosition 0 is reported as 1; a null
                // item is not tracked.
                binding.b.setClickCallback { clickPosition, data ->
                    if (data != null) {
                        viewModel.trackAppClick(
                            layoutPosition + 1, data, clickPosition
                        )
                    }
                }
            }
        }

        exposureObserver = ListExposureObserver(
            this,
            dataProvider = { getVisibleItems() },
            getItemId = { getItemKey(it) },
            onExpose = { list ->
                viewModel.trackAppExposure(list, category)
            }
        )
    }

    private fun getVisibleItems(): List<CollectionAppData> {
        // This returns every loaded model, not just those on screen; the cast holds because only
        // CollectionAppData is registered as a type.
        return binding.c.models?.map { it as CollectionAppData } ?: emptyList()
    }

    private fun getItemKey(item: CollectionAppData): String {
        // Every item without an app id gets the same key, "-1".
        return item.appInfo?.id?.toString() ?: "-1"
    }

    private fun fetchCategoryApps() {
        // A missing category or collection code sends an empty code. The exposure observer is
        // reset on every request, whether refresh or load-more.
        viewModel.getCategoryApps(category?.collectionCode ?: "", binding.b.index)
        exposureObserver?.reset()
    }
}
