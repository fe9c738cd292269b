/*
 * Top-level helpers resolve strings through IntentLauncher's current context, and colors and
 * drawables through the blankj utilcode library. The ResourceUtils object re-exposes them as
 * @JvmStatic members for Java callers.
 */
package com.ld.common.utils

import com.blankj.utilcode.util.ColorUtils
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

// 获取字符串资源
fun getStringRes(@StringRes id: Int): String {
    return IntentLauncher.instance.getCurrentContext().getString(id)
}

fun toOrdinal(floor: Int): String {
    // Only the exact values 1, 2 and 3 get special suffixes. Every other number, including 0 and
    // negatives, takes "th", so 4 gives "4th".
    return when (floor) {
        1 -> "1st"
        2 -> "2nd"
        3 -> "3rd"
        else -> "${floor}th"
    }
}

fun getColorCompat(@ColorInt id: Int): Int {
    return ColorUtils.getColor(id)
}

fun getDrawableCompat(@DrawableRes resDrawable: Int) : Drawable {
    return com.blankj.utilcode.util.ResourceUtils.getDrawable(resDrawable)
}

/**
 * The functions above as members, for callers that write ResourceUtils.getStringRes(id).
 */
object ResourceUtils {
    @JvmStatic
    fun getStringRes(@StringRes id: Int): String = com.ld.common.utils.getStringRes(id)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String =
        IntentLauncher.getCurrentContext().getString(id, *formatArgs)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = getColorCompat(id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable = getDrawableCompat(id)
}
