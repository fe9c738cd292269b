/*
 * Shows a game's dynamic posts as a paged list. The first page comes from a GameDynamicBean passed
 * in the fragment arguments, and later pages are requested from GameDetailsViewModel by package
 * name and page number. initView sets up the refresh layout and the row binding. initData adds the
 * argument bean as the first page, and initViewObservable appends each GameDynamicLoaded result.
 * The page counter is shared by the load-more handler and requestPage.
 */
package com.ld.game.fragment

import android.os.Bundle
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.common.appcenter.bean.ContentInfo
import com.ld.common.appcenter.bean.GameDynamicBean
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ui.widget.LottieFooter
import com.ld.game.R
import com.ld.game.databinding.FragmentGameDynamicBinding
import com.ld.game.databinding.ItemDynamicBinding
import com.ld.game.viewmodel.GameDetailsViewModel
import route.RouteComponent

class MobileGameDynamicFragment :
    ViewBindingFragment<GameDetailsViewModel, FragmentGameDynamicBinding>(FragmentGameDynamicBinding::inflate) {
    companion object {
        const val KEY_DYNAMIC_INFO = "dynamic_info"
        const val KEY_GAME_PACKAGE = "game_package"
        fun newInstance(bean: GameDynamicBean?, gamePackage: String?): MobileGameDynamicFragment {
            val fragment = MobileGameDynamicFragment()
            val args = Bundle()
            args.putSerializable(KEY_DYNAMIC_INFO, bean)
            args.putSerializable(KEY_GAME_PACKAGE, gamePackage)
            fragment.arguments = args
            return fragment
        }
    }

    val dynamicBean: GameDynamicBean? by lazy {
        readBeanArgument()
    }

    val gamePackage: String by lazy {
        readPackageArgument()
    }

    /**
     * Page 1 is the bean from the arguments, so the first load-more raises this to 2 before
     * requestPage sends it.
     */
    private var page = 1

    private fun readBeanArgument(): GameDynamicBean? {
        // Yields null when there are no arguments or no bean under the key, which makes initData
        // show the error state.
        return arguments?.getSerializable(KEY_DYNAMIC_INFO) as GameDynamicBean?
    }

    private fun readPackageArgument(): String {
        // Falls back to an empty string when the arguments or the key are missing, and that value
        // is still passed to getGameDynamic.
        return arguments?.getString(KEY_GAME_PACKAGE) ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.refreshLayout.apply {
            // With this off, a first page too short to fill the screen never triggers load-more.
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableRefresh(false)
            setRetryIds(com.ld.common.R.id.tv_state_refresh)
            preloadIndex = 20
            setRefreshFooter(LottieFooter(requireContext()).apply {
                bottomSpace = 112.dpToPxInt()
            })
            onRefresh {
                page = 1
                requestPage()
            }.onLoadMore {
                page++
                requestPage()
            }
        }
        binding.rvDynamic.linear().setup {
            addType<ContentInfo>(R.layout.item_dynamic)
            onBind {
                // Only ContentInfo is registered as a row type, so every bound row holds a
                // ContentInfo.
                val item = _data as ContentInfo
                getBinding<ItemDynamicBinding>().apply {
                    // createTime is read as epoch milliseconds and shown as a date without the
                    // time of day.
                    tvTime.text = TimeUtils.millis2String(item.createTime, "yyyy-MM-dd")
                    // The title starts with the dynamic icon, then a 6 dp gap, then the post text.
                    SpanUtils.with(tvTitle)
                        .appendImage(R.drawable.ic_dynamic, 2)
                        .appendSpace(6.dpToPxInt())
                        .append(item.text)
                        .create()
                }
            }
            R.id.item.onClick {
                val item = _data as ContentInfo
                // Tapping a row passes that item's link to RouteComponent.
                RouteComponent.handleLink(item.link)
            }
        }
    }

    fun requestPage() {
        viewModel.getGameDynamic(gamePackage, page)
    }

    override fun initViewObservable() {
        launchFlowFragment {
            viewModel.events.collect { event ->
                if (event is GameDetailsViewModel.UiEvent.GameDynamicLoaded) {
                    // A page of 20 or more items counts as having more, while 13 items ends
                    // paging. The empty state shows only on the start index with no items.
                    binding.refreshLayout.addData(event.result?.list, isEmpty = {
                        binding.refreshLayout.index == PageRefreshLayout.startIndex && event.result?.list.isNullOrEmpty()
                    }, hasMore = {
                        val count = event.result?.list?.size ?: 0
                        count >= 20
                    })
                }
            }
        }
    }


    override fun initData() {
        // Both the error and the empty state are shown only while the layout's index still equals
        // PageRefreshLayout.startIndex.
        val firstPage = binding.refreshLayout.index == PageRefreshLayout.startIndex
        val res = dynamicBean
        if (res == null) {
            if (firstPage) binding.refreshLayout.showError()
            return
        }
        // Uses the same empty and has-more rules as the loaded-event handler, so the argument bean
        // acts exactly like a fetched first page.
        binding.refreshLayout.addData(res.list, isEmpty = {
            binding.refreshLayout.index == PageRefreshLayout.startIndex && res.list.isNullOrEmpty()

        }, hasMore = {
            val count = res.list?.size ?: 0
            count >= 20
        })
    }


}
