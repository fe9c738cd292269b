package com.ld.smile.model;

import com.ld.smile.bean.CaptchaBean;
import com.ld.smile.bean.InitBean;
import com.ld.smile.bean.LDResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import androidx.annotation.NonNull;

/**
 * 基本 API
 */
public interface LDBaseService {

    /**
     * 刷新图形验证码
     */
    @POST("sdk/refreshCaptcha") @Headers({"sdk_version:1.1.2"})
    @NonNull Call<LDResult<CaptchaBean>> refreshCaptcha(@Body @NonNull RequestBody params);

    /**
     * 初始化SDK
     */
    @POST("sdk/initSdk") @Headers({"SKIP_SID:0", "sdk_version:1.1.2"})
    @NonNull Call<LDResult<InitBean>> initSdk(@Body @NonNull RequestBody params);
}
