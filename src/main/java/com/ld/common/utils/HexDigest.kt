/*
 * Collects device and environment helpers: uppercase hex and MD5 digests, manufacturer, model,
 * locale and SIM country strings, a device id and a machine id with fallbacks, main-thread
 * dispatch and opening a Play Store page. getImei fills the volatile deviceId field from the
 * telephony id, then the Android id through loadAndroidId, then a saved oaid, then a random UUID.
 * getCmid reads system properties through getSystemProperty and otherwise reuses getImei.
 * getDeviceInfo joins these ids with the manufacturer and model into one comma-separated string.
 * Several getters catch their own exceptions and return an empty string instead of throwing.
 */
package com.ld.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import com.blankj.utilcode.util.Utils
import java.security.MessageDigest
import java.util.UUID

object HexDigest {

    @JvmStatic
    fun toHexString(data: ByteArray): String {
        val chars = charArrayOf(
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F'
        )
        val sb = StringBuilder(data.size * 2)
        for (b in data) {
            // The infix calls run left to right, so the mask is applied before the shift. Example:
            // byte -1 gives (0xFFFFFFFF and 0xF0) ushr 4 = 15 and a low nibble of 15, so FF; 0x3C
            // gives 3C.
            sb.append(chars[b.toInt() and 0xF0 ushr 4]).append(chars[b.toInt() and 0x0F])
        }
        return sb.toString()
    }

    @JvmStatic
    fun getManufacturer(): String {
        return try {
            Build.MANUFACTURER
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun getLocaleString(): String {
        var language = "en";
        var country = "US";
        // configuration.locale may be null, which leaves the en-US default.
        val locale = Utils.getApp().resources.configuration.locale ;
        locale?.let {
            language = it.language;
            country = it.country;
        }
        return "$language-$country";
    }

    @JvmStatic
    fun getDeviceInfo(): String {
        val sb : StringBuilder = StringBuilder();
        // The output looks like imei,manufacturer,model,cmid. getCmid always yields a value after
        // its fallback, so the last field is present.
        sb.append(getImei(Utils.getApp())).append(",");
        sb.append(getManufacturer()).append(",");
        sb.append(getModel());
        val cmid = getCmid(Utils.getApp());
        cmid?.let {
            sb.append(",");
            sb.append(it);
        }
        return sb.toString();
    }

    @Volatile
    private var cachedCmid: String? = null

    @JvmStatic
    fun getCmid(context: Context): String? {
        // Once filled, cachedCmid is never null again, because getImei never returns null, so
        // later calls return the cached value.
        if (cachedCmid == null) {
            try {
                cachedCmid = getSystemProperty(context, "ro.product.cmid")
                // getSystemProperty yields an empty string on any failure, so both null and empty
                // mean the next source is tried.
                if (cachedCmid == null || cachedCmid == "") {
                    cachedCmid = getSystemProperty(context, "phone.mechineid")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (cachedCmid == null || cachedCmid == "") {
                cachedCmid = getImei(context)
            }
        }
        return cachedCmid
    }

    @Volatile
    private var deviceId: String? = null

    @JvmStatic
    fun getImei(context: Context): String {
        // Null, empty and "0" all count as no id, and the same check guards each fallback step.
        if (deviceId == null || deviceId.equals("") || deviceId.equals("0")) {
            try {
                if (deviceId == null || deviceId.equals("") || deviceId.equals("0")) {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    deviceId = tm.deviceId
                }
                if (deviceId == null || deviceId.equals("") || deviceId.equals("0")) {
                    loadAndroidId(context)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Any exception, such as a missing phone permission, goes straight to
                // loadAndroidId.
                loadAndroidId(context)
            }
        }
        return deviceId ?: ""
    }

    @JvmStatic
     fun getModel(): String {
        return try {
            android.os.Build.MODEL
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    // 无效的 ANDROID_ID 时依次回退到保存的 oaid 和随机 UUID
    @JvmStatic
    private fun loadAndroidId(context: Context) {
        deviceId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The Android id is rejected when it is null, empty, zero or the one fixed value listed
        // here. The oaid saved in the config preferences is tried next.
        if (deviceId == null || deviceId.equals("") || deviceId.equals("0") || deviceId.equals("9774d56d682e549c")) {
            val config = context.getSharedPreferences("config", Context.MODE_PRIVATE)
            config?.run {
                deviceId = getString("oaid", "")
            }
        }
        if (deviceId == null || deviceId.equals("") || deviceId.equals("0")) {
            // The random id is kept only in deviceId, so each new process may get a different one.
            deviceId = UUID.randomUUID().toString().replace("-", "")
        }
    }

    // 通过反射读取系统属性
    @JvmStatic
    fun getSystemProperty(context: Context?, property: String?): String? {
        try {
            val classLoader = context!!.classLoader
            // SystemProperties is not public API, so the class is loaded and its get(String) is
            // called by reflection. Any failure, including a null context, returns an empty
            // string.
            val rClazz = classLoader.loadClass("android.os.SystemProperties")
            val getMethod = rClazz.getMethod("get", String::class.java)
            return getMethod.invoke(rClazz, property) as String
        } catch (e: java.lang.Exception) {
        }
        return ""
    }

    @JvmStatic
    fun getSimCountryCode(): String {
        return try {
            val tm = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Returns an empty string on any error, including a missing telephony service.
            tm.simCountryIso;
        } catch (e: Throwable) {
            LogUtils.error(e.message.toString())
            ""
        } 
    }

    @JvmStatic
    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        return str == null || str.isEmpty();
    }

    @JvmStatic
    fun runOnMainThread(onSuccess: () -> Unit) {
        // Off the main thread the block is posted and runs later; on the main thread it runs
        // before this method returns.
        if(!isMainThread()) {
            val mainHandler = Handler(Looper.getMainLooper());
            mainHandler.post { onSuccess() }
            return;
        }
        onSuccess();
    }

    @JvmStatic
    fun md5String(str: String): String {
        return md5Hex(str.toByteArray())
    }

    @JvmStatic
    fun md5Hex(data: ByteArray): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(data)
            val hash: ByteArray = md.digest()
            // MD5 gives 16 bytes, so the result is 32 uppercase hex characters; an empty string
            // signals failure.
            return toHexString(hash)
        } catch (e: Exception) {
            Log.w("Algorithms.java getMD5", Log.getStackTraceString(e));
            return ""
        }
    }

    @JvmStatic
    fun openMarket(context: Context, packageName: String, callback: (() -> Unit)?) {
        try {
            val uri = Uri.parse("market://details?id=$packageName")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
                // The intent is limited to the Play Store app, and NEW_TASK lets a non-activity
                // context start it. The callback runs only when starting fails.
                setPackage("com.android.vending")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(goToMarket);
        } catch (e: Throwable) {
            if (callback != null) {
                callback();
            }
        }
    }
}
