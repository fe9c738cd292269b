/*
 * Base for Context-attached BasePopupWindow popups that build a typed ViewBinding from the content
 * view with bindingBlock.
 */
package com.ld.common.ui.popup

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import razerdp.basepopup.BasePopupWindow

abstract class ViewBindingBasePopup<VB : ViewBinding>(
    context: Context?,
    val bindingBlock: (contentView: View) -> VB,
) : BasePopupWindow(context) {

    internal lateinit var mBinding: VB

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // mBinding is lateinit and is assigned only here, so reading it before the content view is
        // created throws.
        mBinding = bindingBlock(contentView)
    }
}
