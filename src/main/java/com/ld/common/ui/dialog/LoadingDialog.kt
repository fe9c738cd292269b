/*
 * Wraps a loading dialog whose content shows either an included loading layout or a separate
 * loading view, never both. The create factory is the usual entry point: it sets cancelability,
 * outside-touch cancel and which view shows. dismissSafely closes the dialog only while the
 * hosting activity is alive.
 */
package com.ld.common.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.ld.common.R
import com.ld.common.databinding.DialogLoadingBinding

class LoadingDialog(val dialogContext: Context) : Dialog(dialogContext, R.style.Loading) {

    companion object {
        fun create(
            mContext: Context,
            cancel: Boolean = true,
            cancelOutSide: Boolean = false,
            showLoading: Boolean = false
        ): LoadingDialog {
            val mLoadingDialog = LoadingDialog(mContext)
            // This overrides the setCancelable(false) from init; with the defaults, the dialog is
            // cancelable by back but not by outside taps.
            mLoadingDialog.setCancelable(cancel)
            mLoadingDialog.setLoadingVisible(showLoading)
            mLoadingDialog.setCanceledOnTouchOutside(cancelOutSide)
            return mLoadingDialog
        }
    }

    private val binding = DialogLoadingBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        this.setCancelable(false)
    }

    fun setLoadingVisible(visible: Boolean) {
        // The two views toggle inversely: true shows includeLoading and hides loadingView, and
        // false does the reverse.
        binding.includeLoading.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.loadingView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /*显示弹窗，*/
    fun showDialog() {
        super.show()
    }

    // Dismisses only while the hosting activity is still alive
    fun dismissSafely() {
        if (isShowing) {
            val contextWrapper = context as? ContextWrapper
            val baseContext = contextWrapper?.baseContext
            if (baseContext is Activity) {
                if (!baseContext.isFinishing && !baseContext.isDestroyed) {
                    dismiss()
                }
            } else {
                dismiss()
            }
        }
    }
}
