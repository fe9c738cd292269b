package report

import com.ld.network.entity.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The event host's single report: a body of {reportType, data}.
 */
interface ReportService {
    @POST("report")
    suspend fun report(@Body body: RequestBody): ApiResponse<Any>
}
