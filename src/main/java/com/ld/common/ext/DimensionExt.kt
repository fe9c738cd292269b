@file:JvmName("DimensionExtKt")

package com.ld.common.ext

import com.ld.common.utils.DensityUtils

fun dpToPx(dp: Float): Float {
    return DensityUtils.dpToPx(dp)
}

fun dpToPx(dp: Int): Float {
    return DensityUtils.dpToPx(dp.toFloat())
}

fun pxToDp(f: Float): Float {
    return DensityUtils.spToPx(f)
}

/**
 * The cast truncates toward zero, so 10.7 becomes 10, not 11.
 */
fun dpToPxInt(dp: Float): Int {
    return (DensityUtils.dpToPx(dp)).toInt()
}

fun dpToPxInt(dp: Int): Int {
    return (DensityUtils.dpToPx(dp.toFloat())).toInt()
}

fun pxToDp(i: Int): Float {
    return DensityUtils.spToPx(i.toFloat())
}

// Receiver forms of the functions above: 12.dpToPxInt() is dpToPxInt(12).
@JvmName("dpToPxOf") fun Float.dpToPx(): Float = dpToPx(this)
@JvmName("dpToPxOf") fun Int.dpToPx(): Float = dpToPx(this)
@JvmName("pxToDpOf") fun Float.pxToDp(): Float = pxToDp(this)
@JvmName("pxToDpOf") fun Int.pxToDp(): Float = pxToDp(this)
@JvmName("dpToPxIntOf") fun Float.dpToPxInt(): Int = dpToPxInt(this)
@JvmName("dpToPxIntOf") fun Int.dpToPxInt(): Int = dpToPxInt(this)

/** Another name callers use for dpToPxInt. */
fun dp2px(dp: Int): Int = dpToPxInt(dp)

/** The property form: 8.dp is dpToPxInt(8). */
val Int.dp: Int get() = dpToPxInt(this)
