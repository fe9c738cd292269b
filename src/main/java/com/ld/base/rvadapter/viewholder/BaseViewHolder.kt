package com.ld.base.rvadapter.viewholder

import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one list row: finds the row's views by id once and caches them.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val views = SparseArray<View>()

    /** The view with this id in the row; throws if the row has none. */
    fun <T : View> getView(@IdRes viewId: Int): T =
        getViewOrNull(viewId) ?: throw IllegalStateException("No view found with id $viewId")

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getViewOrNull(@IdRes viewId: Int): T? {
        val cached = views.get(viewId)
        if (cached != null) return cached as T
        val found = itemView.findViewById<T>(viewId) ?: return null
        views.put(viewId, found)
        return found
    }

    fun setText(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder = apply {
        getView<TextView>(viewId).text = value
    }

    fun setText(@IdRes viewId: Int, @StringRes strId: Int): BaseViewHolder = apply {
        getView<TextView>(viewId).setText(strId)
    }

    fun setTextColor(@IdRes viewId: Int, @ColorInt color: Int): BaseViewHolder = apply {
        getView<TextView>(viewId).setTextColor(color)
    }

    fun setImageResource(@IdRes viewId: Int, @DrawableRes imageResId: Int): BaseViewHolder = apply {
        getView<ImageView>(viewId).setImageResource(imageResId)
    }

    fun setImageDrawable(@IdRes viewId: Int, drawable: Drawable?): BaseViewHolder = apply {
        getView<ImageView>(viewId).setImageDrawable(drawable)
    }

    /** visible = false leaves the view's space (INVISIBLE). */
    fun setVisible(@IdRes viewId: Int, isVisible: Boolean): BaseViewHolder = apply {
        getView<View>(viewId).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /** gone = true removes the view from the layout (GONE). */
    fun setGone(@IdRes viewId: Int, isGone: Boolean): BaseViewHolder = apply {
        getView<View>(viewId).visibility = if (isGone) View.GONE else View.VISIBLE
    }
}
