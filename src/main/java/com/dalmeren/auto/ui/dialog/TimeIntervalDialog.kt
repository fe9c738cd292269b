/*
 * Lets the user pick a time and unit under the given title and passes the pair to onSelect on
 * save. The time view's listener updates value and unit and refreshes the save button. With
 * enforceMinimum set, saving is refused while value times unit.value is below 50, and a tip stays
 * shown until the product reaches 50.
 */
package com.dalmeren.auto.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.dalmeren.auto.core.TimeUnit
import com.dalmeren.auto.databinding.AutoDialogSetTimeIntervalBinding
import com.dalmeren.auto.view.AutoSetTimeView
import com.ld.common.R
import com.ld.common.ext.hide
import com.ld.common.ext.show

class TimeIntervalDialog(
    context: Context,
    private val title: String,
    value: Long,
    unit: TimeUnit,
    private val enforceMinimum: Boolean = false,
    private val onSelect: (Long, TimeUnit) -> Unit
) : AutoSetBaseVbDialog<AutoDialogSetTimeIntervalBinding>(context) {

    /**
     * The initial pair seeds the time view. value and unit shadow the constructor parameters and
     * track the live selection that is passed to onSelect.
     */
    private val initialValue = value
    private val initialUnit = unit
    private var value = value
    private var unit = unit

    override fun createBinding(): AutoDialogSetTimeIntervalBinding =
            AutoDialogSetTimeIntervalBinding.inflate(layoutInflater)

    override fun getTitle(): String = title

    override fun setupContent() {
        binding.b.setupData(initialValue, initialUnit, object : AutoSetTimeView.TimeChangeListener {
            override fun onTimeChanged(time: Long, unitValue: TimeUnit) {
                value = time
                unit = unitValue
                updateConfirmButton()
            }
        })
        binding.b.focus()
    }

    override fun onSave() {
        // Without enforceMinimum, any value is accepted, including zero.
        if (enforceMinimum && value * unit.value < 50) {
            binding.c.show()
            binding.c.text = StringUtils.getString(R.string.auto_setup_interval_minimun_tips, 50L)
            return
        }
        onSelect.invoke(value, unit)
        dismiss()
    }

    private fun hideResolvedTip() {
        if (binding.c.isShown && value * unit.value >= 50) {
            binding.c.hide()
        }
    }

    private fun updateConfirmButton() {
        hideResolvedTip()
        // The button is always enabled when enforceMinimum is false; otherwise it needs a positive
        // value, and the 50 minimum is left to onSave.
        saveView?.isEnabled = value > 0 || !enforceMinimum
    }
}
