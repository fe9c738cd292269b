/*
 * Shows a dialog with a title, an image and one or two buttons. The companion show() puts the
 * texts, image resource and negative-button visibility into the fragment arguments, while the two
 * click callbacks are kept only as fields, not in the bundle. setupViews reads those arguments
 * into the inflated binding and wires both buttons; each click runs its callback, if set, and then
 * dismisses the dialog.
 */
package com.ld.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogCommon5Binding

class CommonDialog5 : BaseDialogFragment() {
    var positiveAction: (() -> Unit)? = null

    var negativeAction: (() -> Unit)? = null

    var mBinding: DialogCommon5Binding? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            resourceId: Int,
            positiveButton: String,
            negativeButton: String,
            negativeButtonVisible: Boolean = true,
            positiveAction: () -> Unit,
            negativeAction: (() -> Unit)? = null
        ) {
            val dialog = CommonDialog5()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putInt("resourceId", resourceId)
            bundle.putString("positiveButton", positiveButton)
            bundle.putString("negativeButton", negativeButton)
            bundle.putBoolean("negativeButtonVisible", negativeButtonVisible)
            dialog.positiveAction = positiveAction
            dialog.negativeAction = negativeAction
            dialog.arguments = bundle
            dialog.show(fragmentManager)
        }
    }

    private fun onPositiveClick(view: View) {
        this.positiveAction?.invoke()
        this.dismissDialog()
    }

    private fun onNegativeClick(view: View) {
        // The callback runs before dismissal; a null negativeAction, the default in show(), only
        // dismisses.
        this.negativeAction?.invoke()
        this.dismissDialog()
    }

    override fun setupViews(view: View?) {
        val title = arguments?.getString("title")
        // Bundle.getBoolean returns false for a missing key, so the true fallback applies only
        // when arguments itself is null.
        val negativeButtonVisible = arguments?.getBoolean("negativeButtonVisible") ?: true
        val negativeButton = arguments?.getString("negativeButton")
        val positiveButton = arguments?.getString("positiveButton")

        // GONE rather than INVISIBLE, so a hidden negative button takes no space in the layout.
        this.mBinding?.tvNegative?.visibility =
            if (negativeButtonVisible) View.VISIBLE else View.GONE
        this.mBinding?.tvPositive?.text = positiveButton
        this.mBinding?.tvNegative?.text = negativeButton
        this.mBinding?.tvTitle?.text = title
        this.mBinding?.tvPositive?.setOnClickListener { view -> onPositiveClick(view) }
        this.mBinding?.tvNegative?.setOnClickListener { view -> onNegativeClick(view) }

        // getInt yields 0 for a missing key, so resourceId is null only when arguments is null,
        // and then no image is set.
        val resourceId = arguments?.getInt("resourceId")
        this.mBinding?.ivResource?.let {
            resourceId?.apply { it.setImageResource(resourceId) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root and does not add it to the
        // container itself.
        this.mBinding = DialogCommon5Binding.inflate(inflater, container, false)
        return mBinding?.root
    }
}
