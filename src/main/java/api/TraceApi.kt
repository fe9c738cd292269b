package api

import com.ld.network.entity.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The attribution host's server-to-server report: a paid order with the device's ad and app-instance ids. */
interface TraceApi {
    @FormUrlEncoded
    @POST("/s2s/order/report")
    suspend fun reportS2SEvent(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("orderId") orderId: String,
        @Field("gpsAdId") gpsAdId: String,
        @Field("adId") adId: String,
        @Field("appInstanceId") appInstanceId: String,
    ): ApiResponse<Any>
}
