/*
 * Shows a modal dialog with an icon, title, message, a positive button and an optional negative
 * button, each button with an optional icon. The companion's show packs the texts, drawable ids
 * and flags into the fragment arguments, attaches the click lambdas to the new instance and shows
 * it. onCreateView inflates the binding; initView then reads the arguments back, fills the views,
 * hides the negative button or an icon as asked, and makes each button run its lambda before
 * dismissing.
 */
package com.ld.playgame.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.playgame.databinding.DialogYunCommonBinding
import me.kang.engine.gone
import me.kang.engine.visible

class YunCommonDialog : BaseDialogFragment() {

    companion object Factory {

        // Arguments are passed through the bundle, the click actions are set on the instance directly
        fun show(
                fragmentManager: FragmentManager, resourceId: Int, title: String,
                content: String, positiveButton: String, negativeButton: String? = null,
                positiveIconResource: Int? = null,
                negativeIconResource: Int? = null,
                canceledOnTouchOutSide: Boolean = true,
                negativeButtonVisible: Boolean = true,
                positiveAction: (() -> Unit)? = null,
                negativeAction: (() -> Unit)? = null) {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putInt("resourceId", resourceId)
            bundle.putString("positiveButton", positiveButton)
            bundle.putString("negativeButton", negativeButton)
            bundle.putBoolean("negativeButtonVisible", negativeButtonVisible)
            bundle.putBoolean("canceledOnTouchOutSide", canceledOnTouchOutSide)
            // A null icon is stored as 0, which initView takes as no icon and hides that button's
            // icon view.
            bundle.putInt("positiveIconResource", positiveIconResource ?: 0)
            bundle.putInt("negativeIconResource", negativeIconResource ?: 0)
            
            YunCommonDialog().apply {
                this.positiveAction = positiveAction
                this.negativeAction = negativeAction
                arguments = bundle
            }.showDialog(fragmentManager)
        }
    }

    private var positiveAction: (() -> Unit)? = null

    private var negativeAction: (() -> Unit)? = null

    var mBinding: DialogYunCommonBinding? = null

    /**
     * With no arguments at all, outside touches still cancel the dialog.
     */
    override fun canceledOnTouchOutside() = arguments?.getBoolean("canceledOnTouchOutSide") ?: true

    override fun initView(view: View?) {
        val content = arguments?.getString("content")
        val title = arguments?.getString("title")
        val positiveButton = arguments?.getString("positiveButton")
        // A missing negative label becomes an empty string, so the negative text view is cleared
        // rather than keeping its layout text.
        val negativeButton = arguments?.getString("negativeButton") ?: ""
        val resourceId = arguments?.getInt("resourceId")
        val negativeButtonVisible = arguments?.getBoolean("negativeButtonVisible") ?: true
        val positiveIconResource = arguments?.getInt("positiveIconResource") ?: 0
        val negativeIconResource = arguments?.getInt("negativeIconResource") ?: 0

        mBinding?.contentText?.text = content
        mBinding?.titleText?.text = title
        // A missing icon id falls back to 0.
        mBinding?.iconImage?.setImageResource(resourceId ?: 0)
        mBinding?.positiveText?.text = positiveButton
        mBinding?.negativeText?.text = negativeButton
        // Visibility follows only the flag, so a shown negative button with no label appears with
        // empty text.
        mBinding?.negativeLayout?.visibility = if (!negativeButtonVisible) View.GONE else View.VISIBLE

        // The action runs before dismissal; with no action set, a click only dismisses.
        mBinding?.positiveLayout?.setOnClickListener {
            positiveAction?.invoke()
            dismissDialog()
        }
        mBinding?.negativeLayout?.setOnClickListener {
            negativeAction?.invoke()
            dismissDialog()
        }

        // For example, show(..., positiveIconResource = null) stores 0 here, so the icon is gone
        // and no drawable is set.
        if (positiveIconResource == 0) {
            mBinding?.positiveIcon?.gone()
        } else {
            mBinding?.positiveIcon?.visible()
            mBinding?.positiveIcon?.setImageResource(positiveIconResource)
        }
        if (negativeIconResource == 0) {
            mBinding?.negativeIcon?.gone()
        } else {
            mBinding?.negativeIcon?.visible()
            mBinding?.negativeIcon?.setImageResource(negativeIconResource)
        }
    }

    /**
     * initView reaches every view through mBinding with safe calls, so any update made before this
     * inflation is silently skipped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogYunCommonBinding.inflate(inflater, container, false)
        return mBinding?.root
    }
}
