package app.auto

import android.content.res.Resources
import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView

/*
 * Sizes of the auto-clicker's floating windows and dialogs, which are laid out in code: design
 * dp and sp turned into pixels of this screen, and the layout-param setters the dialogs use.
 */

private val metrics get() = Resources.getSystem().displayMetrics

/** [dp] in pixels. */
fun resolveIntDimension(dp: Int): Int = resolveFloatDimension(dp.toFloat()).toInt()

@JvmName("resolveIntDimensionOf")
fun Int.resolveIntDimension(): Int = resolveIntDimension(this)

fun resolveFloatDimension(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

/** A text size of [sp] in pixels. */
fun resolveIntScale(sp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics).toInt()

/** Sets the text size in pixels. */
fun TextView.setTextSize(px: Int) = setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())

fun TextView.setTextSizeDp(dp: Float) = setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp)

@JvmName("setTextSizeDpOf")
fun setTextSizeDp(view: TextView, dp: Float) = view.setTextSizeDp(dp)

private fun View.margins(change: ViewGroup.MarginLayoutParams.() -> Unit) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.change()
        layoutParams = it
    }
}

fun View.setTopMargin(px: Int) = margins { topMargin = px }

fun View.setBottomMargin(px: Int) = margins { bottomMargin = px }

fun View.setMarginStart2(px: Int) = margins { marginStart = px }

fun View.setMarginEnd2(px: Int) = margins { marginEnd = px }

fun View.setHorizontalMargins(px: Int) = margins {
    marginStart = px
    marginEnd = px
}

fun View.setMargins2(px: Int) = margins { setMargins(px, px, px, px) }

fun View.setSize(width: Int, height: Int) {
    layoutParams?.let {
        it.width = width
        it.height = height
        layoutParams = it
    }
}

fun View.setViewHeight(height: Int) {
    layoutParams?.let {
        it.height = height
        layoutParams = it
    }
}

/** Clips the view and its background to a rounded rectangle of [radius] pixels. */
fun View.setRoundedCornerRadius(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) =
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
    clipToOutline = true
}
