/*
 * Shows a pull-to-refresh list of article records for the id passed in the fragment arguments.
 * initView asks the view model for the list. Each articleLiveData emission then installs the
 * layout manager and adapter, replaces the rows and ends the refresh. Pulling to refresh requests
 * the same id again. Each row shows one record's fields and opens its community detail page when
 * tapped. The row at adapter position 0 also hosts an ad banner supplied by AdLoader.
 */
package com.ld.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.home.api.ArticleItemRecord
import com.ld.home.databinding.FragmentArticleBinding
import com.ld.home.databinding.ItemCommentBinding
import com.ld.home.viewmodel.ArticleViewModel
import image.ImageLoader
import me.kang.engine.gone
import me.kang.engine.invisible
import me.kang.engine.visible
import service.AdLoader
import service.ServiceLocator

class ArticleFragment :
    ViewBindingFragment<ArticleViewModel, FragmentArticleBinding>(FragmentArticleBinding::inflate) {
    /**
     * A missing "id" key gives 0. The value is sent to the loader as text, for example 42 as "42".
     */
    var id: Int? = null
    /**
     * One adapter instance serves every emission, and setList swaps out its whole list.
     */
    private val adapter = ExchangeAdapter()
    override fun initView(bundle: Bundle?) {
        id = arguments?.getInt("id",0)
        viewModel. loadArticleList(id.toString())
    }

    override fun initObservable() {
        super.initObservable()
        viewModel.articleLiveData.observe(this) {
            // Runs on every emission, so the layout manager is rebuilt each time the data arrives.
            binding.rvComment.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.rvComment.adapter = adapter
            adapter.setList(it?.records)
            // Also runs after the first load, not only after a pull-to-refresh.
            binding.refreshLayout.finishRefresh()

        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadArticleList(id.toString())
        }
    }
    inner class ExchangeAdapter :
        BaseBinderAdapter() {
        init {
            // The only binder registered, so every item must be an ArticleItemRecord.
            addItemBinder(ArticleItemRecord::class.java,ExchangeBinder())
        }
    }

    inner class ExchangeBinder :
        QuickViewBindingItemBinder<ArticleItemRecord, ItemCommentBinding>() {
        override fun convert(holder: BinderVBHolder<ItemCommentBinding>, data: ArticleItemRecord) {
            // Adds the ad view only to an empty container, so repeated callbacks do not stack
            // banners. The divider is made invisible, which keeps its space.
            val onBannerShow: (View, Float?) -> Unit = { adView, optimalRatio ->
                holder.viewBinding.apply {
                    if (welBannerContainer.childCount == 0) {
                        viewDivider.invisible()
                        welBannerContainer.visible()
                        welBannerContainer.addView(adView)
                    }
                }
            }
            // Hides the container but leaves any ad view inside it.
            val onBannerHidden: () -> Unit = {
                holder.viewBinding.apply {
                    welBannerContainer.gone()
                }
            }
            holder.viewBinding.apply {
                tvAuthor.text = data.author
                // The avatar is always the app logo, whatever the author.
                ImageLoader.loadResource(context,com.ld.common.R.mipmap.ic_logo,ivAvatar)
                ImageLoader.loadUrl(context,data.cover,ivCover)
                tvTitle.text =data.title
                // Counts are turned into strings because TextView.setText with an Int would be
                // read as a string resource id.
                tvComments.text = data.comments.toString()
                tvThumbup.text = data.thumbup.toString()
                tvViews.text = data.views.toString()
                root.setOnClickListener {
                    ActivityARouterHelper.launcherCommunityDetail(data.id)
                }
                tvCtime.text = data.ctime
                // Only the first row asks for a banner. Other rows hide and empty the container and
                // restore the divider, because a recycled holder may still hold position 0's banner.
                if (holder.absoluteAdapterPosition == 0){
                    // Passes the "Community" placement together with both callbacks, which act on
                    // this holder's views.
                    ServiceLocator.get(AdLoader::class.java).load(context,this@ArticleFragment,"Community",onBannerShow,onBannerHidden)
                }else {
                    welBannerContainer.gone()
                    welBannerContainer.removeAllViews()
                    viewDivider.visible()
                }
            }
        }

        override fun createViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemCommentBinding {
            // attachToParent is false because RecyclerView adds the row itself.
            return ItemCommentBinding.inflate(layoutInflater,parent,false)
        }
    }
}
