package com.ld.smile.util

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ld.smile.LDSdk
import com.ld.smile.cache.LDCache

import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Nulls are kept as JSON null; < and & are written literally, not escaped.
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
    // On the main thread it runs before returning; elsewhere it is posted and runs later.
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

//将数据转换成请求体
fun toRequestBody(str: Map<*, *>): RequestBody {
    // Unlike the shared instance, this Gson omits null entries and escapes HTML characters.
    val gson = Gson()
    val jsonStr: String = gson.toJson(str)
    return jsonStr.toRequestBody(
        "application/json;charset=utf-8".toMediaType()
    )

}
