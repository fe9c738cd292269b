/*
 * Shows one image in a dialog with a close view. Tapping the image calls an optional
 * ClickListener, and tapping close dismisses the dialog. Factory methods fill imageResId or
 * imageUrl through private constructors. onCreateView inflates the binding, then initDialogViews
 * loads the image and wires both click handlers, so the source must be set before the views are
 * initialised.
 */
package com.ld.common.ui.dialog

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogSingleImgBinding

/**
 * Built through Factory, which sets exactly one of imageResId or imageUrl.
 */
class SingleImageDialog constructor() : BaseDialogFragment() {
    interface ClickListener {
        fun onClick()
    }

    /**
     * These are public vars, so callers can set or replace them after construction;
     * initDialogViews reads the two image fields only once.
     */
    var imageResId: Int? = null
    var imageUrl: String? = null
    var clickListener: ClickListener? = null

    private var binding: DialogSingleImgBinding? = null

    companion object Factory {
        fun createWithResId(resId: Int): SingleImageDialog {
            return SingleImageDialog(resId)
        }

        fun createWithUrl(url: String): SingleImageDialog {
            return SingleImageDialog(url)
        }
    }

    private constructor(resId: Int) : this() {
        this.imageResId = resId
    }

    private constructor(url: String) : this() {
        this.imageUrl = url
    }

    fun setOnImageClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSingleImgBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        // With neither source set, the layout's own image stays, but the click handler is still
        // attached.
        binding?.ivImage?.let { imgView ->
            // A resource id takes precedence over the url
            imageResId?.let { resId ->
                imgView.setImageResource(resId)
            } ?: imageUrl?.let { url ->
                imgView.setImageURI(Uri.parse(url))
            }

            imgView.setOnClickListener {
                notifyClickListener()
            }
        }
        binding?.vClose?.setOnClickListener {
            dismissOnClick()
        }
    }

    /**
     * Does nothing without a listener; the dialog is not dismissed after the callback.
     */
    private fun notifyClickListener() {
        clickListener?.onClick()
    }

    private fun dismissOnClick() {
        dismiss()
    }
}
