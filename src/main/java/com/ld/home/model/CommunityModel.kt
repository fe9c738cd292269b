/*
 * Exposes community-related server calls as suspend functions, each wrapping one CommunityApi
 * method in BaseModel's request block and returning its ApiResponse. The api proxy is built by
 * ServiceCreator on first use and then shared by every method. Most calls read the user id, and
 * often the token, from UserSession when invoked, so they act for whoever is signed in at that
 * moment. The article like and unlike calls instead take both values from the caller.
 */
package com.ld.home.model

import service.ServiceCreator
import com.ld.common.arch.base.android.BaseModel
import com.ld.common.bean.BannerItem
import com.ld.common.utils.ConnectionStatus
import com.ld.home.api.ArticleDetailRsp
import com.ld.home.api.CommentBean
import com.ld.home.api.CommentSuccess
import com.ld.home.api.CommunityLabel
import communityapi.CommunityApi
import com.ld.network.entity.ApiResponse
import session.UserSession

class CommunityModel : BaseModel() {

    /**
     * Created once on first access; Kotlin's default lazy is synchronized, so concurrent first
     * calls still get a single proxy.
     */
    val api: CommunityApi by lazy {
        ServiceCreator.getInstance().create(CommunityApi::class.java)
    }

    suspend fun obtainCommentList(type: String, aid: String): ApiResponse<CommentBean> =
        request {
            api.run {
                // The two numeric literals are sent unchanged with every request, so callers
                // cannot vary them.
                getCommentList(type, aid, 1000, 1, UserSession.uid)
            }
        }

    suspend fun pushComment(aid: String, content: String, picture: String, cid: String?, replyUid: String?, level: Int): ApiResponse<CommentSuccess> =
        request {
            api.run {
                // The comment type is fixed to ARTICLE and level is sent as its decimal string, so
                // 2 becomes "2". cid and replyUid are passed through even when null.
                pushComment(UserSession.uid, UserSession.token, "ARTICLE", aid, content, picture, cid, replyUid, level.toString())
            }
        }

    suspend fun feedbackComment(token: String, type: String, commentId: String): ApiResponse<Any?> =
        request {
            api.run {
                // The uid comes from the session but the token comes from the caller, so the two
                // may come from different sources.
                feedbackComment(UserSession.uid, token, type, commentId)
            }
        }

    suspend fun likeArticle(uid: String, token: String, cid: String): ApiResponse<Any> =
        request {
            api.run {
                likeArticle(uid, token, cid)
            }
        }

    suspend fun unlikeArticle(uid: String, token: String, cid: String): ApiResponse<Any> =
        request {
            api.run {
                unlikeArticle(uid, token, cid)
            }
        }

    suspend fun likeComment(cid: String): ApiResponse<Any> =
        request {
            api.run {
                likeComment(UserSession.uid, UserSession.token, cid)
            }
        }

    suspend fun unLikeComment(cid: String): ApiResponse<Any> =
        request {
            api.run {
                unlikeComment(UserSession.uid, UserSession.token, cid)
            }
        }


    suspend fun articleLabel(): ApiResponse<List<CommunityLabel>> =
        request {
            api.run {
                getCommunityLabel()
            }
        }


    suspend fun communityCard(): ApiResponse<List<BannerItem>> =
        request {
            api.run {
                // Channel and language are read from ConnectionStatus on each call, so a change
                // takes effect on the next request.
                getCommunityBanner("DISCOVER", "AD", ConnectionStatus.getInstance().getChannel(), ConnectionStatus.getInstance().getLanguage())
            }
        }

    suspend fun getArticleDetail(id: String): ApiResponse<ArticleDetailRsp> =
        request {
            api.run {
                getArticleDetail(id, UserSession.uid)
            }
        }

}
