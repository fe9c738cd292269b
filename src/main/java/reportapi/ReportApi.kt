package reportapi

import com.ld.network.entity.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The event host's batch report: a body of {"requests": [{reportType, data}, ...]}.
 */
interface ReportApi {
    @POST("report/batch")
    suspend fun reportEvents(@Body requestBody: RequestBody): ApiResponse<Any>
}
