package com.ld.growing.model;

import com.ld.growing.LDAdAwardInfo;
import com.ld.growing.LDAwardResult;
import com.ld.growing.LDBatchAwardResult;
import com.ld.growing.LDGameList;
import com.ld.growing.LDReportResult;
import com.ld.smile.bean.LDResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every request sends sdk_version 1.0.0, the same literal as LDGrowingVersion.BUILD, so change
 * both together. Paths have no leading slash, so Retrofit resolves them under the base URL's path.
 */
public interface LDGrowingService {

    /**
     * Returns an unsent Call. Nothing goes out until the caller runs execute() or enqueue().
     */
    @Headers("sdk_version:1.0.0")
    @POST("client/cpi/award/receive/batch")
    @NotNull
    Call<LDResult<LDBatchAwardResult>> batchReceiveAward(@Body @NotNull RequestBody requestBody);

    /**
     * Suspend form: Kotlin supplies the Continuation, and Object covers the suspended marker as
     * well as the result.
     */
    @Headers("sdk_version:1.0.0")
    @POST("client/ad/award/info")
    @NotNull
    Object getAdAwardInfo(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super LDResult<LDAdAwardInfo>> continuation);

    @Headers("sdk_version:1.0.0")
    @POST("client/cpi/ad/list")
    @NotNull
    Call<LDResult<LDGameList>> getAdList(@Body @NotNull RequestBody requestBody);

    @Headers("sdk_version:1.0.0")
    @POST("client/cpi/award/result")
    @NotNull
    Object getAwardResult(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super LDResult<LDAwardResult>> continuation);

    @Headers("sdk_version:1.0.0")
    @POST("client/ad/award/receive")
    @NotNull
    Call<LDResult<LDAwardResult>> receiveAdAward(@Body @NotNull RequestBody requestBody);

    @Headers("sdk_version:1.0.0")
    @POST("client/cpi/award/receive")
    @NotNull
    Call<LDResult<LDAwardResult>> receiveAward(@Body @NotNull RequestBody requestBody);

    @Headers("sdk_version:1.0.0")
    @POST("client/cpi/event/report")
    @NotNull
    Call<LDResult<LDReportResult>> reportEvent(@Body @NotNull RequestBody requestBody);
}
