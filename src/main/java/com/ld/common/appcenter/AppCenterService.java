package com.ld.common.appcenter;

import com.ld.common.appcenter.bean.CategoryAppResponse;
import com.ld.common.appcenter.bean.CategoryResponse;
import com.ld.common.appcenter.bean.ClientAreaBean;
import com.ld.common.appcenter.bean.GameCenterBean;
import com.ld.common.appcenter.bean.GameDynamicBean;
import com.ld.common.appcenter.bean.OssPolicy;
import com.ld.common.appcenter.bean.RecommendResponse;
import com.ld.common.bean.AppListBean;
import com.ld.common.bean.GameDetailBean;
import com.ld.network.annotation.ApiSecurity;
import com.ld.network.entity.ApiResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Retrofit service whose methods are Kotlin suspend functions as Java sees them. The trailing
 * Continuation receives the ApiResponse, and the Object return is either the result or Kotlin's
 * suspension marker.
 */
public interface AppCenterService {
    /**
     * This is the only path without a leading slash. Retrofit resolves it relative to the base
     * URL's path, while "/…" paths resolve from the host root.
     */
    @POST("oss/policy")
    @Nullable
    Object getOssPolicy(@NotNull @Body RequestBody bodyMap, @NotNull Continuation<? super ApiResponse<OssPolicy>> $completion);

    /**
     * Same endpoint as getCategoryApps; here the reply is parsed as CategoryResponse.
     */
    @POST("/app/type")
    @Nullable
    Object getAppCategory(
            @NotNull @Body RequestBody bodyMap, @NotNull Continuation<? super ApiResponse<CategoryResponse>> $completion);

    /**
     * Same "/app/type" endpoint as getAppCategory; here the reply is parsed as
     * CategoryAppResponse.
     */
    @POST("/app/type")
    @Nullable
    Object getCategoryApps(
            @NotNull @Body RequestBody bodyMap, @NotNull Continuation<? super ApiResponse<CategoryAppResponse>> $completion);

    @POST("/collection/group/target/list")
    @Nullable
    Object getGroups(
            @NotNull @Body RequestBody bodyMap, @NotNull Continuation<? super ApiResponse<GroupResponse>> $completion);

    @POST("/collection/list")
    @Nullable
    Object getCollectionItems(
            @NotNull @Body RequestBody bodyMap, @NotNull Continuation<? super ApiResponse<CollectionResponse>> $completion);

    @POST("/collection/custom/scroll/list")
    @Nullable
    Object getRecommendApps(
            @NotNull @Body RequestBody bodyMap, @NotNull Continuation<? super ApiResponse<RecommendResponse>> $completion);

    /**
     * Sends no request body; the continuation is the only argument.
     */
    @ApiSecurity(mode = ApiSecurity.Mode.SIGN_ONLY)
    @POST("/client/client-ip")
    Object getClientArea(@NotNull Continuation<? super ApiResponse<ClientAreaBean>> $completion);

    /**
     * Every entry of the map is sent as a header on this request only; an empty map adds no
     * headers.
     */
    @POST("/app/list")
    @Nullable
    Object getGameDetails(
            @HeaderMap @NotNull Map<String, String> requireToken, @NotNull @Body RequestBody body, @NotNull Continuation<? super ApiResponse<GameDetailBean>> $completion);


    @POST("/app/search")
    @Nullable
    Object getSearchList(
            @NotNull @Body RequestBody body, @NotNull Continuation<? super ApiResponse<AppListBean>> $completion);


    /**
     * 游戏动态列表
     */
    @POST("/game/center/messages")
    @Nullable
    Object getGameDynamics(
            @NotNull @Body RequestBody bodyMap, @NotNull Continuation<? super ApiResponse<GameDynamicBean>> $completion);

    /**
     * 游戏中心信息
     */
    @POST("/game/center/info")
    @Nullable
    Object getGameCenterInfo(
            @NotNull @Body RequestBody bodyMap, @NotNull Continuation<? super ApiResponse<GameCenterBean>> $completion);

    /**
     * 游戏中心消息标记已读
     */
    @POST("/game/center/read")
    @Nullable
    Object markMessage(
            @NotNull @Body RequestBody bodyMap, @NotNull Continuation<? super ApiResponse<Object>> $completion);


    /**
     * 添加关注
     */
    @POST("/game/center/follow")
    @Nullable
    Object followGame(
            @NotNull @Body RequestBody bodyMap, @NotNull Continuation<? super ApiResponse<Object>> $completion);

    /**
     * 取消关注
     */
    @POST("/game/center/unfollow")
    @Nullable
    Object unfollowGame(
            @NotNull @Body RequestBody bodyMap, @NotNull Continuation<? super ApiResponse<Object>> $completion);
}
