/*
 * Sets up the LDTrack analytics SDK and holds the state that PageTracker relies on. init
 * configures the upload URL, advertising ID and shared-property supplier, then starts LDTrack and
 * LDPReport. It routes outgoing batches through interceptSendEvent to LDPReport and sets
 * initialized only at the end. login and logout do nothing before that point, and neither do
 * PageTracker's events.
 */
package app.track

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ld.common.report.LDPReport
import com.ld.common.utils.ContentKeyProvider
import com.ld.common.utils.DeviceUtils
import com.ld.common.utils.LogUtils
import com.ld.track.LDTrack
import com.ld.track.LDTrackConfig
import env.AppEnv
import org.json.JSONException
import org.json.JSONObject

object TrackManager {

    private var gsonCache: Gson? = null

    /**
     * Built on first read and reused afterwards. HTML escaping is off, so characters such as < and
     * = stay literal in event JSON.
     */
    val gson: Gson
        get() {
            if (gsonCache == null) gsonCache =
                GsonBuilder().disableHtmlEscaping().create()
            return gsonCache!!
        }

    /** 全局埋点事件公共参 */
    private fun getCommonProperties(isSubBaseCdn: Boolean): JSONObject {
        // A new object is built on each call. If a put fails, the error is printed and the
        // properties gathered so far are still returned.
        val properties = JSONObject()
        try {
            //language
            properties.put("language", ContentKeyProvider.getNetLang())
            // isSubBaseCdn also decides in init whether the production upload URL is set.
            properties.put(
                "env",
                if (isSubBaseCdn) "pro" else "test"//正式环境 "pro"  测试环境 "test"
            )
            properties.put("biz_device_id", DeviceUtils.getDeviceId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return properties
    }

    /**
     * Read by PageTracker, login and logout. It stays false until init has run to completion.
     */
    var initialized = false

    /**
     * 拦截打印log
     */
    private fun interceptSendEvent(eventIds: String?, eventJsonArray: String?) {
        try {
            LogUtils.debug(
                "LDTrack Interceptor eventIds : $eventIds , eventJsonArray : $eventJsonArray"
            )
            // A null id or payload throws here and, like any error from LDPReport, is only logged.
            LDPReport.onInterceptLDTrack(eventIds!!, eventJsonArray!!)
        } catch (e: Throwable) {
            LogUtils.debug(e.message ?: "")
        }
    }

    fun init(context: Context, isSubBaseCdn: Boolean,googleId:String) {
        val ldTrackConfig = LDTrackConfig()
        if (isSubBaseCdn){
            val DATA_URL = "https://data.tracking.example/"//正式环境
            ldTrackConfig.setBaseTrackUrl(AppEnv.instance.baseUrlFor(DATA_URL))
        }
        // An empty googleId leaves the advertising ID unset.
        if (googleId.isNotEmpty()){
            ldTrackConfig.setGoogleAdvertId(googleId)
        }
        // Registers a function rather than a fixed object, so the properties are rebuilt each time
        // the SDK invokes it.
        ldTrackConfig.registerPublicProperties { getCommonProperties(isSubBaseCdn) }
        LDTrack.init(context, ldTrackConfig)
        LDPReport.init()
        LDTrack.trackInstance.setSendEventInterceptor { eventIds, eventJsonArray ->
            interceptSendEvent(
                eventIds,
                eventJsonArray
            )
        }
        initialized = true
    }

    /**
     * 用id标识用户，登录成功后调用
     * [appUid]：开发者账号ID，必填项
     * [platformUid]：平台用户ID，必填项
     */
    fun login(appUid: String, platformUid: String) {
        if (!initialized) return
        LDTrack.login(appUid, platformUid)
    }
    /**
     * 登出/注销
     */
    fun logout() {
        if (!initialized) return
        LDTrack.logout()
    }
}
