/*
 * Holds app-wide configuration in memory: update info, an OSS temporary credential, a server
 * address, a region and an external-link Uri. Most fields are filled by plain setters, while three
 * request methods launch HTTP calls on one shared IO scope and store what they get when each call
 * completes. Because results arrive asynchronously, the region and credential read null until
 * their request has finished.
 */
package com.ld.home.impl

import android.net.Uri
import appconfig.AppConfig
import com.ld.common.bean.AliStsBean
import com.ld.common.bean.RegionParentBean
import com.ld.common.bean.UpdateBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import me.kang.engine.launchRequestHttp
import service.ServiceCreator
import settings.AppSettings

/**
 * 应用配置实现
 * */
class ConfigServerImpl : AppConfig {

    // 数据更新实体
    private var updateBean: UpdateBean? = null

    // 阿里oss临时凭证
    private var stsBean: AliStsBean? = null

    // 缓存服务器地址
    private var serverAddress: String? = null

    /**
     * Only requestServerAddress writes this, so it stays null until that request completes.
     */
    private var region: RegionParentBean? = null

    // 外链跳转链接
    private var targetUri: Uri? = null


    /**
     * Both the API client and the scope are built on first access, with no locking around that
     * creation.
     */
    private val api: ApiService by lazy(LazyThreadSafetyMode.NONE, ::createApi)
    private val scope: CoroutineScope by lazy(LazyThreadSafetyMode.NONE, ::createScope)


    private fun createApi(): ApiService =
        ServiceCreator.withBaseUrl("https://config.example/").create(ApiService::class.java)

    /**
     * The SupervisorJob keeps one failed request from cancelling the other requests running on
     * this scope.
     */
    private fun createScope() = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun setStsBean(g: AliStsBean?) {
        stsBean = g
    }

    override fun getStsBean() = stsBean
    override fun setServerAddress(link: String) {
        serverAddress = link
    }

    override fun clearTargetUri() {
        targetUri = null
    }

    override fun setUpdateBean(c: UpdateBean?) {
        updateBean = c
    }

    override fun getRegion() = region

    override fun getTargetUri() = targetUri

    override fun setTargetUri(uri: Uri?) {
        targetUri = uri
    }

    /**
     * An unset address reads as an empty string, never null.
     */
    override fun getServerAddress() = serverAddress ?: ""

    override fun getUpdateBean() = updateBean

    /**
     * A failed request stores null here, replacing any region fetched earlier.
     */
    override fun requestServerAddress() {
        scope.launchRequestHttp(
            block = { api.getRegionParent() },
            onCompleted = { parent ->
                region = parent.getOrNull()
            }
        )
    }

    /**
     * On failure, or when the body has no data, the cached credential is overwritten with null.
     */
    override fun cacheAuthAliOSSTmpToken() {
        scope.launchRequestHttp(
            block = { api.getAliSts() },
            onCompleted = { result ->
                val g = result.getOrNull()
                setStsBean(g?.data)
            }
        )
    }

    /**
     * The contact link of that type is cached in the settings under the type as its key; a failed
     * request leaves the cached link as it was.
     */
    override fun loadContact(type: String) {
        scope.launchRequestHttp(
            block = { api.getContact(type) },
            onCompleted = { result ->
                result.getOrNull()?.data?.let { AppSettings.getInstance().putString(type, it) }
            }
        )
    }
}
