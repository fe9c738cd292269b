package com.ld.common.dalmeren;

import com.ld.common.dalmeren.bean.CheckClaimRewardInfo;
import com.ld.common.dalmeren.bean.ExperienceCoinInfo;
import com.ld.common.dalmeren.bean.NewDeviceInfo;
import com.ld.network.annotation.ApiSecurity;
import com.ld.network.entity.ApiResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

import annotation.NonNull2;
import annotation.Nullable2;

/**
 * Java form of Retrofit suspend functions. The Continuation is last, and the Object returned is
 * either the result or the coroutine suspension marker.
 */
public interface BenefitService {

    /**
     * All three endpoints here take SIGN_ONLY security and send no body or parameters.
     */
    @ApiSecurity(mode = ApiSecurity.Mode.SIGN_ONLY)
    @POST("/welfareNewUser/isNewDevice")
    @Nullable2
    Object isNewDevice(@NonNull2 Continuation<? super ApiResponse<NewDeviceInfo>> $completion);

    @ApiSecurity(mode = ApiSecurity.Mode.SIGN_ONLY)
    @POST("/welfareNewUser/checkNewUserThenReward")
    @Nullable2
    Object checkClaimReward(@NonNull2 Continuation<? super ApiResponse<CheckClaimRewardInfo>> $completion);

    @ApiSecurity(mode = ApiSecurity.Mode.SIGN_ONLY)
    @POST("/welfareNewUser/getExperienceCoin")
    @Nullable2
    Object getExperienceCoin(@NonNull2 Continuation<? super ApiResponse<ExperienceCoinInfo>> $completion);
}
