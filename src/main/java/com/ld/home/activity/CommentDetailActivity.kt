/*
 * Shows an article detail screen opened by route with an int id, loading the article and its
 * comments through the view model and binding them into the layout. initView sets up the back
 * button, a top bar that fades in on scroll, and comment buttons that check login first.
 * initViewObservable starts both loads and observes the two LiveData values. The article observer
 * fills the header and the like controls, and the comment observer either hides the comment
 * section or fills it through CommentAdapter and CommentDetailBinder. Like taps only change the
 * views and the bound item, and none of them calls the view model.
 */
package com.ld.home.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.utils.FragmentUtils
import com.ld.common.utils.RichTextHelper
import com.ld.home.R
import com.ld.home.api.FirstLevelBean
import com.ld.home.databinding.ActivityDetailBinding
import com.ld.home.databinding.ItemCommentDetailBinding
import com.ld.home.viewmodel.CommentDetailViewModel
import image.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.gone
import me.kang.engine.visible
import statusbar.StatusBarHelper

@Route(path = "/module_community_article/detail")
class CommentDetailActivity : ViewBindingActivity<CommentDetailViewModel, ActivityDetailBinding>(
    ActivityDetailBinding::inflate
) {

    @SuppressLint("HandlerLeak")
    private val exceptionHandler = object : ExceptionHandler() {
        override fun exceptionCallback(code: Int?, message: String?) {

        }
    }

    /**
     * Read lazily on first use in initViewObservable and falls back to 0 when the extra is
     * missing, then passed to both loads as a string.
     */
    val id: Int by lazy {
        intent.getIntExtra("id", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        // Top padding of the status bar height pushes the bar's content below the status bar.
        mBinding.clTop.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        // Fade in the top bar background while the content scrolls
        mBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            var alpha: Int = (scrollY / (AutoSizeUtils.dp2px(this, 300f) / AutoSizeUtils.dp2px(this, 255f)))

            // The divisor is integer division of 300dp by 255dp in pixels, which is 1 (at density
            // 3 it is 900 / 765), so alpha equals scrollY in pixels clamped to 0..255.
            if (alpha < 0)
                alpha = 0
            if (alpha > 255)
                alpha = 255

            // The color is set again on every scroll event, and the alpha is then applied to the
            // resulting background drawable.
            mBinding.clTop.setBackgroundColor(ContextCompat.getColor(this, com.ld.common.R.color.white))
            mBinding.clTop.background.alpha = alpha
        })
        mBinding.ivComment.setOnClickListener {
            // The first lambda opens login and the second runs only for a logged-in user, opening
            // the input area by clicking it.
            FragmentUtils.checkLogin({ ActivityARouterHelper.launcherLogin() }) {
                mBinding.flInputMain.performClick()
            }
        }
        mBinding.tvArticleComment.setOnClickListener {
            FragmentUtils.checkLogin({ ActivityARouterHelper.launcherLogin() }) {
                mBinding.flInputMain.performClick()
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The load is started before observing, and LiveData still delivers its latest value once
        // the observer is attached.
        mViewModel.loadArticleDetails(id.toString())
        mViewModel.articleDetailLiveData.observe(this) { detail ->
            RichTextHelper.getInstance().setRichText(detail?.content.toString(), mBinding.tvDetails)
            ImageLoader.loadResource(
                this,
                com.ld.common.R.mipmap.ic_logo,
                mBinding.ivAvatar
            )
            mBinding.tvNickname.text = detail?.author
            mBinding.tvDate.text = detail?.ctime
            mBinding.tvTitle.text = detail?.title
            mBinding.tvArticleComment.text = detail?.comments.toString()
            mBinding.tvArticleStars.text = detail?.thumbup.toString()
            // A thumb-up value of 1 picks the liked icon; any other value, or a null detail, picks
            // the plain one.
            mBinding.ivStars.setImageResource(if(detail?.isThumbup == 1) R.drawable.ic_comment_star_like else R.drawable.ic_comment_star)
            // These listeners are set inside the observer, so each emitted detail replaces them
            // and they capture that detail.
            mBinding.tvSendComment.setOnClickListener {
                FragmentUtils.checkLogin({ ActivityARouterHelper.launcherLogin() }) {
                    mBinding.flInputMain.performClick()
                }
            }
            mBinding.tvArticleStars.setOnClickListener {
                FragmentUtils.checkLogin({ ActivityARouterHelper.launcherLogin() }) {
                    mBinding.ivStars.performClick()
                }
            }
            // Repeated taps keep showing the same liked count, because the count comes from the
            // loaded detail and not from the current text.
            mBinding.ivStars.setOnClickListener {
                FragmentUtils.checkLogin({ ActivityARouterHelper.launcherLogin() }) {
                    mBinding.ivStars.setImageResource(R.drawable.ic_comment_star_like)
                    // With thumbup 10 and isThumbup 0 the text becomes 11; with isThumbup 1 it
                    // stays 10.
                    mBinding.tvArticleStars.text = ((detail?.thumbup ?: 0) + if (detail?.isThumbup == 1) 0 else 1).toString()
                }
            }
        }
        mViewModel.loadCommentList(id.toString())
        mViewModel.commentBeanLiveData.observe(this) {
           // Only a non-null empty list hides the section; null records take the else branch, so
           // the title shows (0) and the list is set from null.
           if(it?.records?.isEmpty() == true) {
               val params: LinearLayout.LayoutParams =
                   mBinding.tvDetails.layoutParams as LinearLayout.LayoutParams
               // The 34dp bottom margin on the details text is set only in the branch that hides
               // the comment list.
               params.bottomMargin = AutoSizeUtils.dp2px(this, 34f)
               mBinding.tvDetails.layoutParams = params
               mBinding.rvComment.gone()
               mBinding.tvCommentTitle.gone()
           } else {
               mBinding.rvComment.visible()
               mBinding.tvCommentTitle.visible()
               // With three records the title reads the community_comment string followed by (3).
               mBinding.tvCommentTitle.text = getString(com.ld.common.R.string.community_comment) + " (" + (it?.records?.size ?: 0) + ")"
               // Each emission builds a new layout manager and adapter, so the list is rebuilt
               // from scratch and not updated in place.
               mBinding.rvComment.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
               val commentAdapter = CommentAdapter()
               commentAdapter.setList(it?.records)
               mBinding.rvComment.adapter = commentAdapter
           }
        }
    }

    /**
     * Registers a single binder, so every FirstLevelBean row is drawn by CommentDetailBinder.
     */
    inner class CommentAdapter : BaseBinderAdapter() {
        init {
            addItemBinder(FirstLevelBean::class.java, CommentDetailBinder(), null)
        }
    }

    inner class CommentDetailBinder : QuickViewBindingItemBinder<FirstLevelBean, ItemCommentDetailBinding>() {
        /**
         * Runs for each bound row. The avatar is always the app logo, and the image is loaded from
         * picture before its visibility is decided further down.
         */
        override fun convert(
            holder: BinderVBHolder<ItemCommentDetailBinding>,
            data: FirstLevelBean
        ) {
            ImageLoader.loadResource(
                context,
                com.ld.common.R.mipmap.ic_logo,
                holder.viewBinding.ivAvatar
            )
            ImageLoader.loadUrl(
                context,
                data.picture,
                holder.viewBinding.ivImage
            )
            holder.viewBinding.tvName.text = data.authorUname
            holder.viewBinding.tvContent.text = data.content
            holder.viewBinding.tvDate.text = data.ctime
            holder.viewBinding.tvLikeCount.text = data.likeCount.toString()
            holder.viewBinding.ivLike.setImageResource(if (data.isLike) R.drawable.ic_comment_star_like else R.drawable.ic_comment_star)
            // The icon forwards to the count's click, so the toggle lives in one place and login
            // is checked on both taps.
            holder.viewBinding.ivLike.setOnClickListener {
                FragmentUtils.checkLogin({ ActivityARouterHelper.launcherLogin() }) {
                    holder.viewBinding.tvLikeCount.performClick()
                }
            }
            holder.viewBinding.tvLikeCount.setOnClickListener {
                FragmentUtils.checkLogin({ ActivityARouterHelper.launcherLogin() }) {
                    // Only isLike is flipped here. likeCount stays as loaded, and the shown count
                    // is stepped from the currently shown count.
                    data.isLike = !data.isLike
                    holder.viewBinding.tvLikeCount.text = (holder.viewBinding.tvLikeCount.text.toString().toLong() + if (data.isLike) 1 else -1).toString()
                    holder.viewBinding.ivLike.setImageResource(if (data.isLike) R.drawable.ic_comment_star_like else R.drawable.ic_comment_star)
                }
            }
            // A null or empty picture hides the image view; any other value shows it.
            if(data.picture.isNullOrEmpty()) {
                holder.viewBinding.ivImage.gone()
            } else {
                holder.viewBinding.ivImage.visible()
            }
            holder.viewBinding.tvReply.setOnClickListener {
                FragmentUtils.checkLogin({ ActivityARouterHelper.launcherLogin() }) {

                }
            }
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemCommentDetailBinding {
            // attachToParent is false because the RecyclerView adds the row view itself.
            return ItemCommentDetailBinding.inflate(layoutInflater, parent, false)
        }

    }
}
