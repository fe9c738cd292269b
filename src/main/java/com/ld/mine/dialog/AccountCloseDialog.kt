/*
 * Shows the result of closing an account in a centered, full-width dialog with a success or
 * failure text and icon. The companion show puts the result flag into the arguments and stores the
 * dismiss callback on the instance, and initDialogViews later reads the flag back and passes it to
 * showResult. Either the close button or the confirm button runs the callback and then dismisses.
 */
package com.ld.mine.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.mine.databinding.MineDialogAccountCloseBinding

class AccountCloseDialog : BaseDialogFragment() {
    /**
     * Kept as a plain field rather than in the arguments, so it is null again if the system
     * recreates the dialog.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Set in onCreateView and null before that, so the safe calls below do nothing if they run
     * earlier.
     */
    private var binding: MineDialogAccountCloseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        MineDialogAccountCloseBinding.inflate(inflater, container, false).apply { binding = this }.root

    override fun initDialogViews(rootView: View?) {
        ClickUtils.applySingleDebouncing(arrayOf<View?>(binding?.closeButton, binding?.confirmButton)) {
            dismissCallback?.invoke()
            dismiss()
        }
        // Missing arguments or a missing key both give false, so the failure text and icon show.
        val isSuccess: Boolean = arguments?.getBoolean("isSuccess") ?: false
        showResult(isSuccess)
    }

    override fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun gravity() = Gravity.CENTER

    /**
     * Needs an attached context because of requireContext, and can be called again to switch the
     * result that is shown.
     */
    fun showResult(isSuccess: Boolean) {
        binding?.resultText?.text = requireContext().getString(
            if (isSuccess) {
                R.string.my_cancel_account_successful
            } else {
                R.string.my_cancel_account_failed
            }
        )
        binding?.resultIcon?.setImageResource(
            if (isSuccess) {
                R.drawable.ic_cancel_successfully
            } else {
                com.ld.mine.R.drawable.mine_ic_cancel_failed
            }
        )
    }

    fun setDismissCallback(dismissCallback: () -> Unit) {
        this.dismissCallback = dismissCallback
    }

    companion object {
        fun show(
            isSuccess: Boolean,
            dismissCallback: () -> Unit,
            fragmentManager: FragmentManager,
        ) {
            AccountCloseDialog().apply {
                val bundle = Bundle().also {
                    it.putBoolean("isSuccess", isSuccess)
                }
                this.dismissCallback = dismissCallback
                this.arguments = bundle
            }.show(fragmentManager)
        }
    }
}
