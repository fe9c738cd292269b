package com.ld.common.dalmeren

import com.ld.common.bean.UpdateBean
import com.ld.network.entity.ApiResponse

import retrofit2.http.GET

/**
 * A Retrofit suspend function. Unlike the other services, this endpoint has no
 * ApiSecurity annotation.
 */
interface HomeService {

    /**
     * The path has a leading slash, so Retrofit resolves it from the host root of the base URL.
     */
    @GET("/app/update/check")
    suspend fun checkUpdate(): ApiResponse<UpdateBean>
}
