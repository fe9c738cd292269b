package com.ld.common.ldcode

import com.ld.network.annotation.ApiSecurity
import com.ld.network.entity.ApiResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface LdCodeTaskApi {
    /**
     * Suspend call answering with the task state. taskId goes in the query
     * string of the POST.
     */
    @POST("game/task/queryMyTaskStatus")
    suspend fun queryTaskStatus(@Query("taskId") taskId: Int): ApiResponse<LDCodeState>

    /**
     * The report path is under safe/ and uses FULL ApiSecurity mode; the body is sent as given.
     */
    @ApiSecurity(mode= ApiSecurity.Mode.FULL)
    @POST("game/task/safe/report")
    suspend fun reportTaskSafely(@Body requestBody: RequestBody): ApiResponse<Any>
}
