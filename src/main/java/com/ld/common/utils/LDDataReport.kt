package com.ld.common.utils

import com.blankj.utilcode.util.ActivityUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import report.ReportService as ReportApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import service.ServiceCreator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 事件上报工具类
 * path: com.ld.common.utils.LDDataReport
 */
object LDDataReport {

    /**
     * 服务实例 - 使用 Lazy 懒加载，线程安全，避免命令式赋值
     */
    private val reportServiceLazy = lazy {
        // The client is built once, on the first report, and reused for every later one.
        createReportService()
    }

    /**
     * 创建上报API实例
     */
    private fun createReportService(): ReportApi {
        return ServiceCreator.getClient("https://event.example/").create(ReportApi::class.java)
    }

    /**
     * 获取上报API实例
     */
    private fun getReportService(): ReportApi {
        return reportServiceLazy.value
    }

    /**
     * 直接通过原始 JSON 数据上报事件
     *
     * 使用 Activity 的 lifecycleScope，离开页面自动取消
     *
     * @param rawData JSON 数据
     */
    fun reportWithRawData(rawData: String) {
        // When ActivityUtils.getTopActivity() is not a FragmentActivity, the event is dropped without any request.
        val activity = ActivityUtils.getTopActivity()
        if (activity is FragmentActivity) {
            // The request is bound to that activity's lifecycle and is cancelled if it is
            // destroyed first. Errors are swallowed.
            activity.lifecycleScope.launch(Dispatchers.Default) {
                try {
                    val requestBody = rawData.toRequestBody("application/json;charset=utf-8".toMediaType())
                    getReportService().report(requestBody)
                } catch (e: Throwable) {
                    // 静默处理异常，不影响主流程
                }
            }
        }
    }
}
