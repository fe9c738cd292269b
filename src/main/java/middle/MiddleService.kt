package middle

import com.ld.common.middle.bean.CreateLbOrderInfo
import com.ld.common.middle.bean.LbInfo
import com.ld.common.middle.bean.LbOrderStatusInfo
import com.ld.common.middle.bean.VipInfo
import com.ld.network.entity.ApiResponse
import com.ld.smile.pay.LDGradeQueryInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The middle host: the coin (LB) balance, VIP info, and coin recharge grades and orders. Recharge
 * calls carry the "time" and "paySign" headers. An order is paid only when the pay server says so.
 */
interface MiddleService {
    @GET("/lb/coin")
    suspend fun getLbCoin(): ApiResponse<LbInfo>

    @POST("/vip/info")
    suspend fun getVipInfo(@Body requestBody: RequestBody): ApiResponse<VipInfo>

    /** Body: firstCountryCode, packageDistributionChannel, review. */
    @POST("/lb/grade/query")
    suspend fun queryLbGrades(@HeaderMap headers: Map<String, String>, @Body requestBody: RequestBody): ApiResponse<List<LDGradeQueryInfo>>

    /** Body: channelId, gradeChannelTypeId, regionCode, source, subChannelId. */
    @POST("/lb/order/create")
    suspend fun createLbOrder(@HeaderMap headers: Map<String, String>, @Body requestBody: RequestBody): ApiResponse<CreateLbOrderInfo>

    @GET("/lb/order/status")
    suspend fun queryLbOrderStatus(@HeaderMap headers: Map<String, String>, @Query("orderId") orderId: String): ApiResponse<LbOrderStatusInfo>
}
