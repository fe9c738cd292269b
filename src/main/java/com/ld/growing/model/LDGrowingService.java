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

import xf.k_2;
import xf.l_2;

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
    @k_2
    Call<LDResult<LDBatchAwardResult>> batchReceiveAward(@Body @k_2 RequestBody requestBody);

    /**
     * Suspend form: Kotlin supplies the Continuation, and Object covers the suspended marker as
     * well as the result.
     */
    @Headers("sdk_version:1.0.0")
    @POST("client/ad/award/info")
    @l_2
    Object getAdAwardInfo(@Body @k_2 RequestBody requestBody, @k_2 Continuation<? super LDResult<LDAdAwardInfo>> continuation);

    @Headers("sdk_version:1.0.0")
    @POST("client/cpi/ad/list")
    @k_2
    Call<LDResult<LDGameList>> getAdList(@Body @k_2 RequestBody requestBody);

    @Headers("sdk_version:1.0.0")
    @POST("client/cpi/award/result")
    @l_2
    Object getAwardResult(@Body @k_2 RequestBody requestBody, @k_2 Continuation<? super LDResult<LDAwardResult>> continuation);

    @Headers("sdk_version:1.0.0")
    @POST("client/ad/award/receive")
    @k_2
    Call<LDResult<LDAwardResult>> receiveAdAward(@Body @k_2 RequestBody requestBody);

    @Headers("sdk_version:1.0.0")
    @POST("client/cpi/award/receive")
    @k_2
    Call<LDResult<LDAwardResult>> receiveAward(@Body @k_2 RequestBody requestBody);

    @Headers("sdk_version:1.0.0")
    @POST("client/cpi/event/report")
    @k_2
    Call<LDResult<LDReportResult>> reportEvent(@Body @k_2 RequestBody requestBody);
}
