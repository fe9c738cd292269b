/*
 * A base for BasePopupWindow popups that keep a ViewBinding built from the popup's content view by
 * bindingBlock.
 */
package com.ld.common.ui.view

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import razerdp.basepopup.BasePopupWindow

abstract class ViewBindingBasePopup<VB : ViewBinding>(
    context: Context?,
    val bindingBlock: (View) -> VB
) : BasePopupWindow(context) {

    //延迟初始化，在 onViewCreated 中赋值
    lateinit var mBinding: VB

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Reading mBinding before this runs throws UninitializedPropertyAccessException.
        mBinding = bindingBlock(contentView)
    }
}
