/*
 * Shows a home-page rank module: a horizontal tab strip kept in step with a ViewPager2 of ranking
 * fragments, plus a "more" button that opens the full ranks screen. onViewCreated wires the tab
 * adapter and pager callback, and onBind then fills them. Tabs come either from the module's
 * cached datas or from a coroutine fetch whose result is cached back. setData installs tabs and
 * pages together and checks the first tab, so the strip and the pager start on the same position.
 */
package com.ld.game.module.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.common.appcenter.bean.HomeRankTabBean
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.ext.dpToPxInt
import com.ld.common.ui.adapter.CommonFragmentStateAdapter
import com.ld.common.ui.widget.TransparentDecoration
import com.ld.common.utils.LogUtils
import com.ld.game.R
import com.ld.game.databinding.ItemRankTabBinding
import com.ld.game.databinding.ViewHomeModuleRankBinding
import com.ld.game.fragment.RankingItemFragment
import com.ld.game.fragment.RanksFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.AppUtils
import model.RankModule
import app.track.PageTracker

class HomeRankModuleView(
    context: Context, attrs: AttributeSet? = null
) : BaseModuleView<ViewHomeModuleRankBinding, RankModule>(context, attrs), PageTracker {

    override fun getBinding(inflater: LayoutInflater): ViewHomeModuleRankBinding {
        return ViewHomeModuleRankBinding.inflate(inflater)
    }

    override fun onBind(styleModule: RankModule) {
        LogUtils.info(TAG, "onBind")
        mBinding.tvTitle.text = styleModule.group.getTextInfo()?.title
        // An empty datas means no tabs yet, so they are fetched; storing the result in
        // styleModule.datas lets a later bind take the else branch without fetching again.
        if (styleModule.datas.isEmpty()) {
            singleLaunch {
                val groupResponse =
                    appCenterModel.getGroups(listOf(styleModule.group.code.orEmpty()))
                val groupsInfo = groupResponse.data?.list ?: listOf()
                if (groupsInfo.isEmpty()) {
                    return@singleLaunch
                }
                // Only the first returned group is used; an empty list or missing target groups
                // returns early, leaving the strip and pager unfilled.
                val groups = groupsInfo[0].targetGroups
                if (groups.isNullOrEmpty()) {
                    return@singleLaunch
                }
                val data = AppUtils.toRankTabs(groups)
                // setData touches adapters and views, so it and the cache write run on the main
                // thread.
                withContext(Dispatchers.Main) {
                    LogUtils.info(TAG, "tabs size: ${data.size}")
                    styleModule.datas = data
                    setData(data)
                }
            }
        } else {
            // Entries that are not HomeRankTabBean are dropped before binding.
            setData(styleModule.datas.filterIsInstance<HomeRankTabBean>())
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated() {
        mBinding.rvRankTab.linear(RecyclerView.HORIZONTAL).setup {
            // In single mode, checking one tab unchecks the previous one, and onChecked runs for
            // both, so each model's selected flag and look are refreshed.
            singleMode = true
            addType<HomeRankTabBean>(R.layout.item_rank_tab)
            onChecked { position, checked, _ ->
                getModel<HomeRankTabBean>(position).selected = checked
                mBinding.rvRankTab.bindingAdapter.notifyItemChanged(position)
            }
            onBind {
                val ui = getBinding<ItemRankTabBinding>()
                val tabBean = getModel<HomeRankTabBean>()
                ui.tvTab.text = " ${tabBean.title} "
                ui.tvTab.isSelected = tabBean.selected
            }
            onClick(R.id.item_tab) {
                // The pager's onPageSelected then checks the same position again and sends the
                // tracking event, so a tab click is tracked through the pager.
                setChecked(layoutPosition, true)
                mBinding.vpRank.setCurrentItem(layoutPosition, true)
            }
        }
        // With no item animator, notifyItemChanged redraws a tab in place without a change
        // animation.
        mBinding.rvRankTab.itemAnimator = null
        mBinding.rvRankTab.addItemDecoration(TransparentDecoration(dpToPxInt(8), dpToPxInt(16)))
        mBinding.vpRank.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBinding.rvRankTab.bindingAdapter.setChecked(position, true)
                mBinding.rvRankTab.scrollToPosition(position)
                // Each page selection, whether from swiping or a tab click, reports that tab's
                // groupCode.
                cloudGameClick(mBinding.rvRankTab.bindingAdapter.getModel<HomeRankTabBean>(position).groupCode)
            }
        })
        mBinding.moreView.setOnClickListener {
            val fragmentClassName: String = RanksFragment::class.java.canonicalName!!
            val bundle = Bundle()
            // The ranks screen gets the group code, style code and title, with an empty title when
            // no text info exists.
            bundle.putString("key_code", styleModule.group.code)
            bundle.putString("style_code", styleModule.group.getStyleCode())
            bundle.putString("key_title", styleModule.group.getTextInfo()?.title ?: "")
            ContainerActivity.start(context, fragmentClassName, bundle, true)
            cloudGameClick("more")
        }
    }

    fun setData(list: List<HomeRankTabBean>) {
        if (list.isEmpty()) return
        mBinding.rvRankTab.bindingAdapter.models = list
        mBinding.rvRankTab.bindingAdapter.setChecked(0, true)
        // One fragment is built per tab, each with its own group code, the first tab's group code
        // and its app collection codes, or an empty list; the cast requires the host context to be
        // a FragmentActivity.
        mBinding.vpRank.adapter = CommonFragmentStateAdapter(list.map {
            RankingItemFragment.newInstance(
                it.groupCode, 3, styleModule.group.getStyleCode(),
                list.getOrNull(0)?.groupCode ?: "",
                it.appCollections?.map { it.code } ?: emptyList())
        }, context as FragmentActivity)
        // A limit equal to the tab count keeps every page alive; with 4 tabs, all 4 fragments stay
        // retained.
        mBinding.vpRank.offscreenPageLimit = list.size
    }

    // 点击埋点
    private fun cloudGameClick(itemCode: String?) {
        // The style code is sent as page_site and the clicked item as view_id.
        trackClick(mapOf("page_site" to styleModule.group.getStyleCode(), "view_id" to itemCode))
    }


    /**
     * This is the page name this view reports for tracking.
     */
    override val pageName: String
        get() = "cloud_game_index"

}
