/*
 * Shows a modal dialog with a banner image, title, content and one or two buttons, all configured
 * through an argument Bundle that the companion's show fills in. The button and dismiss callbacks
 * are kept in fields rather than in the Bundle, so show assigns them before calling showDialog.
 * onCreateView inflates the binding, and bindViews then copies the arguments onto its views. A
 * button click runs its callback and then dismisses the dialog. Because the callbacks are not in
 * the arguments, a dialog that the FragmentManager recreates has none of them.
 */
package com.ld.common.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogCommon1Binding
import me.kang.engine.gone
import me.kang.engine.visible

class CommonDialog1 : BaseDialogFragment() {
    /**
     * Assigned in onCreateView and null before that; while it is null, every view update in
     * bindViews is skipped through the safe calls.
     */
    var mBinding: DialogCommon1Binding? = null
    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            resourceId: Int,
            title: String,
            content: String,
            positiveButton: String,
            negativeButton: String? = null,
            positionButtonColor: String? = null,
            positiveButtonTextColor: String? = null,
            positiveIconResource: Int? = null,
            negativeIconResource: Int? = null,
            canceledOnTouchOutSide: Boolean = true,
            negativeButtonVisible: Boolean = true,
            cancelable: Boolean = true,
            positiveAction: (() -> Unit)? = null,
            negativeAction: (() -> Unit)? = null,
            dismissAction: (() -> Unit)? = null,
        ) {
            CommonDialog1().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("content", content)
                    putInt("resourceId", resourceId)
                    putString("positionButtonColor", positionButtonColor)
                    putString("positiveButton", positiveButton)
                    putString("positiveButtonTextColor", positiveButtonTextColor)
                    putString("negativeButton", negativeButton)
                    putBoolean("cancelable", cancelable)
                    putBoolean("negativeButtonVisible", negativeButtonVisible)
                    putBoolean("canceledOnTouchOutSide", canceledOnTouchOutSide)
                    // A null icon is stored as 0, which bindViews reads as "hide this icon view".
                    putInt("positiveIconResource", positiveIconResource ?: 0)
                    putInt("negativeIconResource", negativeIconResource ?: 0)
                }
                this.positiveAction = positiveAction
                this.negativeAction = negativeAction
                this.dismissAction = dismissAction
            }.showDialog(fragmentManager)
        }
    }

    /**
     * The callback runs before dismissDialog, so it executes while the dialog is still shown.
     */
    private fun onPositiveClicked(view: View) {
        positiveAction?.invoke()
        dismissDialog()
    }

    private fun onNegativeClicked(view: View) {
        negativeAction?.invoke()
        dismissDialog()
    }

    /**
     * Falls back to true only when arguments is null; show always stores this key.
     */
    override fun isDialogCancelable() =
        arguments?.getBoolean("cancelable") ?: true

    override fun isCanceledOnTouchOutside() =
        arguments?.getBoolean("canceledOnTouchOutSide") ?: true

    override fun bindViews(view: View?) {
        var positionButtonColor: String
        var positiveButtonTextColor: String
        val content = arguments?.getString("content")
        val title = arguments?.getString("title")
        val positiveButton = arguments?.getString("positiveButton")
        // With no negative label, the button text is set to an empty string rather than null.
        val negativeButton = arguments?.getString("negativeButton") ?: ""
        val resourceId = arguments?.getInt("resourceId")
        val negativeButtonVisible = arguments?.getBoolean("negativeButtonVisible") ?: true
        val positiveIconResource = arguments?.getInt("positiveIconResource") ?: 0
        val negativeIconResource = arguments?.getInt("negativeIconResource") ?: 0
        mBinding?.run {
            tvContent.setText(content)
            tvTitle.setText(title)
            // A missing arguments Bundle gives resource 0 here.
            topBanner.setImageResource(resourceId ?: 0)
            tvPositive.setText(positiveButton)
            tvNegative.setText(negativeButton)
            llNegative.visibility =
                if (negativeButtonVisible) View.VISIBLE else View.GONE
            llPositive.setOnClickListener { onPositiveClicked(it) }
            llNegative.setOnClickListener { onNegativeClicked(it) }
            // For example, positiveIconResource 0 hides ivIcon, while a non-zero drawable id shows
            // ivIcon with that image.
            if (positiveIconResource == 0) {
                ivIcon.gone()
            } else {
                ivIcon.visible()
                ivIcon.setImageResource(positiveIconResource)
            }
            if (negativeIconResource == 0) {
                ivNegativeButton.gone()
            } else {
                ivNegativeButton.visible()
                ivNegativeButton.setImageResource(negativeIconResource)
            }
        }
        // A blank or missing colour keeps the layout's default background; otherwise the string
        // goes to Color.parseColor, which accepts forms such as #RRGGBB or #AARRGGBB.
        positionButtonColor = arguments?.getString("positionButtonColor") ?: ""
        if (positionButtonColor.isNotBlank()) {
            mBinding?.llPositive?.helper?.setBackgroundColorNormal(Color.parseColor(positionButtonColor))
        }
        // The same blank check applies here, so the positive text colour changes only when a
        // colour string was given.
        positiveButtonTextColor = arguments?.getString("positiveButtonTextColor") ?: ""
        if (positiveButtonTextColor.isNotBlank()) {
            mBinding?.tvPositive?.setTextColor(Color.parseColor(positiveButtonTextColor))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = DialogCommon1Binding.inflate(inflater, container, false).also {
        mBinding = it
    }.root

    override fun onDestroy() {
        super.onDestroy()
        // Releases the button lambdas once the fragment is destroyed; dismissAction stays
        // assigned.
        negativeAction = null
        positiveAction = null
    }
    /**
     * dismissAction runs after the base class has handled the dismissal, so it also fires after a
     * button callback that led to dismissDialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }
}
