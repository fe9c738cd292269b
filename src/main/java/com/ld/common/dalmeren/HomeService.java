package com.ld.common.dalmeren;

import com.ld.common.bean.UpdateBean;
import com.ld.network.entity.ApiResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

import annotation.NonNull2;
import annotation.Nullable2;

/**
 * Java form of a Retrofit suspend function. Unlike the other services, this endpoint has no
 * ApiSecurity annotation.
 */
public interface HomeService {

    /**
     * The path has a leading slash, so Retrofit resolves it from the host root of the base URL.
     */
    @GET("/app/update/check")
    @Nullable2
    Object checkUpdate(@NonNull2 Continuation<? super ApiResponse<UpdateBean>> $completion);
}
