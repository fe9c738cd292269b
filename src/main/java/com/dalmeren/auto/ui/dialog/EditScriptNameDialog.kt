/*
 * Dialog that edits a script's name. The input starts with the current name, and the confirm
 * button is enabled only while the text is not blank. Confirming trims the text, writes it to the
 * script through editScript, and closes the dialog.
 */
package com.dalmeren.auto.ui.dialog

import android.content.Context
import android.text.InputType
import androidx.core.widget.doAfterTextChanged
import auto.script.editScript
import com.blankj.utilcode.util.StringUtils
import auto.script.Script
import com.dalmeren.auto.databinding.AutoDialogSetInputBinding
import com.ld.common.R

/**
 * Names the shown script and saves it to the script list.
 */
class EditScriptNameDialog(
    context: Context,
    private val script: Script,
) : AutoSetBaseVbDialog<AutoDialogSetInputBinding>(context) {

    override fun createBinding(): AutoDialogSetInputBinding = AutoDialogSetInputBinding.inflate(layoutInflater)

    override fun getTitle(): String = StringUtils.getString(R.string.auto_script_name_title)

    override fun setupContent() {
        binding.editContent.inputType = InputType.TYPE_CLASS_TEXT
        binding.editContent.setText(script.name)
        // Set once here because the listener below runs only on later edits; a blank starting name
        // leaves confirm off.
        binding.confirm.isEnabled = script.name.isNotBlank()
        binding.editContent.doAfterTextChanged { binding.confirm.isEnabled = !it.isNullOrBlank() }
        binding.confirm.setOnClickListener { onSave() }
    }

    override fun onSave() {
        val name = binding.editContent.text.toString().trim()
        // Text of only spaces trims to empty, so nothing is saved and the dialog stays open.
        if (name.isEmpty()) return
        script.editScript { this.name = name }
        dismiss()
    }
}
