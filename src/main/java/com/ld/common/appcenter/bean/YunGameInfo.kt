/*
 * Serializable game record kept by @Keep; every field defaults to zero, an empty string or an
 * empty list, never null.
 */
package com.ld.common.appcenter.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class YunGameInfo :Serializable {
        var gameId: Long = 0
        var gameName: String =""
        var gameIcon: String =""
        var star: String = ""
        var packageName: String = ""
        var categoryList: List<String> = emptyList()
        var cover: String = ""
}
