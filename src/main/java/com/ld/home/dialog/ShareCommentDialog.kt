/*
 * A full-width share sheet pinned to the bottom of the screen, inflated through view binding in
 * onCreateView and wired up in initView. Listeners are attached through the nullable binding, so
 * initView only has an effect once onCreateView has stored it. The close icon dismisses the
 * dialog, and the copy-link text forwards its tap to the copy icon.
 */
package com.ld.home.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.home.databinding.DialogShareCommentBinding

class ShareCommentDialog : BaseDialogFragment() {

    companion object {
        /**
         * Builds a new instance on every call, so the dialog keeps no state between showings.
         */
        fun show(fragmentManager: FragmentManager) {
            ShareCommentDialog().show(fragmentManager)
        }
    }

    /**
     * Stays null until onCreateView runs, which is why every access goes through safe calls.
     */
    private var binding: DialogShareCommentBinding? = null


    private fun onCloseClick(view: View) {
        dismiss()
    }

    // The copy-link text triggers the copy icon's click
    private fun onConfirmClick(view: View) {
        binding?.ivCopy?.performClick()
    }

    private fun ignoreClick1(view: View) {
    }

    private fun ignoreClick2(view: View) {

    }

    private fun ignoreClick3(view: View) {
    }

    /**
     * MATCH_PARENT width together with BOTTOM gravity lays the dialog out as a full-width bottom
     * sheet.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView(view: View?) {
        binding?.ivClose?.setOnClickListener {
            onCloseClick(it)
        }
        binding?.tvCopyLink?.setOnClickListener {
            onConfirmClick(it)
        }
        // tvCopyLink reaches this listener through performClick, so changing it changes what both
        // views do.
        binding?.ivCopy?.setOnClickListener {
            ignoreClick1(it)
        }
        binding?.llFacebook?.setOnClickListener {
            ignoreClick2(it)
        }
        binding?.llLine?.setOnClickListener {
            ignoreClick3(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = DialogShareCommentBinding.inflate(inflater, container, false)
        return binding?.root
    }


}
