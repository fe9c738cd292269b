package com.ld.common.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.k1_2
import com.blankj.utilcode.util.u_2

// 获取字符串资源
fun getStringRes(@StringRes id: Int): String {
    // Uses whatever context IntentLauncher currently holds.
    return IntentLauncher.instance.getCurrentContext().getString(id)
}

fun toOrdinal(floor: Int): String {
    // Only 1–3 get special suffixes; every other value, including 0 and negatives, gets "th".
    return when (floor) {
        1 -> "1st"
        2 -> "2nd"
        3 -> "3rd"
        else -> "${floor}th"
    }
}

fun getColorCompat(@ColorInt id: Int): Int {
    return u_2.a(id)
}

fun getDrawableCompat(@DrawableRes resDrawable: Int) : Drawable {
    return k1_2.f(resDrawable)
}
