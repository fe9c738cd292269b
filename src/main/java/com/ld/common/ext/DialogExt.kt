/*
 * Shows a two-button tips dialog from an Activity, Fragment or DialogFragment. The fragment
 * variants only resolve their defaults from the host activity and forward everything to the
 * Activity version. That version picks CommonTipsVerticalDialog or CommonTipsDialog, copies the
 * texts, colors and visibility flags onto it, registers only the non-null callbacks, then calls
 * show. In both layouts the left button carries leftText and leftCallback, and the right button
 * carries rightText and rightCallback. Each callback passes through one of the four run helpers,
 * which just invoke it.
 */
package com.ld.common.ext

import android.app.Activity
import android.graphics.Color
import android.text.TextPaint
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ld.common.R
import com.ld.common.ui.dialog.CommonTipsDialog
import com.ld.common.ui.dialog.CommonTipsVerticalDialog

fun Activity.showCommonTips(
    title: String = getString(R.string.common_tips),
    message: String? = "",
    rightText: String = getString(R.string.common_confirm),
    @ColorInt contentColor: Int = Color.WHITE,
    @ColorInt rightButtonColor: Int = resources.getColor(R.color.color_btn_black_1),
    leftText: String = getString(R.string.common_cancel),
    leftCallback: (() -> Unit)? = null,
    rightCallback: (() -> Unit)? = null,
    dismissCallback: (() -> Unit)? = null,
    leftButtonVisible: Boolean = true,
    rightButtonVisible: Boolean = true,
    closeVisible: Boolean = true,
    useVertical: Boolean = false,
    checkTextWidth: Boolean = false,
) {
    // A destroyed or finishing activity cannot host a new dialog window, so the call returns
    // without showing anything or running any callback.
    if (isDestroyed || isFinishing) return
    var useVerticalDialog = useVertical
    // Switch to the vertical layout when a button label does not fit side by side
    if (checkTextWidth) {
        // Each label is measured with a paint that uses the bold font and the textSize from
        // 16.pxToDp(). The limit is 108 dp converted to pixels, which is 108 px at density 1. If
        // either label is wider, for example 130 px, the vertical layout is forced even when
        // useVertical is false.
        val maxWidth = 108.dpToPxInt().toFloat()
        val textPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 16.pxToDp()
            typeface = ResourcesCompat.getFont(this@showCommonTips, R.font.font_sans_700)
        }
        val leftWidth = textPaint.measureText(leftText)
        val rightWidth = textPaint.measureText(rightText)
        if (leftWidth > maxWidth || rightWidth > maxWidth) {
            useVerticalDialog = true
        }
    }
    // Either flag selects the vertical dialog. There the left button is the cancel button and the
    // right button is the sure button, and contentColor colors the sure text.
    if (useVertical || useVerticalDialog) {
        CommonTipsVerticalDialog(this@showCommonTips).apply {
            setTitleText(title)
            setMessage(message)
            setSureText(rightText)
            setSureTextColor(contentColor)
            setSureBackgroundColor(rightButtonColor)
            setCancelText(leftText)
            setCloseVisible(closeVisible)
            setButtonsVisible(leftButtonVisible, rightButtonVisible)
            // Callbacks are attached only when non-null, so a null argument leaves whatever
            // handler the dialog already has in place.
            leftCallback?.let { onLeft ->
                setCancelCallback {
                    runVerticalConfirmCallback(onLeft)
                }
            }
            rightCallback?.let { onRight ->
                setSureCallback {
                    runVerticalCancelCallback(onRight)
                }
            }
            dismissCallback?.let { setDismissCallback(it) }
        }.show()
        // Returning here keeps the horizontal dialog below from also being built and shown.
        return
    }
    // In the horizontal dialog, rightText goes in through setContent and contentColor through
    // setContentColor.
    CommonTipsDialog(this@showCommonTips).apply {
        setTitle(title)
        setMessage(message)
        setContent(rightText)
        setContentColor(contentColor)
        setRightButtonColor(rightButtonColor)
        setLeftButtonText(leftText)
        setCloseVisible(closeVisible)
        setButtonsVisible(leftButtonVisible, rightButtonVisible)
        leftCallback?.let { onLeft ->
            setLeftClickAction { runConfirmCallback(onLeft) }
        }
        rightCallback?.let { onRight ->
            setRightClickAction { runCancelCallback(onRight) }
        }
        dismissCallback?.let { setDismissAction(it) }
    }.show()
}

/**
 * Defaults are evaluated against activity, so a detached fragment gets empty strings and
 * Color.BLACK. The activity?. call then skips showing anything, since activity is null.
 */
fun Fragment.showCommonTipsInFragment(
    title: String = activity?.getString(R.string.common_tips) ?: "",
    message: String? = "",
    rightText: String = activity?.getString(R.string.common_confirm) ?: "",
    @ColorInt contentColor: Int = Color.WHITE,
    @ColorInt rightButtonColor: Int = activity?.resources?.getColor(R.color.color_btn_black_1)
        ?: Color.BLACK,
    leftText: String = activity?.getString(R.string.common_cancel) ?: "",
    leftCallback: (() -> Unit)? = null,
    rightCallback: (() -> Unit)? = null,
    dismissCallback: (() -> Unit)? = null,
    leftButtonVisible: Boolean = true,
    rightButtonVisible: Boolean = true,
    closeVisible: Boolean = true,
    useVertical: Boolean = false,
    checkTextWidth: Boolean = false,
) {
    activity?.showCommonTips(
        title = title,
        message = message,
        rightText = rightText,
        contentColor = contentColor,
        rightButtonColor = rightButtonColor,
        leftText = leftText,
        leftCallback = leftCallback,
        rightCallback = rightCallback,
        dismissCallback = dismissCallback,
        leftButtonVisible = leftButtonVisible,
        rightButtonVisible = rightButtonVisible,
        closeVisible = closeVisible,
        useVertical = useVertical,
        checkTextWidth = checkTextWidth,
    )
}

/**
 * Behaves exactly like the Fragment variant: the dialog is built from the host activity, not from
 * this fragment's own dialog window.
 */
fun DialogFragment.showCommonTipsInDialog(
    title: String = activity?.getString(R.string.common_tips) ?: "",
    message: String? = "",
    rightText: String = activity?.getString(R.string.common_confirm) ?: "",
    @ColorInt contentColor: Int = Color.WHITE,
    @ColorInt rightButtonColor: Int = activity?.resources?.getColor(R.color.color_btn_black_1)
        ?: Color.BLACK,
    leftText: String = activity?.getString(R.string.common_cancel) ?: "",
    leftCallback: (() -> Unit)? = null,
    rightCallback: (() -> Unit)? = null,
    dismissCallback: (() -> Unit)? = null,
    leftButtonVisible: Boolean = true,
    rightButtonVisible: Boolean = true,
    closeVisible: Boolean = true,
    useVertical: Boolean = false,
    checkTextWidth: Boolean = false,
) {
    activity?.showCommonTips(
        title = title,
        message = message,
        rightText = rightText,
        contentColor = contentColor,
        rightButtonColor = rightButtonColor,
        leftText = leftText,
        leftCallback = leftCallback,
        rightCallback = rightCallback,
        dismissCallback = dismissCallback,
        leftButtonVisible = leftButtonVisible,
        rightButtonVisible = rightButtonVisible,
        closeVisible = closeVisible,
        useVertical = useVertical,
        checkTextWidth = checkTextWidth,
    )
}

/**
 * Each of the four helpers runs the given callback directly on the caller's thread and returns
 * nothing.
 */
fun runConfirmCallback(callback: () -> Unit) {
    callback()
}

fun runCancelCallback(callback: () -> Unit) {
    callback()
}

fun runVerticalConfirmCallback(callback: () -> Unit) {
    callback()
}

fun runVerticalCancelCallback(callback: () -> Unit) {
    callback()
}
