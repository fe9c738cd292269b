package com.ld.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogTipsBinding

/**
 * A two-choice dialog: a title, a text, a cancel button that closes it and a confirm button that
 * runs the confirm listener, then closes it. The setters chain and are called before show().
 */
class SelectDialog : BaseDialogFragment() {
    private var title: String? = null
    private var content: String? = null
    private var cancelText: String? = null
    private var confirmText: String? = null
    private var confirmListener: ((View) -> Unit)? = null

    fun setTitle(title: String?) = apply { this.title = title }

    fun setContent(content: String?) = apply { this.content = content }

    fun setCancelText(text: String?) = apply { cancelText = text }

    fun setConfirmText(text: String?) = apply { confirmText = text }

    fun setConfirmListener(listener: (View) -> Unit) = apply { confirmListener = listener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogTipsBinding.inflate(inflater, container, false)
        binding.tvTitle.text = title
        binding.tvMessage.text = content
        binding.buttonCancel.text = cancelText
        binding.buttonSure.text = confirmText
        binding.ivClose.visibility = View.GONE
        binding.buttonCancel.setOnClickListener { dismiss() }
        binding.buttonSure.setOnClickListener {
            confirmListener?.invoke(it)
            dismiss()
        }
        return binding.root
    }
}
