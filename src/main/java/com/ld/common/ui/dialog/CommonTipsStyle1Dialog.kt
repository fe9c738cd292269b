/*
 * Shows a simple tip dialog with a message, one confirm button and a close icon, and both buttons
 * only dismiss it. The factory stores the text, button label and text gravity in the arguments
 * before showing. initView reads them back, with fallbacks for when the bundle is missing.
 */
package com.ld.common.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogCommonStyle1Binding

class CommonTipsStyle1Dialog : BaseDialogFragment() {

    private var binding: DialogCommonStyle1Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCommonStyle1Binding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView(view: View?) {
        val text = arguments?.getString("contentText") ?: ""
        // show() always supplies btnText, so the R.string.dialog_iknow fallback only applies when
        // arguments are absent.
        val btnText = arguments?.getString("btnText")
            ?: context?.getString(R.string.dialog_iknow)

        // The Gravity.CENTER fallback applies only when arguments is null; a bundle without the
        // key yields getInt's default of 0.
        val gravity = arguments?.getInt("textGravity") ?: Gravity.CENTER
        binding?.tvContent?.gravity = gravity

        binding?.tvContent?.text = text
        binding?.tvConfirm?.text = btnText
        binding?.tvConfirm?.setOnClickListener {
            dismissDialog()
        }
        binding?.ivClose?.setOnClickListener {
            dismissDialog()
        }
    }


    companion object CommonTipsStyle1DialogFactory {
        private fun createDialog(): CommonTipsStyle1Dialog {
            return CommonTipsStyle1Dialog()
        }

        /**
         * textGravity defaults to Gravity.CENTER, the same value initView falls back to.
         */
        fun show(
            fm: FragmentManager,
            text: String,
            btnText: String,
            textGravity: Int = Gravity.CENTER
        ): CommonTipsStyle1Dialog {
            return createDialog().apply {
                arguments = Bundle().apply {
                    putString("contentText", text)
                    putString("btnText", btnText)
                    putInt("textGravity", textGravity)
                }
                showDialog(fm)
            }
        }
    }
}
