/*
 * Shows a title and message in a dialog with a close icon and a confirm button, both of which only
 * dismiss it. newInstance stores the two strings in the arguments, onViewCreated copies them into
 * fields before the base onViewCreated runs, and initView puts them into the text views.
 */
package com.ld.smile.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * @Description: 共通弹窗类
 */
class LDTipsDialogFragment : LDBaseDialogFragment() {

    /**
     * Replaced in onViewCreated; a missing key leaves null, which shows as empty text.
     */
    private var title: String? = ""

    private var content: String? = ""

    private lateinit var closeIcon: ImageView
    private lateinit var titleText: TextView
    private lateinit var contentText: TextView
    private lateinit var confirmButton: TextView

    override fun createRootView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? =
        LayoutInflater.from(context).inflate(R.layout.ld_dialog_tips, viewGroup, false)

    override fun initView(savedInstanceState: Bundle?) {
        closeIcon = requireView().requireViewById(R.id.ld_base_tips_close)
        confirmButton = requireView().requireViewById(R.id.ld_base_tips_confirm)
        contentText = requireView().requireViewById(R.id.ld_base_tips)
        titleText = requireView().requireViewById(R.id.ld_base_tips_title)
        titleText.text = title
        contentText.text = content
        // Neither button notifies a listener, unlike the captcha dialogs.
        closeIcon.setOnClickListener { dismissAllowingStateLoss() }
        confirmButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.title = arguments?.getString("key_title")
        this.content = arguments?.getString("key_content")
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        fun newInstance(title: String, content: String): LDTipsDialogFragment =
            LDTipsDialogFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString("key_title", title)
                    this.putString("key_content", content)
                }
            }
    }
}
