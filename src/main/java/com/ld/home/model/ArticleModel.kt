/*
 * Fetches one user's article list for a category through an ArticleApi service built on first use,
 * returning the response wrapped by the base model's request helper.
 */
package com.ld.home.model

import service.ServiceCreator
import com.ld.common.arch.base.android.BaseModel
import com.ld.home.api.ArticleItemBean
import com.ld.network.entity.ApiResponse
import q6.ArticleApi

class ArticleModel : BaseModel() {

    /**
     * Built on first access, so no service exists until something reads api.
     */
    val api by lazy { ServiceCreator.instance.create(ArticleApi::class.java) }

    suspend fun articleList(category:String,uid:String): ApiResponse<ArticleItemBean> = request {
        api.getArticleList("RTEXT",category,null,uid,1000,1)
    }

}
