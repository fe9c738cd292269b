package app.cloud.api;

import com.ld.common.bean.DeviceProxyInfos;
import com.ld.common.bean.MyCoinInfo;
import com.ld.common.bean.MyPhonePriceInfo;
import com.ld.common.bean.PhoneDevice;
import com.ld.common.bean.ShareDevice;
import com.ld.common.bean.SupportGame;
import com.ld.common.dalmeren.bean.TelriBexOrderInfo;
import com.ld.common.dalmeren.bean.PhonePriceInfo;
import com.ld.common.dalmeren.bean.ReplaceCloudInfo;
import com.ld.network.annotation.ApiSecurity;
import com.ld.network.entity.ApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import xi.k_2;
import xi.l_2;

/**
 * 云手机 API 接口
 * 定义云手机业务的网络请求接口。
 */
public interface TelriBexApi {


    /**
     * Every path starts with "/", so Retrofit resolves it against the host root and drops any path
     * on the base URL. Each method is a suspend call whose result arrives through the Continuation
     * parameter. The request bodies are built by callers.
     */
    @POST("/cloud/phone/price/list")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @l_2
    Object getPriceList(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<List<PhonePriceInfo>>> continuation);

    @GET("/cloud/phone/device/receive/list")
    @l_2
    Object getReceiveList(@k_2 Continuation<? super ApiResponse<List<PhoneDevice>>> continuation);

    @GET("/cloud/phone/device/my/list")
    @l_2
    Object myDevice(@k_2 Continuation<? super ApiResponse<List<PhoneDevice>>> continuation);

    @POST("/cloud/phone/price/exchange")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @l_2
    Object exchangePrice(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<List<ReplaceCloudInfo>>> continuation);

    @POST(" /cloud/phone/order/phone/renew")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @l_2
    Object renewPhoneOrder(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<TelriBexOrderInfo>> continuation);

    @GET("/cloud/phone/device/price/device/list")
    @l_2
    Object getDevicePriceList(@k_2 Continuation<? super ApiResponse<List<MyPhonePriceInfo>>> continuation);

    @POST("/cloud/phone/order/replace/create")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @l_2
    Object createReplaceOrder(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<TelriBexOrderInfo>> continuation);

    @POST("/cloud/phone/device/proxy/infos")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @l_2
    Object proxyInfos(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<List<DeviceProxyInfos>>> continuation);
    /**
     * The paging values go in query parameters, and this endpoint uses SIGN_ONLY instead of FULL.
     */
    @GET("/cloud/phone/device/share/history")
    @ApiSecurity(mode = ApiSecurity.Mode.SIGN_ONLY)
    @l_2
    Object shareHistory(@Query("current") int current, @Query("size") int size, @k_2 Continuation<? super ApiResponse<List<ShareDevice>>> continuation);
    /**
     * The response payload type is left open, so callers should read only the envelope.
     */
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @POST("/cloud/phone/device/transfer")
    @l_2
    Object transferDevice(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<?>> continuation);
    @GET("/cloud/phone/device/receive/history")
    @ApiSecurity(mode = ApiSecurity.Mode.SIGN_ONLY)
    @l_2
    Object receiveHistory(@Query("current") int current, @Query("size") int size, @k_2 Continuation<? super ApiResponse<List<ShareDevice>>> continuation);

    @POST("/cloud/phone/device/reset")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @l_2
    Object resetDevice(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<Object>> continuation);

    @POST("/cloud/phone/device/restart")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @l_2
    Object restartDevice(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<Object>> continuation);

    @POST("/cloud/phone/device/edit")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @l_2
    Object editDevice(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<Object>> continuation);

    @POST("/cloud/phone/device/share")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @l_2
    Object shareDevice(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<?>> continuation);

    @POST("/cloud/phone/device/cancel/share")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @l_2
    Object cancelShare(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<?>> continuation);
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @POST("/cloud/phone/device/incr/share/time")
    @l_2
    Object incrShareTime(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<?>> continuation);
    @POST("/cloud/phone/order/experience/create")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @l_2
    Object createExperienceOrder(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<TelriBexOrderInfo>> continuation);

    @POST("/cloud/phone/order/phone/create")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @l_2
    Object createPhoneOrder(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<TelriBexOrderInfo>> continuation);
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @POST("/cloud/phone/wallet/pay")
    @l_2
    Object walletPay(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<TelriBexOrderInfo>> continuation);
    /**
     * Unlike the other POST calls here, this one has no ApiSecurity annotation.
     */
    @POST("/coin/list/coin")
    // 获取币种列表
    @l_2
    Object getMyCoin(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<List<MyCoinInfo>>> continuation);

    @POST("/cloud/phone/price/supportGames")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
     @l_2
     Object getSupportGames(@Body @k_2 RequestBody body, @k_2 Continuation<? super ApiResponse<List<SupportGame>>> continuation);

    // 分页查询的默认参数：current 为 1，size 为 1000
    final class DefaultImpls {
        /**
         * Bit 0 of mask defaults current to 1, and bit 1 defaults size to 1000. For example, mask
         * 3 calls receiveHistory(1, 1000) whatever was passed. A non-null handle always throws.
         */
        public static Object receiveHistory$default(TelriBexApi api, int current, int size, Continuation continuation, int mask, Object handle) {
            if (handle != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveHistory");
            }
            return api.receiveHistory((mask & 1) != 0 ? 1 : current, (mask & 2) != 0 ? 1000 : size, continuation);
        }

        /**
         * This uses the same mask rule as receiveHistory$default. For example, mask 2 keeps the
         * caller's current and uses a size of 1000.
         */
        public static Object shareHistory$default(TelriBexApi api, int current, int size, Continuation continuation, int mask, Object handle) {
            if (handle != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shareHistory");
            }
            return api.shareHistory((mask & 1) != 0 ? 1 : current, (mask & 2) != 0 ? 1000 : size, continuation);
        }
    }
}
