/*
 * Repository for the feedback screen that loads the available feedback types and submits a
 * feedback entry. Both calls run through executeHttp on a lazily created MineService, and
 * submission builds its request body from a map of only the fields that have values.
 */
package com.ld.mine.model

import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.dalmeren.MineService
import com.ld.common.dalmeren.bean.FeedbackType
import com.ld.common.utils.RequestBodyUtils
import com.ld.network.entity.ApiResponse
import service.ServiceCreator

class FeedbackModel : AndroidBaseRepository() {
    /**
     * Created on first use.
     */
    private val service by lazy {
        ServiceCreator.getInstance()
            .createService(MineService::class.java)
    }

    /**
     * 获取反馈类型列表
     */
    suspend fun getFeedbackTypes(): ApiResponse<List<FeedbackType>> {
        return executeHttp { service.getFeedbackTypes() }
    }

    /**
     * 提交反馈
     * @param type 反馈类型
     * @param email 邮箱
     * @param context 反馈内容
     * @param logUrl 日志文件地址
     * @param images 图片列表
     */
    suspend fun submitFeedback(
        type: String,
        email: String? = null,
        context: String,
        logUrl: String? = null,
        images: List<String>? = null
    ): ApiResponse<Any> {
        // Optional fields are added only when they are neither null nor empty, so an empty email
        // or an empty image list leaves its key out entirely.
        val params = mutableMapOf<String, Any>().apply {
            put("type", type)
            if (!email.isNullOrEmpty()) put("email", email)
            // The content is always sent, even when it is an empty string.
            put("context", context)
            if (!logUrl.isNullOrEmpty()) put("logUrl", logUrl)
            if (!images.isNullOrEmpty()) put("images", images)
        }
        // The map is turned into the request body by RequestBodyUtils, with images carried as a
        // list value.
        return executeHttp { service.submitFeedback(RequestBodyUtils.toRequestBody(params)) }
    }
}
