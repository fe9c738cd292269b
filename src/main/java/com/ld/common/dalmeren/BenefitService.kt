package com.ld.common.dalmeren

import com.ld.common.dalmeren.bean.CheckClaimRewardInfo
import com.ld.common.dalmeren.bean.ExperienceCoinInfo
import com.ld.common.dalmeren.bean.NewDeviceInfo
import com.ld.network.annotation.ApiSecurity
import com.ld.network.entity.ApiResponse

import retrofit2.http.POST

/**
 * Retrofit suspend functions, each answering with the ApiResponse.
 */
interface BenefitService {

    /**
     * All three endpoints here take SIGN_ONLY security and send no body or parameters.
     */
    @ApiSecurity(mode = ApiSecurity.Mode.SIGN_ONLY)
    @POST("/welfareNewUser/isNewDevice")
    suspend fun isNewDevice(): ApiResponse<NewDeviceInfo>

    @ApiSecurity(mode = ApiSecurity.Mode.SIGN_ONLY)
    @POST("/welfareNewUser/checkNewUserThenReward")
    suspend fun checkClaimReward(): ApiResponse<CheckClaimRewardInfo>

    @ApiSecurity(mode = ApiSecurity.Mode.SIGN_ONLY)
    @POST("/welfareNewUser/getExperienceCoin")
    suspend fun getExperienceCoin(): ApiResponse<ExperienceCoinInfo>
}
