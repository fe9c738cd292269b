/*
 * Wraps the home screen's HomeApi calls in suspend functions, each run through the base class's
 * request helper. Most calls read uid and token from UserSession at call time, so they use
 * whichever session is current when invoked.
 */
package com.ld.home.model

import com.ld.common.arch.base.android.BaseViewModel
import com.ld.home.api.MyFavorite
import com.ld.network.entity.ApiResponse
import service.ServiceCreator
import api.HomeApi
import session.UserSession

class HomeModel : BaseViewModel() {
    /**
     * Built on first access through ServiceCreator, then shared by every call below.
     */
    val api by lazy {
        ServiceCreator.instance().create(HomeApi::class.java)
    }

    //添加收藏
    suspend fun addFavorite(gameId: String) = request(false) {
        val uid = UserSession.uid
        val token = UserSession.token
        api.addFavorite(uid, token, gameId)
    }

    //取消收藏
    suspend fun deleteFavorite(gameId: String) = request(false) {
        val uid = UserSession.uid
        val token = UserSession.token
        api.deleteFavorite(uid, token, gameId)
    }

    // 获取游戏标签
    suspend fun getGameTabs() = request {
        val uid = UserSession.uid
        val token = UserSession.token
        api.getGameTabs(uid, token)
    }

    //获取头部的banner
    suspend fun getHomeTopBanner() = request {
        // The banner endpoint picks its banner by position key: HOME_TOP here and FUN_GAME in
        // getFaceActivity.
        api.getBanner("HOME_TOP")
    }

    //获取消息列表
    suspend fun getMsgList(uid: String, token: String, msgType: Int) = request {
        api.getMsgList(uid, token, msgType)
    }

    //获取FUN_GAME位置的banner
    suspend fun getFaceActivity() = request {
        api.getBanner("FUN_GAME")
    }

    /*获取用户信息*/
    suspend fun getUserInfo() = request {
        val uid = UserSession.uid
        val token = UserSession.token
        api.getUserInfo(uid, token)
    }

    /**
     * The declared type shows that request returns an ApiResponse whose list may be null.
     */
    suspend fun myFavorite(): ApiResponse<ArrayList<MyFavorite>?> = request {
        val uid = UserSession.uid
        val token = UserSession.token
        api.getMyFavorite(uid, token)
    }
}
