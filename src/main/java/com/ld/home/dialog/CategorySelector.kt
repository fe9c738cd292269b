package com.ld.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.ld.common.appcenter.bean.Category
import com.ld.home.view.CategorySelectView

/**
 * The category grid laid over the screen from [y] down, with [position] highlighted. Choosing a
 * category reports it through [onSelect] and [onTrack]; once its grid hides (a choice, the close
 * button or the mask), the selector takes itself off the screen.
 */
@SuppressLint("ViewConstructor")
class CategorySelector(
    context: Context,
    categories: List<Category>,
    position: Int,
    y: Int,
    onSelect: (Int) -> Unit,
    onTrack: () -> Unit,
) : FrameLayout(context) {

    private val selectView = CategorySelectView(context)

    private val removeWhenHidden = ViewTreeObserver.OnGlobalLayoutListener {
        if (selectView.visibility != View.VISIBLE) (parent as? ViewGroup)?.removeView(this)
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(selectView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            topMargin = y.coerceAtLeast(0)
        })
        selectView.setData(categories) { index ->
            onSelect(index)
            onTrack()
        }
        selectView.show(position)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(removeWhenHidden)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(removeWhenHidden)
        super.onDetachedFromWindow()
    }
}
