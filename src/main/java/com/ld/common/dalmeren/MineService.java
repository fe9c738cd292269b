package com.ld.common.dalmeren;

import com.ld.common.bean.CloudGameRemainTime;
import com.ld.common.bean.DeviceProxyInfos;
import com.ld.common.bean.MessageBean;
import com.ld.common.bean.MyCoinInfo;
import com.ld.common.bean.MyCoinRecord;
import com.ld.common.bean.PhoneDevice;
import com.ld.common.bean.PlayGameHistory;
import com.ld.common.bean.RecentGame;
import com.ld.common.dalmeren.bean.TelriBexOrderInfo;
import com.ld.common.dalmeren.bean.FeedbackType;
import com.ld.common.dalmeren.bean.UserSettingInfo;
import com.ld.network.annotation.ApiSecurity;
import com.ld.network.entity.ApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import annotation.NonNull2;
import annotation.Nullable2;

/**
 * Java form of Retrofit suspend functions. The Continuation is always last, and the returned
 * Object is the result or the suspension marker. Calls with a RequestBody leave building the body
 * to the caller. Only the methods marked FULL carry an ApiSecurity mode.
 */
public interface MineService {


    @POST("/auth/recentGames")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @Nullable2
    Object recentGames(@Body @NonNull2 RequestBody requestBody, @NonNull2 Continuation<? super ApiResponse<List<RecentGame>>> $completion);

    /**
     * Returns order info just as walletPay does.
     */
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @POST("/cloud/phone/order/experience/create")
    @Nullable2
    Object createExperienceOrder(@Body @NonNull2 RequestBody requestBody,
                                 @NonNull2 Continuation<? super ApiResponse<TelriBexOrderInfo>> continuation);

    /**
     * A GET with no parameters and no ApiSecurity mode.
     */
    @GET("/cloud/phone/device/my/list")
    @Nullable2
    Object myDevice(@NonNull2 Continuation<? super ApiResponse<List<PhoneDevice>>> $completion);

    @POST("/feedback/submit")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @Nullable2
    Object submitFeedback(@Body @NonNull2 RequestBody requestBody, @NonNull2 Continuation<? super ApiResponse<Object>> $completion);


    /**
     * A POST whose body selects the devices. It returns one entry per device in a list.
     */
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @POST("/cloud/phone/device/proxy/infos")
    @Nullable2
    Object proxyInfos(@Body @NonNull2 RequestBody requestBody,
                      @NonNull2 Continuation<? super ApiResponse<List<DeviceProxyInfos>>> $completion);


    /**
     * 获取历史记录
     */
    @GET("/official/history")
    @Nullable2
    Object getPlayGameHistory(@Query("uid") @NonNull2 String uid, @Query("token") @NonNull2 String token,
                              @Query("limit") int limit, @NonNull2 Continuation<? super ApiResponse<List<PlayGameHistory>>> $completion);


    @GET("/feedback/types")
    @Nullable2
    Object getFeedbackTypes(@NonNull2 Continuation<? super ApiResponse<List<FeedbackType>>> $completion);

    /**
     * There is no ApiSecurity mode here, unlike walletPay.
     */
    @POST("/coin/list/coin")
    @Nullable2
    Object getMyCoin(@Body @NonNull2 RequestBody requestBody, @NonNull2 Continuation<? super ApiResponse<List<MyCoinInfo>>> $completion);

    @POST("/coin/log")
    @Nullable2
    Object getCoinRecord(@Body @NonNull2 RequestBody requestBody,
                         @NonNull2 Continuation<? super ApiResponse<List<MyCoinRecord>>> $completion);


    /**
     * Uses the FULL mode, like createExperienceOrder. Both return TelriBexOrderInfo.
     */
    @POST("/cloud/phone/wallet/pay")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @Nullable2
    Object walletPay(@Body @NonNull2 RequestBody requestBody,
                     @NonNull2 Continuation<? super ApiResponse<TelriBexOrderInfo>> $completion);


    @GET("/auth/getRemainingTimeV2")
    @Nullable2
    Object getRemainingTimeV2(@NonNull2 Continuation<? super ApiResponse<CloudGameRemainTime>> $completion);

    /**
     * There is no leading slash, so Retrofit resolves this path relative to the base URL's path.
     * The other paths here resolve from the host root.
     */
    @POST("app/message")
    @Nullable2
    Object reportMessage(@Body @NonNull2 RequestBody requestBody,
                         @NonNull2 Continuation<? super ApiResponse<Object>> $completion);

    /**
     * Also relative to the base URL's path. page and pageSize page the list, and loginTime is sent
     * as a long.
     */
    @GET("app/message/my")
    @Nullable2
    Object getMessageList(@Query("page") int page, @Query("pageSize") int pageSize,
                          @Query("loginTime") long time,
                          @NonNull2 Continuation<? super ApiResponse<List<MessageBean>>> $completion);

    /**
     * A POST with no body. Only the Continuation is passed.
     */
    @POST("/app/message/oneClickToRead")
    @Nullable2
    Object oneClickRead(
            @NonNull2 Continuation<? super ApiResponse<Object>> $completion);

    @GET("/user/setting/get")
    @Nullable2
    Object getUserSetting(
            @NonNull2 Continuation<? super ApiResponse<UserSettingInfo>> $completion);


    /**
     * Each setting change sends its values in the body and expects no typed data back.
     */
    @POST("/user/setting/changeLockScreen")
    @Nullable2
    Object lockScreen(
            @Body @NonNull2 RequestBody requestBody,
            @NonNull2 Continuation<? super ApiResponse<Object>> $completion);

    /**
     * The body is built by the caller. There is no ApiSecurity mode on this or checkTradePwd.
     */
    @POST("/user/setting/changeTradePwd")
    @Nullable2
    Object setSecurePwd(
            @Body @NonNull2 RequestBody requestBody,
            @NonNull2 Continuation<? super ApiResponse<Object>> $completion);

    /**
     * The response carries no typed data. The result is judged from the ApiResponse itself.
     */
    @POST("/user/setting/checkTradePwd")
    @Nullable2
    Object verifySecurePwd(
            @Body @NonNull2 RequestBody requestBody,
            @NonNull2 Continuation<? super ApiResponse<Object>> $completion);
}
