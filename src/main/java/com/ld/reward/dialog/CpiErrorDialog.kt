/*
 * Shows a confirm-style dialog with a title, a positive button and an optional negative button,
 * all set up in a single call to show. Plain settings travel in the arguments Bundle, while the
 * three callbacks are set directly on the new instance, so only the instance built by show carries
 * them. onCreateView inflates the binding. bindViews then reads the arguments back, fills the
 * views and wires clicks that run a callback before calling dismissDialog. Absent colors and icons
 * are written as 0, and bindViews treats 0 as "keep the layout's default".
 */
package com.ld.reward.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.x1_2
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.reward.databinding.DialogCpiErrorBinding
import me.kang.engine.gone
import me.kang.engine.visible

class CpiErrorDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView. Every later view access goes through ?., so nothing is touched while it
     * is null.
     */
    var mBinding: DialogCpiErrorBinding? = null
    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null

    companion object {

        /**
         * Returns whatever showDialog returns. Optional Int settings are stored as 0 when null, so
         * a caller cannot ask for an icon or color whose value is exactly 0.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            positiveButton: String,
            negativeButton: String? = null,
            negativeButtonVisible: Boolean = true,
            negativeButtonIcon: Int? = null,
            canceledOnTouchOutside: Boolean = true,
            dismissAction: (() -> Unit)? = null,
            positiveButtonBackgroundColor: Int? = null,
            positiveButtonTextColor: Int? = null,
            contentGravity: Int = Gravity.CENTER,
            positiveAction: (() -> Unit)? = null,
            negativeAction: (() -> Unit)? = null
        ) =
            CpiErrorDialog().apply {
                this.positiveAction = positiveAction
                this.negativeAction = negativeAction
                this.dismissAction = dismissAction
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("positiveButton", positiveButton)
                    putString("negativeButton", negativeButton)
                    putInt("negativeButtonIcon", negativeButtonIcon ?: 0)
                    putInt("positiveButtonTextColor", positiveButtonTextColor ?: 0)
                    putInt("positiveButtonBackgroundColor", positiveButtonBackgroundColor ?: 0)
                    putInt("contentGravity", contentGravity)
                    putBoolean("negativeButtonVisible", negativeButtonVisible)
                    putBoolean("canceledOnTouchOutside", canceledOnTouchOutside)
                }
            }.showDialog(fragmentManager)
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        // getBoolean gives false for a missing key, so the true fallback applies only when there
        // are no arguments at all.
        return arguments?.getBoolean("canceledOnTouchOutside") ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogCpiErrorBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun bindViews(view: View?) {
        val title = arguments?.getString("title")
        val negativeButtonVisible = arguments?.getBoolean("negativeButtonVisible") ?: true
        val positiveButton = arguments?.getString("positiveButton")
        val negativeButton = arguments?.getString("negativeButton")
        val negativeButtonIcon = arguments?.getInt("negativeButtonIcon")
        // The -1 default applies only if the key was never put. show always puts it, so a null
        // from the caller arrives here as 0.
        val positiveButtonTextColor = arguments?.getInt("positiveButtonTextColor", -1)
        val positiveButtonBackgroundColor =
            arguments?.getInt("positiveButtonBackgroundColor", -1)
        // CENTER is used only when arguments is null; a missing key would give -1 instead.
        val contentGravity = arguments?.getInt("contentGravity", -1)
            ?: Gravity.CENTER
        mBinding?.tvContent?.gravity = contentGravity
        mBinding?.tvTitle?.text = title
        mBinding?.tvPositive?.text = positiveButton
        mBinding?.tvNegative?.text = negativeButton
        mBinding?.tvPositive?.setOnClickListener {
            positiveAction?.invoke()
            dismissDialog()
        }
        mBinding?.llNegative?.setOnClickListener {
            negativeAction?.invoke()
            dismissDialog()
        }
        mBinding?.llNegative?.isVisible = negativeButtonVisible
        // With the negative row hidden, the positive button gets a bottom margin from x1_2.b(24f)
        // in place of that row. The cast needs the button's parent to be a LinearLayout, or it
        // throws ClassCastException.
        if (!negativeButtonVisible) {
            mBinding?.tvPositive?.apply {
                val params = layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = x1_2.b(24f)
                mBinding?.tvPositive?.layoutParams = params
                layoutParams = params
            }

        }
        // Example: passing a drawable id as negativeButtonIcon stores that id, so the image is
        // shown with it. Passing null stores 0, and the else branch hides the image.
        if (negativeButtonIcon == null || negativeButtonIcon != 0) {
            mBinding?.ivNegativeButton?.visible()
            mBinding?.ivNegativeButton?.isVisible = negativeButtonIcon != 0
            mBinding?.ivNegativeButton?.setImageResource(negativeButtonIcon ?: 0)
        } else {
            mBinding?.ivNegativeButton?.gone()
        }
        // A stored 0 skips this block and keeps the layout's text color. The return@run only
        // matters when there are no arguments.
        if (positiveButtonTextColor == null || positiveButtonTextColor != 0) {
            mBinding?.tvPositive?.run {
                setTextColor(positiveButtonTextColor ?: return@run)
            }
        }
        // 设置pos的背景色
        if (positiveButtonBackgroundColor == null || positiveButtonBackgroundColor != 0) {
            mBinding?.tvPositive?.run {
                this.helper?.setBackgroundColorNormal(positiveButtonBackgroundColor ?: return@run)
            }
        }
    }

    /**
     * Calls dismissAction on each dismissal, after the base class has handled it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }
}
