/*
 * Sends track events to the report service of the current environment. The events are wrapped in a
 * map under the key "requests" and turned into a request body. The inherited executeHttp turns the
 * call into an ApiResponse.
 */
package com.ld.common.report

import env.AppEnv
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.report.bean.LDPReportBean
import com.ld.common.utils.RequestBodyUtils
import com.ld.network.entity.ApiResponse
import service.ServiceCreator
import reportapi.ReportApi

class LDPReportModel : AndroidBaseRepository() {

    companion object {
        private fun createApi(): ReportApi {
            return ServiceCreator.withBaseUrl(AppEnv.instance.current().reportBaseUrl()).create(ReportApi::class.java)
        }

    }

    private val api: ReportApi by lazy { createApi() }


    suspend fun ldpReportTrackEvents(events: List<LDPReportBean>): ApiResponse<Any> = executeHttp {
        api.reportEvents(RequestBodyUtils.createRequestBody(linkedMapOf("requests" to events)))
    }


}
