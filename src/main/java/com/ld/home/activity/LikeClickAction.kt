/*
 * Runs on the activity's lifecycleScope, so the request is cancelled when the activity is
 * destroyed. The bean's current isLike flag picks one of two view-model calls. On a successful
 * response the code sets the bean's likeState and updates the row's star icon and counter in
 * place; otherwise it shows the response message.
 */
package com.ld.home.activity

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.home.R
import com.ld.home.api.FirstLevelBean
import com.ld.home.databinding.ItemCommentDetailBinding
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.launch

/**
 * Toggles the like state of a comment and updates the star icon and counter on success.
 */
class LikeClickAction(private val activity:CommentDetailActivity,private val bean:FirstLevelBean,private val holder: QuickViewBindingItemBinder.BinderVBHolder<ItemCommentDetailBinding>) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch(d1_2.e()) {
            val myModel = activity.viewModel
            val id = bean.id

            // If the comment is not yet liked, fetchComment is called with the comment id, and
            // success sets likeState to 1.
            if (!bean.isLike) {
                val response = myModel.fetchComment(id)
                if(response?.isSuccess == true){
                    // runCatching swallows any error in this block. If the counter text is not an
                    // integer, likeState still changes but the icon and counter stay as they were.
                    runCatching {
                        bean.apply {
                            likeState = 1
                        }
                        // The count is read back from the displayed text, so "12" becomes "13";
                        // the unlike branch subtracts one the same way.
                        val likeCount = holder.viewBinding.tvStarCount.text.toString().toInt() + 1
                        holder.viewBinding.ivStar.setImageResource(R.drawable.ic_comment_star_like)
                        holder.viewBinding.tvStarCount.text = likeCount.toString()
                    }
                }else{
                    // The response may be null, and then a null message is passed to the toast.
                    ToastUtils.W(response?.msg)
                }
            } else {
                val response = myModel.fetchArticleDetail(id)
                if(response?.isSuccess == true){
                    runCatching {
                        bean.apply {
                            likeState = 0
                        }
                        val likeCount = holder.viewBinding.tvStarCount.text.toString().toInt() - 1
                        holder.viewBinding.ivStar.setImageResource(R.drawable.ic_comment_star)
                        holder.viewBinding.tvStarCount.text = likeCount.toString()
                    }
                }
                else{
                    ToastUtils.W(response?.msg)
                }
            }
        }
    }
}
