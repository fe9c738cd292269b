/*
 * Fetches app-center content, experience orders, device, proxy and game data through three lazily
 * built service proxies, and bridges two callback-based account calls into coroutines. Benefit and
 * mine services point at dalmeRenUrl, while the app-center service points at appCenterUrl. Most
 * methods build a request body and hand the service call to executeHttp from the base repository.
 * getCollectionCodesByGroupCode runs getGroups and reduces its answer to collection codes, which
 * fit the first parameter of getCollectionItems. checkCredentials and uploadFile suspend until a
 * private callback class resumes the continuation.
 */
package com.ld.tool.model

import app.user.UserAccount
import env.AppEnv
import service.ServiceCreator
import com.ld.common.appcenter.AppCenterService
import com.ld.common.appcenter.buildCollectionBody
import com.ld.common.appcenter.buildGroupBody
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.dalmeren.BenefitService
import com.ld.common.dalmeren.MineService
import com.ld.common.dalmeren.OrderType
import com.ld.common.ext.resumeSafely
import com.ld.common.ext.toJsonRequestBody
import com.ld.common.utils.ContentKeyProvider
import com.ld.common.utils.RequestBodyUtils
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import java.io.File
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import session.UserSession

class ToolsModel : AndroidBaseRepository() {
    /**
     * Built on first access with the environment URL current at that moment; the proxy is then
     * cached, so a later environment switch does not rebuild it.
     */
    private val benefitApi by lazy {
        ServiceCreator.forUrl(
            AppEnv.instance.current().dalmeRenUrl
        ).create(
            BenefitService::class.java
        )
    }

    /**
     * dalmeren 的API
     */
    private val mineApi by lazy {
        ServiceCreator.forUrl(
            AppEnv.instance.current().dalmeRenUrl
        ).create(
            MineService::class.java
        )
    }

    /**
     * 应用中心 api
     */
    private val appCenterApi by lazy {
        ServiceCreator.forUrl(
            AppEnv.instance.current().appCenterUrl
        ).create(
            AppCenterService::class.java
        )
    }

    /**
     * 从对应的标签下面的应用合集取到应用合集id
     */
    suspend fun getCollectionCodesByGroupCode(groupCode: String): List<String> {
        // 获取应用合集
        val groupCodes = arrayListOf(groupCode)
        // Only the first returned group is used further down, even though the response holds a
        // list.
        val toolData = getGroups(groupCodes)
        val list = toolData.data?.list
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        // 获取合集
        val targetGroupList = list[0].targetGroups ?: emptyList()
        if (targetGroupList.isEmpty()) {
            return emptyList()
        }
        val collectionCodes = mutableListOf<String>()
        targetGroupList.forEach { targetGroups ->

            val code = targetGroups.appCollections?.getOrNull(0)?.code ?: ""
            collectionCodes.add(code)
        }
        return collectionCodes;
    }

    /**
     * 获取应用合集内的内容
     */
    suspend fun getCollectionItems(
        collectionCodes: List<String>,
        options: (MutableMap<String, Any?>) -> Unit,
        page: Int = 1,
        size: Int = 20,
        appendMarketState: Boolean = false,
    ) = executeHttp {
        // Paging is sent as "current" and "size", which default to 1 and 20. The options lambda
        // receives a mutable map, letting callers add their own fields.
        appCenterApi.getCollectionItems(
            buildCollectionBody(
                collectionCodes,
                options,
                mapOf("current" to page, "size" to size),
                appendMarketState
            ).toJsonRequestBody()
        )
    }

    /**
     * 获取应用合集id
     */
    suspend fun getGroups(
        groupCodes: List<String>
    ) = executeHttp {
        appCenterApi.getGroups(
            buildGroupBody(
                groupCodes
            ).toJsonRequestBody()
        )
    }

    /**
     * Unlike the other requests here, this one passes false to executeHttp.
     */
    suspend fun createExperienceOrder(orderType: OrderType, source: Int) = executeHttp(false) {
        mineApi.createExperienceOrder(
            mapOf(
                "orderType" to orderType.orderType,
                "source" to source
            ).toJsonRequestBody()
        )
    }

    suspend fun experienceOrderPay(orderId: Int, orderType: OrderType) = executeHttp {
        mineApi.walletPay(
            RequestBodyUtils.createRequestBody(
                mutableMapOf<String, Any>(
                    "orderType" to orderType.orderType,
                    "orderId" to orderId
                )
            )
        )
    }

    suspend fun getExperienceCoin() = executeHttp {
        benefitApi.getExperienceCoin()
    }

    suspend fun getUserSetting() = executeHttp {
        mineApi.getUserSetting()
    }

    suspend fun isNewDevice() = executeHttp {
        benefitApi.isNewDevice()
    }

    suspend fun myDevice() = executeHttp {
        mineApi.myDevice()
    }

    suspend fun proxyInfos(phoneIds: List<Long>) = executeHttp {
        mineApi.proxyInfos(
            RequestBodyUtils.createRequestBody(
                mutableMapOf<String, Any>(
                    "phoneIds" to phoneIds
                )
            )
        )
    }

    suspend fun queryCloudGameRemainTime(
    ) = executeHttp {
        mineApi.getRemainingTimeV2()
    }

    suspend fun recentGames(
    ) = executeHttp {
        // The body is fixed apart from the language, which is read from ContentKeyProvider on each
        // call.
        val codes = arrayOf("DALMEREN_APP_INDEX")
        val body: Map<String, Any> = mutableMapOf(
            "targetGroups" to mutableMapOf<String, Any>(
                "channel" to "DALMEREN_ANDROID"
            ),
            "codes" to codes,
            "language" to ContentKeyProvider.currentLanguage()
        )
        mineApi.recentGames(
            RequestBodyUtils.createRequestBody(body)
        )
    }

    /**
     * Resolves to true only when updateBasicInfo reports no error. The token goes in as nickname
     * and fid as headPortraitUrl. No cancellation handler is registered, so cancelling the
     * coroutine does not stop the account call.
     */
    suspend fun checkCredentials(fid: String?, token: String?): Boolean {
        // The coroutine stays suspended until the updateBasicInfo callback resumes it through
        // BoolCallback.
        return suspendCancellableCoroutine { cont ->
            UserAccount().updateBasicInfo(
                nickname = token,
                headPortraitUrl = fid,
                onCompletion = BoolCallback(cont)
            )
        }
    }

    /**
     * 上传失败时返回 null
     */
    suspend fun uploadFile(file: File): String? {
        // If the callback returns both a result and an error, the result wins and the error is
        // ignored.
        return suspendCancellableCoroutine { cont ->
            UserSession.uploadFile(
                file = file,
                callback = StringCallback(cont)
            )
        }
    }

    /**
     * 没有异常时恢复为 true，否则为 false
     */
    private class BoolCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : (LDException?) -> Unit {

        /**
         * Forwards to onResult, so an instance can be passed wherever a plain (LDException?) ->
         * Unit is expected.
         */
        override fun invoke(p1: LDException?) {
            onResult(p1)
        }

        fun onResult(error: LDException?) {
            // The error is only printed, and the caller sees false without any detail.
            if (error != null) {
                error.printStackTrace()
                continuation.resumeSafely(false)
                return
            }
            continuation.resumeSafely(true)
        }
    }

    private class StringCallback<T>(
        private val continuation: CancellableContinuation<String?>
    ) : LDCallback<T> {
        override fun done(result: T?, e: LDException?) {
            // The unchecked cast requires T to really be a String at runtime; any other non-null
            // type throws ClassCastException here.
            onResult(result as String?, e)
        }

        fun onResult(result: String?, error: LDException?) {
            // A non-null result is returned even if an error was also reported, and a null result
            // always yields null.
            if (result != null) {
                continuation.resumeSafely(result)
                return
            }
            error?.printStackTrace()
            continuation.resumeSafely(null)
        }
    }
}
