/*
 * Builds the OkHttp client and Retrofit services that SDK API calls go through. An interceptor
 * sets the common headers and sends a pending captcha answer at most once. A converter factory
 * parses every response body as JSON, compares its code with LDApi's success code and the
 * SDK-handled codes, and throws the matching LDException before the body is mapped.
 * HttpClientHolder owns one client, built lazily from LDApi's interceptors, DNS and event
 * listener.
 */
package com.ld.smile.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.ld.smile.LDApi
import com.ld.smile.LDConst
import com.ld.smile.bean.CaptchaBean
import com.ld.smile.bean.CoolingOffBean
import com.ld.smile.bean.LDErrorBean
import com.ld.smile.internal.LDCaptchaException
import com.ld.smile.internal.LDCoolingOffException
import com.ld.smile.internal.LDErrorException
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDFreezingException
import com.ld.smile.model.CaptchaRepository
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Builds the SDK's Retrofit services. Every request carries the app id, sdk platform and the
 * device's sid (unless it is the call that fetches the sid, marked SKIP_SID), and the pending
 * captcha answer. A result whose code the SDK handles itself, or that asks for a popup or link,
 * reaches the callback's onFailure as the matching LDException.
 */
object ApiServiceFactory {
    /**
     * A marker header that a request can carry to go without the sid; it is stripped before the
     * request is sent.
     */
    private const val HEADER_SKIP_SID = "SKIP_SID"

    /**
     * Volatile: set by updateCaptcha and consumed by the interceptor on the request's thread.
     */
    @Volatile
    private var captcha: CaptchaBean? = null

    /**
     * serializeNulls keeps null fields in the JSON written, and disableHtmlEscaping leaves
     * characters such as < and = unescaped.
     */
    @JvmStatic
    fun createGson(): Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /** The answer to send with the next request (the retried one). */
    @JvmStatic
    fun updateCaptcha(bean: CaptchaBean) {
        captcha = bean
    }

    private val commonHeaders = Interceptor { chain ->
        val request = chain.request()
        // The marker is removed from the outgoing builder but is still read from the original
        // request below; appId becomes an empty string if LDApi.getInstance() throws.
        val builder = request.newBuilder().removeHeader(HEADER_SKIP_SID)
            .header("appId", runCatching { LDApi.getInstance().appId }.getOrDefault(""))
            .header("sdk_platform", LDConst.DEFAULT_SDK_PLATFORM)
        if (request.header(HEADER_SKIP_SID) == null) {
            // getSid(false) never fetches, so until a sid is known the request goes out without
            // one.
            CaptchaRepository.getInstance().getSid(false)?.let { builder.header("sid", it) }
        }
        captcha?.let {
            // Cleared before it is used, so the answer goes out once, with whichever request
            // passes next; missing id or data go out as empty headers.
            captcha = null
            builder.header("captchaId", it.captchaId ?: "").header("captchaData", it.captchaData ?: "")
        }
        chain.proceed(builder.build())
    }

    /** Reads every LDResult before Gson maps it, and throws where the SDK takes the result over. */
    private class ResultConverterFactory(private val gson: Gson) : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            // The adapter is looked up once for each converter, not once for each response.
            val adapter = gson.getAdapter(TypeToken.get(type))
            return Converter<ResponseBody, Any?> { body ->
                val json = body.use { JsonParser.parseString(it.string()) }
                // Arrays and primitives skip the check and are mapped straight away.
                if (json.isJsonObject) check(json.asJsonObject)
                // Mapping from the parsed tree avoids reading the body a second time.
                adapter.fromJsonTree(json)
            }
        }

        private fun check(result: JsonObject) {
            // A missing or non-primitive code means the result is not checked.
            val code = result.get("code")?.takeIf { it.isJsonPrimitive }?.asInt ?: return
            if (code == LDApi.getInstance().successCode) return
            val message = result.string("message") ?: ""
            // JSON null data counts as absent, and Gson.fromJson returns null for a null element.
            val data: JsonElement? = result.get("data")?.takeIf { !it.isJsonNull }
            when (code) {
                ErrorCode.ERROR_CAPTCHA.code() ->
                    throw LDCaptchaException(gson.fromJson(data, CaptchaBean::class.java), message)
                ErrorCode.ERROR_FREEZING.code() ->
                    throw LDFreezingException(data?.takeIf { it.isJsonObject }?.asJsonObject?.string("url") ?: "", message)
                ErrorCode.ERROR_IN_COOLING_OFF_PERIOD.code() ->
                    throw LDCoolingOffException(gson.fromJson(data, CoolingOffBean::class.java), message)
                // A token error carries only its code and message, whatever popup fields came with
                // it.
                ErrorCode.ERROR_TOKEN.code() -> throw LDException(code, message)
            }
            // Any other failed code is mapped normally unless the result has a popupsType; for
            // example, code 500 with a popupsType set becomes an LDErrorException.
            val popupsType = result.string("popupsType") ?: return
            throw LDErrorException(code, LDErrorBean(message, popupsType, result.string("msgTitle") ?: ""))
        }

        /**
         * Null, objects and arrays all read as null, so they count as missing.
         */
        private fun JsonObject.string(key: String): String? =
            get(key)?.takeIf { it.isJsonPrimitive }?.asString
    }

    class HttpClientHolder private constructor() {
        private val gson = createGson()

        /**
         * Built on the first read of client, with LDApi's settings at that moment; later changes
         * to its interceptors, dns or event listener do not reach it.
         */
        private val client: OkHttpClient by lazy {
            val api = LDApi.getInstance()
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(commonHeaders)
                .apply {
                    // The common-header interceptor is added first, so the app's interceptors
                    // already see the sid and captcha headers.
                    api.interceptors?.filterNotNull()?.forEach { addInterceptor(it) }
                    api.dns?.let { dns(it) }
                    api.eventListener?.let { eventListener(it) }
                }
                .build()
        }

        fun getOkHttpClient(): OkHttpClient = client

        /**
         * Retrofit needs a base url ending in "/", so one is appended. ResultConverterFactory is
         * added first and always returns a converter, so it handles every response body; the Gson
         * factory then only writes request bodies.
         */
        fun <T> createService(url: String, clazz: Class<T>): T = Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .client(client)
            .addConverterFactory(ResultConverterFactory(gson))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(clazz)

        companion object {
            @Volatile
            private var instance: HttpClientHolder? = null

            // Synchronized so that concurrent first calls make only one holder.
            @JvmStatic
            @Synchronized
            fun getInstance(): HttpClientHolder = instance ?: HttpClientHolder().also { instance = it }

            /** Makes the shared holder now, so its client is ready before the first request. */
            @JvmStatic
            fun init() {
                getInstance()
            }
        }
    }
}
