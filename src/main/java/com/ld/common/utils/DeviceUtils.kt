/*
 * Gathers device identifiers and environment facts into process-wide cached fields. It reads
 * hidden system properties by reflection, Settings.Secure, an advertising-id helper and
 * SharedPreferences through SPUtils. getDeviceId drives the main path: it tries the property-based
 * ID, then the Android ID, then the advertising ID, then a persisted random UUID, and stops at the
 * first usable value. The advertising ID is URL-encoded and persisted, so later launches can start
 * from the stored copy through initGoogleId. The emulator verdict is computed once, lazily, from
 * Build fields, supported ABIs and a library file check. Fields are plain vars with no locking, so
 * concurrent first calls may each perform the lookup.
 */
package com.ld.common.utils

import com.blankj.utilcode.util.SPUtils
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import com.ld.common.cpi.AdvertisingIdHelper
import com.ld.common.event.EventScope
import constants.CacheKeys
import java.io.File
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设备信息工具类：设备id、安卓id、Google Advertising ID、系统属性及模拟器检测。
 */
object DeviceUtils {
    /**
     * 从 ro.product.cmid 或 phone.mechineid 读取的 ID
     */
    private var cmId: String? = null

    /**
     * 设备id
     */
    private var deviceId: String? = null

    /**
     * 安卓id
     */
    private var androidId: String? = null

    /**
     * phone.version / ro.product.cversion 版本名
     */
    private var versionName: String? = null

    /**
     * phone.openid
     */
    private var openId: String? = null

    /**
     * Google Advertising ID - 使用 URLEncoder 进行 URL 编码
     */
    private var googleAdId: String? = null

    /**
     * 存储uuid
     */
    private var uuid: String? = null

    /**
     * 检查当前设备是否为模拟器
     */
    private fun checkEmulator(): Boolean {
        // Any one of the three signals is enough, and every Build comparison ignores case, so a
        // FINGERPRINT beginning "Generic" matches just like "generic".
        val hasLdUtilsLib = hasLdUtilsLib()
        val baseCheck = Build.FINGERPRINT.startsWith("generic", true) ||
                Build.FINGERPRINT.contains("emulator", true) ||
                Build.MODEL.contains("google_sdk", true) ||
                Build.MODEL.contains("Emulator", true) ||
                Build.MODEL.contains("Android SDK built for", true) ||
                Build.MANUFACTURER.contains("Genymotion", true) ||
                Build.BRAND.startsWith("generic", true) ||
                Build.DEVICE.startsWith("generic", true) ||
                Build.HARDWARE.contains("goldfish", true) ||
                Build.HARDWARE.contains("ranchu", true) ||
                Build.PRODUCT.contains("sdk", true) ||
                Build.PRODUCT.contains("emulator", true) ||
                Build.PRODUCT.contains("simulator", true)
        // Reading SUPPORTED_ABIS is wrapped so that an exception is logged and counted as "no x86
        // ABI" instead of aborting the whole check.
        val isEmulator = runCatching {
            Build.SUPPORTED_ABIS.any { abi ->
                abi.contains("x86", true)
            }
        }.onFailure {
            LogUtils.debug(it.message.toString())
        }.getOrDefault(false)

        return hasLdUtilsLib || baseCheck || isEmulator
    }

    /**
     * 获取uuid
     */
    fun getUuid(): String {
        return uuid ?: ""
    }

    /**
     * 获取Google Advertising ID
     */
    fun getGoogleAdId(): String {
        return googleAdId ?: ""
    }

    /**
     * 获取安卓id（首次读取后缓存）
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        // Any non-null result is cached, including the empty string substituted for a null
        // setting, so later calls never re-query; an exception leaves the cache unset, so the next
        // call tries again.
        val cached = androidId
        if (cached != null) return cached
        return try {
            val value = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?: ""
            androidId = value
            value
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取设备id
     */
    fun getDeviceId(): String {
        // The advertising-ID preload and the fallback chain run only while no device id is held;
        // once set, the cached value is returned without rechecking.
        if (deviceId.isNullOrEmpty() || deviceId == "") {
            if (googleAdId.isNullOrEmpty()) {
                loadGoogleAdId(Utils.getApp())
            }
            initDeviceId(Utils.getApp())
        }
        return deviceId ?: ""
    }

    /**
     * 初始化设备id
     */
    private fun initDeviceId(context: Context) {
        try {
            deviceId = readCmid(context)
            // The literal "0" is treated like a missing value at every step, so a property reading
            // "0" falls through to the Android ID.
            if (deviceId.isNullOrEmpty() || deviceId == "0") {
                deviceId = getAndroidId(context)
            }
            if (deviceId.isNullOrEmpty() || deviceId == "0") {
                // The advertising ID is used only if it passes isValidId; an empty or rejected
                // value leaves deviceId unchanged and falls through to the UUID step.
                val id = loadGoogleAdId(context)
                if (isValidId(id)) {
                    deviceId = id
                }
            }
            if (deviceId.isNullOrEmpty() || deviceId == "0") {
                // Example trace: property "", Android ID "" and advertising ID "" end here with a
                // stored or newly generated UUID; an exception anywhere in the chain is printed
                // and leaves deviceId at whatever it had reached.
                deviceId = getOrCreateUuid()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载Google Advertising ID
     */
    private fun loadGoogleAdId(context: Context): String? {
        // Any non-null cached value, even an empty string, is returned without asking the helper
        // again; only a null cache triggers the query.
        return googleAdId ?: run {
            try {
                // 获取官方GAID
                val adInfo = AdvertisingIdHelper.getGoogleAdvertisingIdInfo(context)
                googleAdId = adInfo.id

                // 只处理有效的 GAID
                if (!googleAdId.isNullOrEmpty()) {
                    // 使用 URLEncoder 进行 URL 编码
                    googleAdId = URLEncoder.encode(googleAdId, "UTF-8")
                    // 存储 GAID
                    storeGoogleAdId(googleAdId!!)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                googleAdId = ""
            }
            // Reached with an empty value when the helper threw or returned no id, so the stored
            // copy from an earlier successful run becomes the result.
            if (googleAdId.isNullOrEmpty()) {
                googleAdId = readStoredGoogleAdId()
            }
            googleAdId
        }
    }

    /**
     * 存储 Google Advertising ID
     */
    private fun storeGoogleAdId(adId: String) {
        SPUtils.getInstance().put(CacheKeys.GOOGLE_AD_ID, adId)
    }

    /**
     * 读取存储的 Google Advertising ID
     */
    fun readStoredGoogleAdId(): String {
        return SPUtils.getInstance().getString(CacheKeys.GOOGLE_AD_ID, "")
    }

    /**
     * 读取CMID
     */
    private fun readCmid(context: Context): String? {
        return try {
            // The cache is filled only while null; because getSystemProperty returns "" when
            // reflection fails, an empty result also sticks and the properties are not read again.
            if (cmId == null) {
                cmId = getSystemProperty(context, "ro.product.cmid")
                if (cmId == "" || cmId == null) {
                    cmId = getSystemProperty(context, "phone.mechineid")
                }
            }
            cmId
        } catch (e: Exception) {
            e.printStackTrace()
            cmId
        }
    }

    /**
     * 获取版本名
     */
    fun getVersionName(): String {
        // Unlike cmId, an empty result here counts as unset, so both properties are read again on
        // every call until one returns text.
        if (versionName == "" || versionName == null) {
            versionName = getSystemProperty(Utils.getApp(), "phone.version")
            if (versionName == "" || versionName == null) {
                versionName = getSystemProperty(Utils.getApp(), "ro.product.cversion")
            }
        }
        return versionName ?: ""
    }

    /**
     * 获取openID
     */
    fun getOpenId(): String {
        // A null or empty openId is re-read on every call, so a property that is never set costs a
        // reflective lookup each time.
        if (openId == null || openId == "") {
            openId = getSystemProperty(Utils.getApp(), "phone.openid")
        }
        return openId ?: ""
    }

    /**
     * 使⽤反射调⽤系统隐藏api SystemProperties.get 获取系统属性值；
     */
    private fun getSystemProperty(context: Context, propName: String): String? {
        // Starting from "" means any reflection failure other than IllegalArgumentException yields
        // "", while null comes back only if the invoked method itself returns null.
        var ret: String? = ""
        try {
            val loader = context.classLoader
            val SystemProperties = loader.loadClass("android.os.SystemProperties")
            //参数类型
            val paramTypes: Array<Class<*>?> = arrayOfNulls(1)
            paramTypes[0] = String::class.java
            val get = SystemProperties.getMethod("get", *paramTypes)
            //参数
            val params = arrayOfNulls<Any>(1)
            params[0] = propName
            // get is a static method, so Method.invoke ignores the receiver argument passed here.
            ret = get.invoke(SystemProperties, *params) as String?
        } catch (iAE: IllegalArgumentException) {
            // IllegalArgumentException reaches the caller instead of being swallowed; readCmid
            // catches it, but getVersionName and getOpenId do not.
            throw iAE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    /**
     * 获取或创建UUID
     */
    private fun getOrCreateUuid(): String {
        try {
            // A stored UUID wins over generating a new one, so the same value survives restarts
            // until the preferences are cleared.
            uuid = readStoredUuid()
            if (uuid.isNullOrEmpty()) {
                // The 36-character random form loses its four hyphens, leaving 32 hex characters
                // that are then persisted.
                uuid = UUID.randomUUID().toString().replace("-", "")
                storeUuid(uuid!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return uuid ?: ""
    }

    /**
     * 读取存储的UUID
     */
    fun readStoredUuid(): String {
        return SPUtils.getInstance().getString(CacheKeys.UUID, "")
    }

    /**
     * 存储UUID
     */
    private fun storeUuid(uuid: String) {
        SPUtils.getInstance().put(CacheKeys.UUID, uuid)
    }

    /**
     * 初始化谷歌id
     */
    fun initGoogleId(context: Context, callback: (String) -> Unit) {
        val localStorageGoogleId = readStoredGoogleAdId()
        // With a stored id, googleAdId is seeded and the callback fires at once on the calling
        // thread, so the background loadGoogleAdId then returns that cached value without querying
        // the helper.
        if (localStorageGoogleId.isNotEmpty()) {
            googleAdId = localStorageGoogleId
            callback.invoke(localStorageGoogleId)
        }

        EventScope.launch(Dispatchers.Default) {
            loadGoogleAdId(context)
            // Without a stored id, the callback fires only after the load, on the main dispatcher,
            // so neither path invokes it twice.
            if (localStorageGoogleId.isEmpty()) {
                withContext(Dispatchers.Main) {
                    callback.invoke(googleAdId ?: "")
                }
            }
        }
    }

    /**
     * 判断当前设备是否为模拟器（懒加载缓存，首次调用触发 checkEmulator，后续直接返回缓存）
     *
     * @return true 当前环境是模拟器；false 是真机
     */
    fun isEmulator(): Boolean = emulatorLazy.value

    /**
     * 检查是否存在模拟器库文件
     */
    fun hasLdUtilsLib(): Boolean {
        // Only this single absolute path is checked, and its presence alone makes checkEmulator
        // return true.
        return File("/system/lib/libldutils.so").exists()
    }

    /**
     * 判断设备ID是否有效
     */
    private fun isValidId(id: String?): Boolean {
        // Rejects null, empty and one fixed literal; anything else, including "0", is accepted
        // here.
        return !id.isNullOrEmpty() && id != "00000000-0000-0000-0000-000000000000"
    }

    /**
     * 模拟器检测结果（懒加载）
     */
    private val emulatorLazy: Lazy<Boolean> = lazy {
        // Kotlin's default lazy is synchronized, so concurrent callers share one checkEmulator
        // result for the rest of the process.
        checkEmulator()
    }
}
