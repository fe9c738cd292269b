/*
 * Wraps CommunityModel calls for an article detail screen. Article detail and comment list are
 * loaded in viewModelScope, and their data is posted to LiveData. Feedback results are shown as
 * toasts. The other suspend functions hand the model's response straight back, or null when model
 * is null.
 */
package com.ld.home.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.home.api.ArticleDetailRsp
import com.ld.home.api.CommentBean
import com.ld.home.model.CommunityModel
import kotlinx.coroutines.launch
import session.UserSession

/**
 * 评论详情视图模型。
 *
 * 汇总文章详情、评论与反馈相关的网络请求。
 */
class CommentDetailViewModel : BaseViewModel<CommunityModel>() {

    val articleDetailLiveData = MutableLiveData<ArticleDetailRsp?>()

    fun loadArticleDetails(
        id: String
    ) {
        viewModelScope.launch {
            articleDetailLiveData.postValue(model?.getArticleDetail(id)?.data)
        }
    }

    val commentBeanLiveData = MutableLiveData<CommentBean?>()

    /**
     * 拉取当前文章下的评论列表。
     */
    fun loadCommentList(id: String) {
        viewModelScope.launch {
            // Always sends the fixed type "ARTICLE" with the given id; a null model or missing
            // data posts null.
            commentBeanLiveData.postValue(model?.obtainCommentList("ARTICLE", id)?.data)
        }
    }

    /**
     * 发表评论或回复评论。
     */
    suspend fun publishComment(
        aid: String,
        content: String,
        picture: String,
        cid: String?,
        replyUid: String?,
        level: Int
    ) = model?.pushComment(aid, content, picture, cid, replyUid, level)

    fun sendCommentFeedback(
        activity: Activity,
        token: String,
        type: String,
        commentId: String,
    ) {
        viewModelScope.launch {
            val feedback = model?.feedbackComment(token, type, commentId)
            // Comparing with true means a null model or null response also shows the failure
            // toast.
            if (feedback?.isSuccess == true) {
                ToastUtils.W(activity.getString(R.string.community_feedback_success))
            } else {
                ToastUtils.W(activity.getString(R.string.community_feedback_fail))
            }
        }
    }

    /**
     * Returns the model's unlikeArticle response for cid, sent with the session uid and token read
     * at call time.
     */
    suspend fun sendCommentReport(cid: String) = model?.unlikeArticle(UserSession.uid, UserSession.token, cid)

    /**
     * Returns the model's unlikeComment response for cid; unlike the article calls, no session uid
     * or token is passed.
     */
    suspend fun fetchArticleDetail(cid: String) = model?.unlikeComment(cid)


    suspend fun fetchComment(cid: String) = model?.likeComment(cid)


    /**
     * 附带当前用户的 uid 与 token 提交请求。
     */
    suspend fun submitWithAuth(cid: String) =
        model?.likeArticle(UserSession.uid, UserSession.token, cid)
}
