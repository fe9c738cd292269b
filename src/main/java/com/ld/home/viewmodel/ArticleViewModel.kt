/*
 * Requests a category's article list from the model with the current UserSession.uid.
 * loadArticleList posts only the response data to articleLiveData, while fetchArticle returns the
 * whole response to a suspending caller.
 */
package com.ld.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.home.api.ArticleItemBean
import com.ld.home.model.ArticleModel
import kotlinx.coroutines.launch
import session.UserSession

/**
 * 文章类型视图模型。
 *
 * 按分类请求文章列表，请求时附带当前登录 UID。
 */
class ArticleViewModel : BaseViewModel<ArticleModel>() {

    val articleLiveData = MutableLiveData<ArticleItemBean?>()

    /**
     * 拉取指定分类的文章列表，结果发布到 [articleLiveData]。
     */
    fun loadArticleList(
        category: String
    ) {
        viewModelScope.launch {
            // A null model or a response without data posts null, so observers of articleLiveData
            // must accept null.
            articleLiveData.postValue(model?.articleList(category, UserSession.uid)?.data)
        }
    }

    // 直接返回接口响应；model 为空时返回 null。
    suspend fun fetchArticle(
        category: String
    ) = model?.articleList(category, UserSession.uid)
}
