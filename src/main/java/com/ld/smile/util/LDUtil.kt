/*
 * Shared SDK helpers: one Gson for JSON in and out, readers for the two caches, a main-thread
 * dispatcher, request-body building, and the LDUtil object for toasts, hashing, resource and pixel
 * lookups and bitmap work. getTopActivity reports the activity tracked by the lifecycle callbacks
 * that init registers, and toast goes through runMain so every toast is shown from the main
 * thread.
 */
package com.ld.smile.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.cache.LDCache

import java.lang.reflect.Type
import java.security.MessageDigest

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Built once on first use; serializeNulls writes null fields as JSON null, and disableHtmlEscaping
 * keeps characters such as < and & literal instead of unicode escapes.
 */
val gson: Gson by lazy {
    GsonBuilder()
        .serializeNulls()
        .disableHtmlEscaping()
        .create()
}

//获取LDCache缓存信息
fun loadCache(cacheName: String): String =
    LDCache.getInstance()?.load(cacheName, Long.MAX_VALUE, String::class.java) ?: ""

//获取SharedPreferences缓存信息
fun loadPrefCache(spName: String): String =
    LDSp.getInstance(LDSdk.getApp()).getString(spName)

fun runMain(callback: () -> Unit) {
    // On the main thread the callback runs before runMain returns; from other threads it is only
    // queued, so the caller cannot assume it has run.
    if (Looper.myLooper() == Looper.getMainLooper()) callback.invoke()
    else Handler(Looper.getMainLooper()).post {
        callback.invoke()
    }
}

//转换成对象list
fun <T> toBeanList(json: String, clazz: Class<T>): List<T> =
    gson.fromJson(json, TypeToken.getParameterized(MutableList::class.java, clazz).type)

//转换成map<String,String>
fun toMapList(json: String): Map<String, String> =
    gson.fromJson<Map<String, String>>(json, Map::class.java as Type)

// The same, as the models call it.
@JvmName("mapToRequestBody")
fun Map<*, *>.toRequestBody(): RequestBody = toRequestBody(this)

//将数据转换成请求体
fun toRequestBody(params: Map<*, *>): RequestBody {
    // A fresh default Gson rather than the shared one, so null map values are left out of the body
    // and HTML characters are escaped.
    val gson = Gson()
    val jsonStr: String = gson.toJson(params)
    return jsonStr.toRequestBody(
        "application/json;charset=utf-8".toMediaType()
    )

}

/**
 * The SDK's helpers that callers reach as LDUtil.x.
 */
object LDUtil {
    @JvmStatic
    fun init(app: Application) {
        // Removing first means a repeated init leaves one registration, so lifecycle events are
        // not handled twice.
        app.unregisterActivityLifecycleCallbacks(AppLifecycleImpl)
        app.registerActivityLifecycleCallbacks(AppLifecycleImpl)
    }

    @JvmStatic
    fun getTopActivity(): Activity? = AppLifecycleImpl.topActivity

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    /** The host's toast (IServicesAvailable.showToast) first; false from it means the SDK shows one. */
    @JvmStatic
    fun toast(message: String) = runMain {
        if (!LDApi.getInstance().servicesAvailable.showToast(message)) {
            Toast.makeText(LDSdk.getApp(), message, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun toast(@StringRes resId: Int) = toast(LDSdk.getApp().getString(resId))

    /**
     * Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters; a byte
     * of -1 formats as ff.
     */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Android returns 0 when the app's own package has no resource by that name and type.
     */
    @JvmStatic
    fun getIdentifier(context: Context, type: String, name: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    /**
     * Adding 0.5 before truncating rounds to the nearest dp: at density 3.0, 100 px gives 33.33 +
     * 0.5 = 33.83, so 33.
     */
    @JvmStatic
    fun px2dp(px: Int): Int = (px / LDSdk.getApp().resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun transparentStatusBar(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /** A Base64 image, with or without its "data:image/...;base64," prefix. */
    @JvmStatic
    fun stringToBitmap(data: String?): Bitmap? = runCatching {
        // Without the prefix substringAfter returns the whole string, so bare Base64 decodes too;
        // null input or bad Base64 throws inside runCatching and yields null.
        val bytes = Base64.decode(data!!.substringAfter("base64,"), Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()

    @JvmStatic
    fun getRoundedCornerBitmap(bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // The radius follows the height: a 200 px tall bitmap gets 25 px corners.
        val radius = bitmap.height / 8f
        canvas.drawRoundRect(rect, radius, radius, paint)
        // SRC_IN keeps bitmap pixels only where the rounded rectangle was drawn, leaving the
        // corners transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }
}
