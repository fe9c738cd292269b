package com.ld.home.impl

import com.ld.common.bean.AliStsBean
import com.ld.common.bean.RegionParentBean
import com.ld.network.entity.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The config host: server regions, temporary OSS credentials and the contact links.
 */
interface ApiService {
    @GET("region/parent")
    suspend fun getRegionParent(): RegionParentBean

    @GET("oss/sts")
    suspend fun getAliSts(): ApiResponse<AliStsBean>

    @GET("contact")
    suspend fun getContact(@Query("type") type: String): ApiResponse<String>
}
