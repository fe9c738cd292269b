/*
 * Shows a general confirm dialog with a title, content and a positive button, plus an optional
 * negative button that can carry an icon. The companion show packs every text, flag, icon and
 * colour into the arguments bundle and sets the three callbacks on the instance. initDialogViews
 * reads the bundle back to fill and style the views. Nullable icon and colour parameters are
 * stored as 0, which initDialogViews treats as not set. onDismiss runs the dismiss callback after
 * the base class has handled the dismissal.
 */
package com.ld.common.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogCommon2Binding
import com.ld.common.ext.dpToPxInt
import me.kang.engine.hide
import me.kang.engine.show

class CommonDialog2 : BaseDialogFragment() {

    var binding: DialogCommon2Binding? = null
    private var negativeCallback: (() -> Unit)? = null
    private var positiveCallback: (() -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Defaults to true when the dialog has no arguments.
     */
    override fun isOutsideTouchCancelable(): Boolean =
        arguments?.getBoolean("canceledOnTouchOutside") ?: true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogCommon2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun initDialogViews(view: View?) {
        val content = arguments?.getString("content")
        val title = arguments?.getString("title")
        val negativeButtonVisible = arguments?.getBoolean("negativeButtonVisible") ?: true
        val positiveButton = arguments?.getString("positiveButton")
        val negativeButton = arguments?.getString("negativeButton")
        val negativeButtonIcon = arguments?.getInt("negativeButtonIcon")
        val positiveButtonTextColor = arguments?.getInt("positiveButtonTextColor",-1)
        val positiveButtonBackgroundColor = arguments?.getInt("positiveButtonBackgroundColor",-1)
        // Because show always writes this key, the -1 default is not reached through show; with no
        // arguments at all the gravity is Gravity.CENTER.
        val contentGravity = arguments?.getInt("contentGravity",-1) ?: Gravity.CENTER
        binding?.tvContent?.text = content
        binding?.tvContent?.gravity = contentGravity
        binding?.tvTitle?.text = title
        binding?.tvPositive?.text = positiveButton
        binding?.tvNegative?.text = negativeButton

        // Both buttons run their callback before dismissing the dialog.
        binding?.tvPositive?.setOnClickListener {
            positiveCallback?.invoke()
            safeDismiss()
        }
        binding?.layoutNegative?.setOnClickListener {
            negativeCallback?.invoke()
            safeDismiss()
        }

        binding?.layoutNegative?.visibility = if (negativeButtonVisible) View.VISIBLE else View.GONE
        // With the negative row gone, the positive button becomes the last element and gets a 24dp
        // bottom margin; its layout params are cast to LinearLayout.LayoutParams.
        if (!negativeButtonVisible) {
            binding?.tvPositive?.let { positiveView ->
                val layoutParams = (positiveView.layoutParams as LinearLayout.LayoutParams).apply {
                    bottomMargin = 24.dpToPxInt()
                }
                binding?.tvPositive?.layoutParams = layoutParams
                positiveView.layoutParams = layoutParams
            }
        }
        // An icon id of 0, which show stores for a null icon, hides the icon view; any other value
        // is loaded as a drawable resource.
        if (negativeButtonIcon !=0){
            binding?.ivNegativeIcon?.show()
            binding?.ivNegativeIcon?.visibility = if (negativeButtonIcon == 0) View.GONE else View.VISIBLE
            binding?.ivNegativeIcon?.setImageResource(negativeButtonIcon ?: 0)
        }else{
            binding?.ivNegativeIcon?.hide()
        }
        // A value of 0 means no colour was given, so the layout's own text colour stays; the
        // background colour below follows the same rule, so passing the colour int 0 also leaves
        // the default.
        if (positiveButtonTextColor !=0){
            binding?.tvPositive?.setTextColor(positiveButtonTextColor ?: return)
        }
        if (positiveButtonBackgroundColor !=0){
            // The colour is applied through the view's helper as its normal-state background
            // colour.
            val helper = binding?.tvPositive?.helper
            if (helper != null && positiveButtonBackgroundColor != null) {
                helper.setBackgroundColorNormal(positiveButtonBackgroundColor)
            }
        }
    }

    companion object CommonDialog2Launcher {
        /**
         * Everything except the three callbacks goes into the arguments bundle; the callbacks are
         * kept only in fields of the new instance.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            content: String,
            positiveButton: String,
            negativeButton: String? = null,
            negativeButtonVisible: Boolean = true,
            @DrawableRes negativeButtonIcon: Int? = null,
            canceledOnTouchOutside: Boolean = true,
            dismissCallback: (() -> Unit)? = null,
            @ColorInt positiveButtonBackgroundColor: Int?=null,
            @ColorInt positiveButtonTextColor: Int?=null,
            contentGravity: Int = Gravity.CENTER,
            negativeCallback: (() -> Unit)? = null,
            positiveCallback: (() -> Unit)? = null
        ) {
            val bundle = Bundle().apply {
                putString("title", title)
                putString("content", content)
                putString("positiveButton", positiveButton)
                putString("negativeButton", negativeButton)
                putInt("negativeButtonIcon", negativeButtonIcon ?: 0)
                putInt("positiveButtonTextColor", positiveButtonTextColor ?: 0)
                putInt("positiveButtonBackgroundColor", positiveButtonBackgroundColor ?: 0)
                putInt("contentGravity", contentGravity)
                putBoolean("negativeButtonVisible", negativeButtonVisible)
                putBoolean("canceledOnTouchOutside", canceledOnTouchOutside)
            }
            val dialog = CommonDialog2()
            dialog.negativeCallback = negativeCallback
            dialog.positiveCallback = positiveCallback
            dialog.dismissCallback = dismissCallback
            dialog.arguments = bundle
            dialog.show(fragmentManager)
        }
    }
}
