/*
 * Builds the task service API from the environment's base URL on first use, then runs each request
 * through executeHttp to get an ApiResponse. reportTask packs its arguments into a map and sends
 * it as a JSON request body.
 */
package com.ld.common.ldcode

import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.ext.toJsonRequestBody
import com.ld.network.entity.ApiResponse
import env.AppEnv
import service.ServiceCreator

class LDCodeTaskModel : AndroidBaseRepository() {

    /**
     * The service is built on first access, so AppEnv's base URL is read only then and kept.
     */
    val api by lazy { createApi() }

    private fun createApi() =
        ServiceCreator.getInstance(AppEnv.instance.current().ldCodeUrl).createService(LdCodeTaskApi::class.java)

    /**查询任务状态*/
    suspend fun queryMyTaskStatus(taskId: Int): ApiResponse<LDCodeState> {
        return executeHttp {
            api.queryTaskStatus(taskId)
        }
    }

    /**上报下游使用时长，下游安装，启动等*/
    suspend fun reportTask(
        activityId: Int,
        packageName: String,
        taskType: Int,
        sceneCode: String,
        activityGameType: String,
        playTime: Int? = null
    ): ApiResponse<Any> {
        // Values are typed Any? so the optional playTime can join the same map.
        val params = mutableMapOf<String, Any?>(
            "activityId" to activityId,
            "packageName" to packageName,
            "taskType" to taskType,
            "sceneCode" to sceneCode,
            "activityGameType" to activityGameType
        )
        // playTime is added only when non-null, so a null leaves the key out of the map entirely.
        playTime?.let {
            params["playTime"] = playTime
        }
        return executeHttp { api.reportTaskSafely(params.toJsonRequestBody()) }
    }
}
