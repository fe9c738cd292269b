package com.ld.login.api

import com.ld.network.entity.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The space host's login: the account SDK's uid and token in, the space session out.
 */
interface SpaceLoginService {
    /** Body: userId and token of the SDK login. */
    @POST("/space/login")
    suspend fun spaceLogin(@Body body: Map<String, String>): ApiResponse<SpaceLoginBean>
}
