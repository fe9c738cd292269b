/*
 * Holds a display name, optional locale and a check flag that equals ignores.
 */
package com.ld.mine.fragment

import androidx.annotation.Keep
import java.util.Locale

/**
 * desc   : 语言数据类
 */
@Keep
data class LanguageInfo(val languageName: String, val locale: Locale?) {
    var isCheck = false
}
