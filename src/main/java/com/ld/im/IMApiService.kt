package com.ld.im

import com.ld.im.bean.IMGetTokenResult
import com.ld.im.bean.IMStartChatResult
import com.ld.network.entity.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The main API's support-chat calls: the user's IM session, the customer-service chat and the
 * name and picture the chat shows.
 */
interface IMApiService {
    @POST("im/token")
    suspend fun getToken(@Body body: RequestBody): ApiResponse<IMGetTokenResult>

    @POST("im/chat/start")
    suspend fun startChat(): ApiResponse<IMStartChatResult>

    @POST("im/user/update")
    suspend fun updateUserInfo(@Body body: RequestBody): ApiResponse<Any>
}
