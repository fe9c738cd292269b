/*
 * Lets the user edit an alias. show stores the starting text in the arguments under "text", and
 * initDialogViews copies that text into the edit field. Confirm passes the field's current
 * contents to onFinish and then calls h. Cancel only calls h, and the clear icon empties the
 * field.
 */
package com.ld.module_phone.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.phone.databinding.DialogEditPhoneAliasBinding

class EditPhoneAliasDialog : BaseDialogFragment() {

    private var binding: DialogEditPhoneAliasBinding? = null
    private var onFinish: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogEditPhoneAliasBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(rootView: View?) {
        val text = arguments?.getString("text")
        binding?.aliasEdit?.setText(text)
        binding?.positiveText?.setOnClickListener { onConfirmClick(it) }
        binding?.negativeLayout?.setOnClickListener { onCancelClick(it) }
        binding?.clearIcon?.setOnClickListener { onClearClick(it) }
    }

    private fun onConfirmClick(view: View) {
        // The field's contents are read when the button is clicked, so the callback gets what was
        // typed. After the clear icon is used, it gets an empty string.
        onFinish?.invoke(binding?.aliasEdit?.text.toString())
        h()
    }

    private fun onCancelClick(view: View) {
        h()
    }

    private fun onClearClick(view: View) {
        binding?.aliasEdit?.setText("")
    }

    companion object {
        fun show(fragmentManager: FragmentManager, text: String, onFinish: (String) -> Unit) {
            val args = Bundle()
            args.putString("text", text)
            EditPhoneAliasDialog().also { tf ->
                tf.onFinish = onFinish
                // The starting text goes into the arguments bundle, which the fragment keeps.
                // onFinish is only a field on this instance.
                tf.arguments = args
                tf.m(fragmentManager)
            }
        }
    }
}
