package com.ld.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.blankj.utilcode.util.o1_2
import com.blankj.utilcode.util.p1_2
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
                p1_2.i(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        window?.attributes?.gravity = Gravity.CENTER
        // Closing here discards whatever was typed.
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            val inputText = binding.etInput.text.toString()
            // The text is passed untrimmed under CacheKeys.DEBUG_WEB_VIEW_INPUT before the dialog
            // is cancelled.
            o1_2.i().B(CacheKeys.DEBUG_WEB_VIEW_INPUT, inputText)
            cancel()
        }
    }

}
