/*
 * Shows a centered, screen-width dialog with one text field whose value is saved to
 * SharedPreferences through SPUtils under CacheKeys.DEBUG_WEB_VIEW_INPUT when confirmed.
 */
package com.ld.common.ui.dialog

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SPUtils
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import constants.CacheKeys
import com.ld.common.R
import com.ld.common.databinding.DialogDebugBinding

class DebugWebViewDialog(context: Context) :
    Dialog(context, R.style.DialogStyle) {

    private val binding: DialogDebugBinding =
        DialogDebugBinding.inflate(layoutInflater)

    init {
        setContentView(
            binding.root, ViewGroup.LayoutParams(
                ScreenUtils.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        window?.attributes?.gravity = Gravity.CENTER
        // Closing does not save; only the confirm button writes the input, which may be an empty
        // string and replaces any earlier value.
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            val inputText = binding.etInput.text.toString()
            SPUtils.getInstance().put(CacheKeys.DEBUG_WEB_VIEW_INPUT, inputText)
            cancel()
        }
    }

}
