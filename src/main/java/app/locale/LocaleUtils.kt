/*
 * Reads the region code saved under KEY_LAST_SETTING_LOCALE through SPUtils and maps it either to
 * a short language code or to a Locale, with unknown codes falling back to the system language.
 * parseLocale separately splits a "language$country" string.
 */
package app.locale

import android.content.SharedPreferences
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import java.util.Locale

object LocaleUtils {

    const val KEY_LAST_SETTING_LOCALE = "last_setting_local"

    private var sharedPreferences: SharedPreferences? = null

    @JvmStatic
    fun getSavedLanguageCode(): String? {
        val lang = getSavedLocaleString()
        return when {
            // A blank value means nothing was saved, since the read defaults to an empty string.
            lang.isBlank() -> null
            // All three Chinese regions map to "tw"; any other non-blank code, e.g. "TH", gives
            // "en".
            lang.equals("CN", ignoreCase = true) -> "tw"
            lang.equals("HK", ignoreCase = true) -> "tw"
            lang.equals("TW", ignoreCase = true) -> "tw"
            else -> "en"
        }
    }

    @JvmStatic
    fun getSavedLocale(): Locale {
        return getSavedLocaleString().let {
            localeForCode(it)
        }
    }

    private fun getSavedLocaleString(): String {
        return SPUtils.getInstance().getString(KEY_LAST_SETTING_LOCALE, "")
    }

    private fun localeForCode(code: String): Locale {
        // Matching here is case-sensitive, unlike getSavedLanguageCode, so "tw" falls back to the
        // system language.
        return when (code) {
            "US" -> Locale.US
            "TW" -> Locale.TAIWAN
            "CN" -> Locale.SIMPLIFIED_CHINESE
            "HK" -> Locale.TAIWAN
            "TH" -> Locale("th", "TH")
            "ID" -> Locale("id", "ID")
            else -> LanguageUtils.getSystemLanguage()
        }
    }

    fun parseLocale(localeStr: String): Locale? {
        // Exactly one '$' is required: "zh$TW" gives Locale("zh", "TW"), while "zh" or "a$b$c"
        // gives null.
        if (!hasSingleSeparator(localeStr)) return null
        try {
            val languageEnd = localeStr.indexOf('$')
            val language = localeStr.substring(0, languageEnd)
            val country = localeStr.substring(languageEnd + 1)
            return Locale(language, country)
        } catch (e: Exception) {
            return null
        }
    }

    private fun hasSingleSeparator(localeStr: String): Boolean {
        var i = 0
        for (ch in localeStr.toCharArray()) {
            if (ch == '$') {
                if (i >= 1) return false
                i++
            }
        }
        return i == 1
    }
}
