/*
 * Loads the signed-in user's message list by passing a call on the lazily created HomeApi service
 * through the inherited request helper.
 */
package com.ld.home.model

import service.ServiceCreator
import com.ld.common.arch.base.android.BaseModel
import com.ld.home.api.MsgList
import com.ld.network.entity.ApiResponse
import q6.HomeApi
import session.UserSession

class MessageModel : BaseModel() {

    val api: HomeApi by lazy { ServiceCreator.getInstance().create(HomeApi::class.java) }

    suspend fun fetchMsgList(): ApiResponse<List<MsgList>> = request { api.getMsgList(UserSession.uid, UserSession.token, 3) }
}
