package com.ld.common.utils

import com.blankj.utilcode.util.LanguageUtils
import java.util.Locale

object ContentKeyProvider {

    // 支持的语言列表
    val LANGUAGE_NAMES = mapOf(
        "zh" to "繁中",
        "tw" to "繁中",
        "kr" to "한국어",
        "th" to "ภาษาไทย",
        "in" to "Indonesia",
        "vi" to "Tiếng Việt",
        "ru" to "Pусский",
        "en" to "English"
    )

    // 获取当前语言代码
       fun getCurrentLanguageCode(): String {
        //获取 app 设置的语言，为空时使用系统默认语言
        val appLocale: Locale? = LanguageUtils.getAppContextLanguage()
        var language = appLocale?.language ?: Locale.getDefault().language
        language = language.lowercase(Locale.getDefault())
        return mapLanguageCode(language)
    }

    // Other names callers use for getCurrentLanguageCode.
    fun currentLanguage(): String = getCurrentLanguageCode()

    fun getLanguage(): String = getCurrentLanguageCode()

    fun getNetLang(): String = getCurrentLanguageCode()

    fun getKey(): String = getCurrentLanguageCode()

    fun getContentLanguage(): String = getCurrentLanguageCode()

    fun key(): String = getCurrentLanguageCode()

    fun language(): String = getCurrentLanguageCode()

    @JvmStatic
    val instance: ContentKeyProvider get() = this

    //语言缩写对应(国家码)
    private fun mapLanguageCode(language: String): String {
        // The output is a region-style code, for example "ko" gives "kr" and "vi" gives "vn".
        // Unlisted languages give "en". Both "in" and "id" are accepted because Java can report
        // Indonesian as "in".
        return when (language) {
            "zh" -> "tw"
            "ko" -> "kr"
            "th" -> "th"
            "in", "id" -> "id"
            "vi" -> "vn"
            "ru" -> "ru"
            else -> "en"
        }
    }

    //根据国家缩写对应查找语言
    fun mapRegionToLanguage(region: String?): String {
        // This returns language codes. Null or unknown regions give "en", and "mo" gives "tw".
        return when (region) {
            "hk", "mo", "cn", "tw" -> "tw"
            "kr", "kp" -> "ko"
            "th" -> "th"
            "id" -> "in"
            "vn" -> "vi"
            "by", "ru" -> "ru"
            else -> "en"
        }
    }

    /** The app language for the client's country code (the splash's first start). */
    fun resolveLanguage(countryCode: String?): String = mapRegionToLanguage(countryCode)

    /** The name a language is saved under (KEY_SEL_LANGUAGE_NAME), as the language screen saves it. */
    fun encodeLanguage(language: String): String = getLanguageName(language)

    /** The display name of a language code, of the app code's language, or of the region code it maps to; "English" when none is listed. */
    fun getLanguageName(language: String): String =
        LANGUAGE_NAMES[language]
            ?: mapRegionToLanguage(language).takeIf { mapLanguageCode(it) == language }?.let { LANGUAGE_NAMES[it] }
            ?: LANGUAGE_NAMES[mapLanguageCode(language)] ?: "English"

    // 根据语言缩写获取语言名称
    fun getLanguageDisplayName(language: String): String {
        // Unlisted codes display as "English".
        return LANGUAGE_NAMES[language] ?: "English"
    }
}
