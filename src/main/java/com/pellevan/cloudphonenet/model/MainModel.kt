/*
 * Repository that reports the device's installed packages to a report service and also exposes a
 * benefit service client. Each client is built lazily on first use, with the base URL of the
 * environment current at that moment.
 */
package com.pellevan.cloudphonenet.model

import env.AppEnv
import service.ServiceCreator
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.dalmeren.BenefitService
import com.ld.common.ext.toJsonString
import com.ld.common.utils.AppLauncher
import com.ld.common.utils.RequestBodyUtils.toRequestBody
import com.ld.network.entity.ApiResponse
import report.ReportService

class MainModel : AndroidBaseRepository() {

    val benefitService: BenefitService by lazy {
        ServiceCreator.instance.withBaseUrl(AppEnv.instance.current().dalmeRenBaseUrl())
            .create(BenefitService::class.java)
    }

    private val reportService: ReportService by lazy {
        ServiceCreator.instance.withBaseUrl(AppEnv.instance.current().reportBaseUrl())
            .create(ReportService::class.java)
    }

    suspend fun reportInstallApp(): ApiResponse<Any>? {
        // Only package names are kept from the installed app list; an empty list is still sent.
        val appInfoList = AppLauncher.getInstalledApps()
        val packageNameList = arrayListOf<String>()
        appInfoList.forEach {
            packageNameList.add(it.packageName)
        }

        // The names go out as a JSON string under "data", beside a fixed reportType, through
        // executeHttp; the caller gets a nullable response.
        return executeHttp {
            reportService.report(
                toRequestBody(
                    mapOf(
                        "reportType" to "mobile_installed_app",
                        "data" to mapOf("packageNames" to packageNameList).toJsonString(),
                    )
                )
            )
        }
    }
}
