/*
 * Shows a loading page: inflates its layout as children of this LinearLayout and starts its
 * loading animation once, while the view is being constructed.
 */
package com.ld.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ld.common.databinding.ViewLoadingPageBinding

class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * With attachToRoot true, inflating adds the page as this view's child, and the init block is
     * what triggers this first access.
     */
    private val mBinding by lazy {
        ViewLoadingPageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        mBinding.loadingAnimation.playAnimation()
    }
}
