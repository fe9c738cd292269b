/*
 * Asks the user to confirm closing an account, in a dialog 120 px narrower than the screen. Only
 * the confirm button runs the dismiss callback before dismissing, while the close and cancel
 * buttons just dismiss.
 */
package com.ld.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.mine.databinding.MineDialogAccountCloseTipsBinding

class AccountCloseTipsDialog : BaseDialogFragment() {
    private var dismissCallback: (() -> Unit)? = null

    private var binding: MineDialogAccountCloseTipsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        MineDialogAccountCloseTipsBinding.inflate(inflater, container, false).apply { binding = this }.root

    override fun initDialogViews(rootView: View?) {
        // Debounced, so a quick double tap runs the callback only once.
        ClickUtils.applySingleDebouncing(binding?.confirmButton) {
            dismissCallback?.invoke()
            dismiss()
        }
        ClickUtils.applySingleDebouncing(arrayOf<View?>(binding?.closeButton, binding?.cancelButton)) {
            dismiss()
        }
    }

    override fun getWindowWidth() = ScreenUtils.getScreenWidth() - 120

    fun setDismissCallback(dismissCallback: () -> Unit) {
        this.dismissCallback = dismissCallback
    }
}
