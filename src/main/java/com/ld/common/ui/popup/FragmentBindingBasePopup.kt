/*
 * Base for BasePopupWindow popups attached to a Fragment that turn the content view into a typed
 * ViewBinding with bindingBlock.
 */
package com.ld.common.ui.popup

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import razerdp.basepopup.BasePopupWindow

abstract class FragmentBindingBasePopup<VB : ViewBinding>(
    fragment: Fragment?,
    val bindingBlock: (contentView: View) -> VB,
) : BasePopupWindow(fragment) {

    internal lateinit var mBinding: VB

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // mBinding is lateinit and is set only here, so subclasses must not read it before the
        // content view exists.
        mBinding = bindingBlock(contentView)
    }
}
