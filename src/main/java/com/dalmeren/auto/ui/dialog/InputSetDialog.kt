/*
 * Bottom-animated dialog with one text field whose input type and starting text
 * (sourceValue.toString()) come from the constructor. Confirm is enabled while the text is
 * non-empty; clicking it passes the text to result and dismisses. The title is blank and onSave is
 * empty, so this click is the only place result is called.
 */
package com.dalmeren.auto.ui.dialog

import android.content.Context
import androidx.core.widget.doAfterTextChanged
import com.dalmeren.auto.databinding.AutoDialogSetInputBinding

class InputSetDialog(
    context: Context,
    private val inputType: Int,
    private val sourceValue: Any,
    private val result: (String?) -> Unit
) : AutoSetBaseVbDialog<AutoDialogSetInputBinding>(context) {

    override fun createBinding(): AutoDialogSetInputBinding {
        return AutoDialogSetInputBinding.inflate(layoutInflater)
    }

    override fun getTitle(): String = ""

    override fun onSave() {
    }

    override fun getAnimationStyle(): DialogAnimationStyle = DialogAnimationStyle.BOTTOM



    override fun setupContent() {
        binding.editContent.inputType = inputType
        binding.editContent.setText(sourceValue.toString())
        // Attached after setText, so the initial text does not trigger this check; the button
        // keeps its layout state until the first edit.
        binding.editContent.doAfterTextChanged {
            binding.confirm.isEnabled = it?.isNotEmpty() == true
        }
        binding.confirm.setOnClickListener {
            result(binding.editContent.text.toString())
            dismiss()
        }
        binding.editContent.requestFocus()
    }
}
