/*
 * Keeps the device's sid in memory and preferences and fetches a new captcha. getSid looks in
 * memory, then preferences, then, when asked to, makes a blocking initSdk call. saveSid writes
 * memory and preferences and passes the sid to the configured storage action. setInitCallback and
 * requestCaptcha enqueue their calls and pass results to callbacks through runMain.
 */
package com.ld.smile.model

import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.bean.CaptchaBean
import com.ld.smile.bean.InitBean
import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDInitCallback
import com.ld.smile.net.LDApiModel
import com.ld.smile.track.events.TrackReporter
import com.ld.smile.util.LDDeviceUtils
import com.ld.smile.util.LDSp
import com.ld.smile.util.runMain
import com.ld.smile.util.toRequestBody

/**
 * The device's session id (sid) from sdk/initSdk, kept in the SDK's preferences, and refreshing a
 * captcha.
 */
class CaptchaRepository private constructor() : LDApiModel<LDBaseService>() {
    override fun getApiClass(): Class<LDBaseService> = LDBaseService::class.java

    /**
     * Volatile because the value is written from request callbacks and read by the header
     * interceptor in ApiServiceFactory.
     */
    @Volatile
    private var sid: String? = null

    /**
     * The same body is sent by the blocking fetch in getSid and by setInitCallback.
     */
    private fun initParams() = toRequestBody(
        mapOf("appId" to LDApi.getInstance().appId, "mid" to LDDeviceUtils.getDeviceId(), "channelId" to LDApi.getInstance().channelId)
    )

    /**
     * The kept sid; without one, sync fetches it now (so not on the main thread), else null is
     * returned (sdkInitialized has already asked for it).
     */
    fun getSid(sync: Boolean): String? {
        sid?.let { return it }
        // Preferences need the app context, so before init only the in-memory value counts; an
        // empty stored string counts as no sid.
        if (LDSdk.isInitialized) {
            LDSp.getInstance(LDSdk.getApp()).getString(KEY_SID).takeIf { it.isNotEmpty() }?.let {
                sid = it
                return it
            }
        }
        // The header interceptor passes false, so adding headers to a request never waits on a
        // network fetch.
        if (!sync) return null
        // A failed call, a null body or a null sid all give null, and then nothing is saved.
        return runCatching { baseApiService.initSdk(initParams()).execute().body()?.data?.sid }
            .getOrNull()?.also { saveSid(it) }
    }

    fun saveSid(sid: String) {
        this.sid = sid
        LDSp.getInstance(LDSdk.getApp()).put(KEY_SID, sid)
        // The storage action runs only when both the config and its action are non-null.
        LDApi.config?.storageSidAction()?.invoke(sid)
    }

    /** Fetches the sid; callback gets the channel id, or the error. */
    fun setInitCallback(callback: LDInitCallback?) {
        baseApiService.initSdk(initParams()).enqueue(object : LDApiCallback<InitBean>() {
            override fun done(data: InitBean?, error: LDException?) {
                // LDApiCallback passes null data on every failure, so a sid is only saved from a
                // successful result; the init end is tracked before the callback runs.
                data?.sid?.let { saveSid(it) }
                TrackReporter.reportInitEnd(error)
                // On success the callback gets LDApi's channel id, not a value from InitBean.
                runMain { callback?.onInitialized(if (error == null) LDApi.getInstance().channelId else null, error) }
            }
        })
    }

    fun requestCaptcha(captchaId: String?, callback: LDCallback<CaptchaBean>) {
        baseApiService.refreshCaptcha(toRequestBody(mapOf("captchaId" to captchaId)))
            .enqueue(object : LDApiCallback<CaptchaBean>() {
                override fun done(data: CaptchaBean?, error: LDException?) {
                    // Per LDApiCallback, data is null whenever error is set.
                    runMain { callback.done(data, error) }
                }
            })
    }

    companion object {
        private const val KEY_SID = "ld_sid"
        /**
         * Built on the first getInstance call; lazy's synchronized default gives one instance.
         */
        private val INSTANCE by lazy { CaptchaRepository() }

        @JvmStatic
        fun getInstance(): CaptchaRepository = INSTANCE
    }
}
