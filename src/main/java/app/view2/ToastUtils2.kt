package app.view2

import androidx.annotation.StringRes
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * Short toasts for the whole app. Null or empty texts show nothing.
 */
object ToastUtils2 {
    @JvmStatic
    fun show(text: CharSequence?) {
        if (!text.isNullOrEmpty()) ToastUtils.showShort(text)
    }

    @JvmStatic
    fun show(@StringRes resId: Int) = show(StringUtils.getString(resId))

    @JvmStatic
    fun showRes(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showText(text: CharSequence?) = show(text)

    @JvmStatic
    fun showMessage(text: CharSequence?) = show(text)

    @JvmStatic
    fun showMessageRes(@StringRes resId: Int) = show(resId)
}
