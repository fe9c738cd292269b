/*
 * Two stateless helpers: a screen aspect-ratio check, and a lookup from a server area code to its
 * localized short name, both evaluated fresh on every call.
 */
package com.ld.common.utils

import com.blankj.utilcode.util.ScreenUtils
import android.content.Context
import com.ld.common.R

object AreaNameProvider {
    fun isLongScreen(): Boolean {
        // Height over width above 1.8 counts as long: 2340x1080 gives 2.17 and returns true, while
        // 1920x1080 gives 1.78 and returns false.
        return ScreenUtils.getScreenHeight()
            .toFloat() / ScreenUtils.getScreenWidth() > 1.8f
    }

    fun getServerSimpleName(context: Context, areaCode: String): String {
        // Only all-lowercase or all-uppercase codes match, so "Hk" or any unknown code is returned
        // unchanged.
        return when (areaCode) {
            "hk", "HK" -> context.getString(R.string.server_hk_simple_name)
            "tw", "TW" -> context.getString(R.string.server_tw_simple_name)
            "sg", "SG" -> context.getString(R.string.server_sg_simple_name)
            "jp", "JP" -> context.getString(R.string.server_jp_simple_name)
            "us", "US" -> context.getString(R.string.server_us_simple_name)
            "kr", "KR" -> context.getString(R.string.server_kr_simple_name)
            "nl", "NL" -> context.getString(R.string.server_nl_simple_name)
            "cl", "CL" -> context.getString(R.string.server_cl_simple_name)
            else -> areaCode
        }
    }
}
