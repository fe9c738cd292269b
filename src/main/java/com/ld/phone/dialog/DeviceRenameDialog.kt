/*
 * Runs a dialog that edits a device name and returns the result through a callback. show creates
 * the dialog, stores the starting text in its arguments under "text", and keeps the callback in a
 * field. initDialogViews copies that text into binding.b and wires the three click handlers.
 * Confirm sends the current text to onFinish and dismisses the dialog, cancel only dismisses, and
 * clear empties binding.b.
 */
package com.ld.phone.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.phone.databinding.DialogDeviceRenameBinding

class DeviceRenameDialog : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogDeviceRenameBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun initDialogViews(view: View?) {
        val device = arguments?.getString("text")
        binding?.b?.setText(device)
        // The listener is added after setText, so the starting text does not trigger it; binding.e
        // keeps its layout state until the first edit.
        binding?.b?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Enabled exactly when binding.b holds at least one character; a null binding or
                // null text counts as empty.
                binding?.e?.isEnabled = binding?.b?.text?.isNotEmpty() == true
            }
        })
        binding?.e?.setOnClickListener(this::onConfirmClick)
        binding?.d?.setOnClickListener(this::onCancelClick)
        binding?.c?.setOnClickListener(this::onClearClick)
    }

    override fun getWindowWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    private fun onConfirmClick(view: View) {
        // Empty text ends the click early, with no callback and no dismiss.
        if (binding?.b?.text.toString().isEmpty()) {
            return
        }
        onFinish?.invoke(binding?.b?.text.toString())
        safeDismiss()
    }

    private fun onCancelClick(view: View) {
        safeDismiss()
    }

    private fun onClearClick(view: View) {
        binding?.b?.setText("")
    }

    /**
     * Kept only on this instance and not in arguments; invoke is skipped while it is null.
     */
    private var onFinish: ((String) -> Unit)? = null

    private var binding: DialogDeviceRenameBinding? = null
    companion object {
        fun show(fragmentManager: FragmentManager, text: String, onFinish: (String) -> Unit) {
            val dlg = DeviceRenameDialog()
            val args = Bundle()
            args.putString("text", text)
            dlg.onFinish = onFinish
            dlg.arguments = args
            dlg.show(fragmentManager)
        }
    }
}
