/*
 * Edits how a script repeats: forever, a fixed number of times, or for a duration entered as
 * hours, minutes and seconds. setupContent applies scaled sizes, wires the three radio views and
 * four text fields, then preloads the views from the constructor's repeatValue and executeMode.
 * Each radio click or text change updates the mode or a cached input string and re-evaluates
 * whether the save view is enabled. onSave turns the fields back into one Long, passes it with the
 * mode to onSelect and dismisses.
 */
package com.dalmeren.auto.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import app.auto.resolveIntDimension
import app.auto.resolveIntScale
import app.auto.setBottomMargin
import app.auto.setHorizontalMargins
import app.auto.setMarginStart2
import app.auto.setSize
import app.auto.setTextSize
import app.auto.setTopMargin
import com.blankj.utilcode.util.ClickUtils
import com.dalmeren.auto.core.ExecuteMode
import com.dalmeren.auto.databinding.AutoDialogSetRepeatModeBinding
import com.ld.common.R
import com.ld.common.utils.ResourceUtils
import throttle.NumberRangeInputFilter

/**
 * The meaning of repeatValue depends on executeMode: a count for COUNT, total seconds for
 * DURATION, and onSave writes -1 for INFINITE; both vars are overwritten by clicks and by saving.
 */
class GlobalRepeatModeDialog(
    context: Context,
    var repeatValue: Long,
    var executeMode: ExecuteMode,
    val onSelect: (repeatValue: Long, mode: ExecuteMode) -> Unit
) : AutoSetBaseVbDialog<AutoDialogSetRepeatModeBinding>(context) {

    override fun createBinding(): AutoDialogSetRepeatModeBinding {
        return AutoDialogSetRepeatModeBinding.inflate(layoutInflater)
    }

    /**
     * Margins and view sizes go through resolveIntDimension and text sizes through
     * resolveIntScale; this runs first in setupContent, before any listener or initial value is
     * set.
     */
    private fun applyViewSizes2() {
        binding.llOptions.run {
            setHorizontalMargins(resolveIntDimension(18))
            setBottomMargin(resolveIntDimension(22))
        }
        binding.radioAlways.layoutParams.run {
            width = resolveIntDimension(16)
            height = resolveIntDimension(16)
        }
        binding.tvInfinite.run {
            setMarginStart2(resolveIntDimension(12))
            setTextSize(resolveIntScale(14))
        }

        binding.radioLimitTimes.layoutParams.run {
            width = resolveIntDimension(16)
            height = resolveIntDimension(16)
        }
        binding.tvFiniteCount.run {
            setMarginStart2(resolveIntDimension(12))
            setTextSize(resolveIntScale(14))
        }
        binding.tvFiniteCountUnit.run {
            setMarginStart2(resolveIntDimension(12))
            setTextSize(resolveIntScale(14))
        }
        binding.editLimit.run {
            setSize(
                width = resolveIntDimension(100),
                height = resolveIntDimension(44)
            )
            setMarginStart2(resolveIntDimension(12))
            setTextSize(resolveIntScale(14))
        }

        binding.llDuration.setTopMargin(resolveIntDimension(19))
        binding.radioDuration.layoutParams.run {
            width = resolveIntDimension(16)
            height = resolveIntDimension(16)
        }
        binding.editHour.run {
            setSize(
                width = resolveIntDimension(50),
                height = resolveIntDimension(44)
            )
            setMarginStart2(resolveIntDimension(12))
            setTextSize(resolveIntScale(14))
        }
        binding.editMin.run {
            setSize(
                width = resolveIntDimension(50),
                height = resolveIntDimension(44)
            )
            setMarginStart2(resolveIntDimension(12))
            setTextSize(resolveIntScale(14))
        }
        binding.editSecond.run {
            setSize(
                width = resolveIntDimension(50),
                height = resolveIntDimension(44)
            )
            setMarginStart2(resolveIntDimension(12))
            setTextSize(resolveIntScale(14))
        }
        binding.tvDurationHourUnit.run {
            setMarginStart2(resolveIntDimension(12))
            setTextSize(resolveIntScale(14))
        }
        binding.tvDurationMinutesUnit.run {
            setMarginStart2(resolveIntDimension(12))
            setTextSize(resolveIntScale(14))
        }
        binding.tvDurationSecondsUnit.run {
            setMarginStart2(resolveIntDimension(12))
            setTextSize(resolveIntScale(14))
        }
    }

    /**
     * Copies of the four text fields, kept current by their watchers; they start empty, so a mode
     * whose fields have never changed counts as invalid.
     */
    private var countInput: String = ""
    private var hourInput: String = ""
    private var minuteInput: String = ""
    private var secondInput: String = ""

    /**
     * COUNT needs a non-empty count other than 0. DURATION needs all three fields filled and a
     * positive sum: 0/0/5 passes, while 0/0/0 and 1/empty/0 fail. INFINITE always passes.
     */
    private fun isInputValid(): Boolean {
        return when (executeMode) {
            ExecuteMode.COUNT -> {
                // 检查次数是否合法
                if (countInput.isEmpty() || countInput.toLong() == 0L) {
                    return false
                }
                true
            }

            ExecuteMode.DURATION -> {
                // 检查时间是否合法
                if (hourInput.isEmpty() || minuteInput.isEmpty() || secondInput.isEmpty()) {
                    return false
                }
                // 检查时间是否全为 0
                if (hourInput.toLong() + minuteInput.toLong() + secondInput.toLong() <= 0) {
                    return false
                }
                true
            }

            ExecuteMode.INFINITE -> {
                true
            }
        }
    }

    private fun updateConfirmButton() {
        // Safe call, so nothing happens when saveView is null.
        saveView?.isEnabled = isInputValid()
    }

    override fun getTitle(): String = ResourceUtils.getStringRes(R.string.auto_setup_script_repeat_times)

    override fun setupContent() {
        applyViewSizes2()

        // 设置无限循环选项的点击事件
        ClickUtils.applySingleDebouncing(binding.radioAlways) {
            binding.radioAlways.isSelected = true
            binding.radioLimitTimes.isSelected = false
            binding.radioDuration.isSelected = false
            executeMode = ExecuteMode.INFINITE
            updateConfirmButton()
        }

        // 设置有限次数选项的点击事件
        ClickUtils.applySingleDebouncing(binding.radioLimitTimes) {
            binding.radioLimitTimes.isSelected = true
            binding.radioAlways.isSelected = false
            binding.radioDuration.isSelected = false
            executeMode = ExecuteMode.COUNT
            updateConfirmButton()
        }

        // 设置持续时间选项的点击事件
        ClickUtils.applySingleDebouncing(binding.radioDuration) {
            binding.radioDuration.isSelected = true
            binding.radioAlways.isSelected = false
            binding.radioLimitTimes.isSelected = false
            executeMode = ExecuteMode.DURATION
            updateConfirmButton()
        }

        // 配置 EditText 的输入过滤器和变化监听器
        binding.editLimit.let {
            // Only the count field gets a range filter here; the hour, minute and second fields
            // have no filter set in this dialog.
            it.filters = arrayOf<InputFilter>(
                NumberRangeInputFilter(1, Int.MAX_VALUE)
            )
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Reads the field through binding rather than from s; both refer to the same
                    // text.
                    countInput = binding.editLimit.text.toString()
                    updateConfirmButton()
                }
            })
        }

        binding.editHour.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                hourInput = binding.editHour.text.toString()
                updateConfirmButton()
            }
        })

        binding.editMin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                minuteInput = binding.editMin.text.toString()
                updateConfirmButton()
            }
        })

        binding.editSecond.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                secondInput = binding.editSecond.text.toString()
                updateConfirmButton()
            }
        })

        // Runs after the watchers are attached, so each setText below fills the cached strings and
        // triggers updateConfirmButton. For INFINITE no text is set, and the save view's enabled
        // state is left as it was.
        when (executeMode) {
            ExecuteMode.INFINITE -> {
                binding.radioAlways.isSelected = true
            }

            ExecuteMode.COUNT -> {
                binding.radioLimitTimes.isSelected = true
                binding.editLimit.setText(repeatValue.toString())
            }

            ExecuteMode.DURATION -> {
                binding.radioDuration.isSelected = true
                // Example: 3725 s gives 3725 / 3600 = 1 hour; 3725 % 3600 = 125, and 125 / 60 = 2
                // minutes; 125 % 60 = 5 seconds, so the fields show 1, 2 and 5.
                val hour: Long = repeatValue / 3600
                val minute: Long = repeatValue % 3600 / 60
                val second: Long = repeatValue % 3600 % 60
                binding.editHour.setText(hour.toString())
                binding.editMin.setText(minute.toString())
                binding.editSecond.setText(second.toString())
            }
        }
    }

    override fun onSave() {
        when (executeMode) {
            ExecuteMode.INFINITE -> {
                // -1 is the value handed to onSelect for endless repetition.
                repeatValue = -1
            }

            ExecuteMode.COUNT -> {
                // Reads the field text directly rather than countInput; the watcher keeps the two
                // in step.
                repeatValue = binding.editLimit.text.toString().toLong()
            }

            ExecuteMode.DURATION -> {
                val hour = binding.editHour.text.toString().toLong()
                val minute = binding.editMin.text.toString().toLong()
                val second = binding.editSecond.text.toString().toLong()
                // Inverse of the split in setupContent: 1 h 2 min 5 s gives 3600 + 120 + 5 = 3725
                // seconds.
                repeatValue = hour * 3600 + minute * 60 + second
            }
        }
        // onSelect receives the just-updated vars, and the dialog closes only after it returns.
        onSelect(repeatValue, executeMode)
        dismiss()
    }

}
