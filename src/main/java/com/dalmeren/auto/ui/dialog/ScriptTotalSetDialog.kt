/*
 * Edits a Script's run settings in a dialog: the start delay, the action interval, the repeat mode
 * (endless, by count, or by duration), and an option to copy the interval onto every existing
 * point. The dialog copies the script's values into private fields when it is built, and it works
 * on those copies. setupContent wires the time views, the mode selectors and the text fields so
 * that each change updates a field and calls refresh, which re-checks whether the save button
 * should be enabled. onSave checks the interval, turns the repeat input into executeHold, then
 * calls applyToScript, which is the only place the script is written, and closes the dialog.
 */
package com.dalmeren.auto.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.LinearLayout
import app.auto.resolveIntDimension
import app.auto.setTextSizeDp
import auto.script.Script
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.dalmeren.auto.core.ExecuteMode
import com.dalmeren.auto.core.TimeUnit
import com.dalmeren.auto.databinding.AutoDialogSetScriptTotalBinding
import com.dalmeren.auto.view.AutoSetTimeView
import com.ld.common.R
import com.ld.common.ext.hide
import com.ld.common.ext.show
import com.ld.common.ext.toJsonString
import com.ld.smile.util.LDLog
import throttle.NumberRangeInputFilter

/**
 * The passed script is changed in place on save, so the caller sees the new values through its own
 * reference.
 */
class ScriptTotalSetDialog(
    context: Context,
    private val script: Script
) : AutoSetBaseVbDialog<AutoDialogSetScriptTotalBinding>(context) {

    private var executeMode: ExecuteMode = script.executeMode
    /**
     * Holds the repeat amount: -1 for INFINITE, a run count for COUNT, and a total in seconds for
     * DURATION, as built in onSave and split again in setupContent.
     */
    private var executeValue: Long = script.executeHold
    private var durationValue: Long = script.startDelay
    private var durationUnit: TimeUnit = script.startDelayUnit
    private var intervalValue: Long = script.actionInterval
    private var intervalUnit: TimeUnit = script.actionIntervalUnit
    /**
     * Starts false each time the dialog opens, whatever the points currently hold; only the
     * checkbox row changes it.
     */
    private var applyExistPoint: Boolean = false
    /**
     * These mirror the text fields so isInputValid can check them without reading the views. They
     * are filled by the text watchers, including when setupContent restores saved values.
     */
    private var countText: String = ""
    private var hourText: String = ""
    private var minuteText: String = ""
    private var secondText: String = ""

    companion object {
        const val TAG = "ScriptTotalSetDialog"
    }

    override fun createBinding(): AutoDialogSetScriptTotalBinding =
        AutoDialogSetScriptTotalBinding.inflate(layoutInflater)

    override fun getTitle(): String = StringUtils.getString(R.string.auto_setup_dialog_set_title)

    override fun onSave() {
        // The interval times its unit's value must reach 50, the same number passed into the tip
        // text. For example, an interval of 30 in a unit whose value is 1 gives 30 < 50, so the
        // tip shows and nothing is saved.
        if (intervalValue * intervalUnit.value < 50) {
            binding.tvIntervalTips.show()
            binding.tvIntervalTips.text = StringUtils.getString(R.string.auto_setup_interval_minimun_tips, 50L)
            return
        }
        // The fields are parsed with toLong directly. isInputValid only enables the save button
        // when the active mode's fields are non-empty. For DURATION, 1 h, 2 min and 3 s give 3600
        // + 120 + 3 = 3723.
        executeValue = when (executeMode) {
            ExecuteMode.INFINITE -> -1L
            ExecuteMode.COUNT -> binding.editLimit.text.toString().toLong()
            ExecuteMode.DURATION -> {
                val hourValue = binding.editHour.text.toString().toLong() * 3600
                val minuteValue = binding.editMin.text.toString().toLong() * 60
                val secondValue = binding.editSecond.text.toString().toLong()
                hourValue + minuteValue + secondValue
            }
        }
        // Writes the script before dismissing, so the script already holds the new values when the
        // dialog closes.
        applyToScript()
        dismiss()
    }

    override fun setupContent() {
        styleViews()
        // Interval edits only update the working copy and the save button state; the script is
        // untouched until save.
        binding.timeActionInterval.setupData(intervalValue, intervalUnit, object : AutoSetTimeView.OnTimeChangedListener {
            override fun onTimeChanged(time: Long, unit: TimeUnit) {
                intervalValue = time
                intervalUnit = unit
                refresh()
            }
        })
        // Toggles the check image and stores its new selected state. Debouncing keeps a fast
        // double tap from flipping it twice.
        ClickUtils.applySingleDebouncing(binding.layoutApplyExistPoint) {
            binding.ivApplyExistPoint.isSelected = !binding.ivApplyExistPoint.isSelected
            applyExistPoint = binding.ivApplyExistPoint.isSelected
        }
        binding.timeStartDelay.setupData(durationValue, durationUnit, object : AutoSetTimeView.OnTimeChangedListener {
            override fun onTimeChanged(time: Long, unit: TimeUnit) {
                durationValue = time
                durationUnit = unit
                refresh()
            }
        })
        // The three mode rows act as a radio group by hand: each click selects itself and clears
        // the other two. Any new mode row must also be cleared here and in the two handlers below.
        ClickUtils.applySingleDebouncing(binding.radioAlways) {
            binding.radioAlways.isSelected = true
            binding.radioLimitTimes.isSelected = false
            binding.radioDuration.isSelected = false
            executeMode = ExecuteMode.INFINITE
            refresh()
        }
        ClickUtils.applySingleDebouncing(binding.radioLimitTimes) {
            binding.radioLimitTimes.isSelected = true
            binding.radioAlways.isSelected = false
            binding.radioDuration.isSelected = false
            executeMode = ExecuteMode.COUNT
            refresh()
        }
        ClickUtils.applySingleDebouncing(binding.radioDuration) {
            binding.radioDuration.isSelected = true
            binding.radioAlways.isSelected = false
            binding.radioLimitTimes.isSelected = false
            executeMode = ExecuteMode.DURATION
            refresh()
        }
        // Limits the count field to values from 1 up to Int.MAX_VALUE, so it fits the Long parse
        // in onSave.
        binding.editLimit.filters = arrayOf<InputFilter>(NumberRangeInputFilter(1, Int.MAX_VALUE))
        // Each watcher copies the field's text into its mirror string and refreshes the save
        // button. The four watchers differ only in which field and which string they use.
        binding.editLimit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                countText = binding.editLimit.text.toString()
                refresh()
            }
        })
        binding.editHour.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                hourText = binding.editHour.text.toString()
                refresh()
            }
        })
        binding.editMin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                minuteText = binding.editMin.text.toString()
                refresh()
            }
        })
        binding.editSecond.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                secondText = binding.editSecond.text.toString()
                refresh()
            }
        })
        // Runs after the watchers are attached, so these setText calls also fill countText,
        // hourText, minuteText and secondText and refresh the button. Moving it above them would
        // leave the mirrors empty and the button disabled. A saved 3723 seconds splits into 1 h, 2
        // min and 3 s.
        when (executeMode) {
            ExecuteMode.INFINITE -> binding.radioAlways.isSelected = true
            ExecuteMode.COUNT -> {
                binding.radioLimitTimes.isSelected = true
                binding.editLimit.setText(executeValue.toString())
            }
            ExecuteMode.DURATION -> {
                binding.radioDuration.isSelected = true
                val hour = executeValue / 3600
                val minute = executeValue % 3600 / 60
                val second = executeValue % 60
                binding.editHour.setText(hour.toString())
                binding.editMin.setText(minute.toString())
                binding.editSecond.setText(second.toString())
            }
        }
    }

    /**
     * Sets sizes, margins and text sizes in code, each dimension passed through
     * resolveIntDimension. It must run before anything relies on the final layout of these views.
     */
    private fun styleViews() {
        (binding.layoutContent.layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(resolveIntDimension(18), resolveIntDimension(12), resolveIntDimension(18), resolveIntDimension(22))
        }
        binding.tvStartDelayTitle.setTextSizeDp(15f)
        (binding.timeStartDelay.layoutParams as LinearLayout.LayoutParams).apply {
            height = resolveIntDimension(44)
            setMargins(0, resolveIntDimension(18), 0, 0)
        }
        binding.tvActionIntervalTitle.setTextSizeDp(15f)
        (binding.timeActionInterval.layoutParams as LinearLayout.LayoutParams).apply {
            height = resolveIntDimension(44)
            setMargins(0, resolveIntDimension(28), 0, 0)
        }
        (binding.tvIntervalTips.layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(0, resolveIntDimension(8), 0, 0)
        }
        binding.tvIntervalTips.setTextSizeDp(12f)
        binding.ivApplyExistPoint.layoutParams.width = resolveIntDimension(16)
        binding.ivApplyExistPoint.layoutParams.height = resolveIntDimension(16)
        (binding.tvApplyExistPoint.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = resolveIntDimension(12)
        }
        binding.tvApplyExistPoint.setTextSizeDp(14f)
        binding.tvRepeatTitle.setTextSizeDp(15f)
        (binding.layoutAlways.layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(0, resolveIntDimension(28), 0, 0)
        }
        binding.radioAlways.layoutParams.width = resolveIntDimension(16)
        binding.radioAlways.layoutParams.height = resolveIntDimension(16)
        (binding.tvAlways.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = resolveIntDimension(12)
        }
        binding.tvAlways.setTextSizeDp(14f)
        (binding.layoutLimitTimes.layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(0, resolveIntDimension(19), 0, 0)
        }
        binding.radioLimitTimes.layoutParams.width = resolveIntDimension(16)
        binding.radioLimitTimes.layoutParams.height = resolveIntDimension(16)
        (binding.tvLimitTimes.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = resolveIntDimension(12)
        }
        binding.tvLimitTimes.setTextSizeDp(14f)
        (binding.tvLimitTimesUnit.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = resolveIntDimension(12)
        }
        binding.tvLimitTimesUnit.setTextSizeDp(14f)
        (binding.editLimit.layoutParams as LinearLayout.LayoutParams).apply {
            width = resolveIntDimension(100)
            height = resolveIntDimension(44)
            marginStart = resolveIntDimension(12)
        }
        binding.editLimit.setTextSizeDp(14f)
        (binding.layoutDuration.layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(0, resolveIntDimension(19), 0, 0)
        }
        binding.radioDuration.layoutParams.width = resolveIntDimension(16)
        binding.radioDuration.layoutParams.height = resolveIntDimension(16)
        (binding.editHour.layoutParams as LinearLayout.LayoutParams).apply {
            width = resolveIntDimension(50)
            height = resolveIntDimension(44)
            marginStart = resolveIntDimension(12)
        }
        binding.editHour.setTextSizeDp(14f)
        (binding.editMin.layoutParams as LinearLayout.LayoutParams).apply {
            width = resolveIntDimension(50)
            height = resolveIntDimension(44)
            marginStart = resolveIntDimension(12)
        }
        binding.editMin.setTextSizeDp(14f)
        (binding.editSecond.layoutParams as LinearLayout.LayoutParams).apply {
            width = resolveIntDimension(50)
            height = resolveIntDimension(44)
            marginStart = resolveIntDimension(12)
        }
        binding.editSecond.setTextSizeDp(14f)
        (binding.tvHour.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = resolveIntDimension(12)
        }
        binding.tvHour.setTextSizeDp(14f)
        (binding.tvMin.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = resolveIntDimension(12)
        }
        binding.tvMin.setTextSizeDp(14f)
        (binding.tvSecond.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = resolveIntDimension(12)
        }
        binding.tvSecond.setTextSizeDp(14f)
    }

    /**
     * A single hook for every input change; at present it only updates the save button.
     */
    private fun refresh() {
        refreshConfirmButton()
    }

    /**
     * Copies every working value back onto the script, including executeValue as already converted
     * by onSave.
     */
    private fun applyToScript() {
        script.actionInterval = intervalValue
        script.actionIntervalUnit = intervalUnit
        script.startDelay = durationValue
        script.startDelayUnit = durationUnit
        script.executeMode = executeMode
        script.executeHold = executeValue
        // When the option is checked, every existing point's holdTime and holdUnit are overwritten
        // with the interval. Points added later are not affected.
        if (applyExistPoint) {
            // Use the action interval for every point already in the script
            script.points.forEach { point ->
                point.holdTime = intervalValue
                point.holdUnit = intervalUnit
            }
        }
        // Logs the whole script as JSON after the write, showing the saved state.
        LDLog.d("setScript\uff1a${script.toJsonString()}")
    }

    /**
     * The enable rule for the save button. The interval must be above zero, and the active mode
     * needs usable text: INFINITE needs nothing more.
     */
    private fun isInputValid(): Boolean {
        if (intervalValue <= 0) return false
        // A count of "0" counts as invalid, just like an empty field.
        if (executeMode == ExecuteMode.COUNT && (countText.isEmpty() || countText.toLong() == 0L)) return false
        // DURATION needs all three fields filled and their raw, unweighted sum above zero. For
        // example, 0 h 0 min 0 s fails, while 0 h 0 min 5 s passes.
        if (executeMode == ExecuteMode.DURATION &&
            (hourText.isEmpty() || minuteText.isEmpty() || secondText.isEmpty() ||
                    hourText.toLong() + minuteText.toLong() + secondText.toLong() <= 0)
        ) {
            return false
        }
        return true
    }

    /**
     * Hides the interval tip first when it no longer applies, then sets the button from
     * isInputValid. saveView may be null, so the call is skipped then.
     */
    private fun refreshConfirmButton() {
        hideIntervalTip()
        saveView?.isEnabled = isInputValid()
    }

    private fun hideIntervalTip() {
        // The tip is shown only by onSave. It stays visible until the interval times its unit's
        // value reaches 50 again, so a still-too-short interval keeps the warning on screen.
        if (binding.tvIntervalTips.isShown && intervalValue * intervalUnit.value >= 50) {
            binding.tvIntervalTips.hide()
        }
    }
}
