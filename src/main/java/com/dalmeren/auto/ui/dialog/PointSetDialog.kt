/*
 * Edits one click point of a script in a dialog. The fields start from the point's stored loop
 * count, delay and hold time, and listeners copy each edit into the dialog's own interval fields.
 * Each edit also refreshes the tips and the save button. onSave checks the count and both time
 * products against their minimums, then writes the values into the point and stores it at the
 * index whose pointId matches. The four interval fields are the state shared by onSave,
 * hideResolvedTips and isInputValid, so they must stay in step with the time views through the
 * listeners set in setupContent.
 */
package com.dalmeren.auto.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.StringUtils
import com.dalmeren.auto.core.AutoClickerService
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.core.TimeUnit
import com.dalmeren.auto.databinding.AutoDialogSetPointBinding
import com.dalmeren.auto.view.AutoSetTimeView
import com.ld.common.R
import com.ld.common.ext.hide
import com.ld.common.ext.show
import com.ld.common.ext.toJsonString
import com.ld.smile.util.LDLog
import auto.script.ClickPoint
import auto.script.Script
import app.auto.resolveIntDimension
import app.auto.setTextSizeDp
import throttle.NumberRangeInputFilter

class PointSetDialog(
    context: Context,
    private val script: Script,
    private val point: ClickPoint
) : AutoSetBaseVbDialog<AutoDialogSetPointBinding>(context) {

    /**
     * Working copies of the point's timings, seeded from the point so that saving without touching
     * a time view writes the original values back. The point itself is changed only in onSave.
     */
    private var clickInterval: Long = point.delay
    private var clickIntervalUnit: TimeUnit = point.delayUnit
    private var actionInterval: Long = point.holdTime
    private var actionIntervalUnit: TimeUnit = point.holdUnit

    override fun createBinding(): AutoDialogSetPointBinding =
            AutoDialogSetPointBinding.inflate(layoutInflater)

    override fun getTitle(): String = StringUtils.getString(R.string.auto_setup_dialog_point_title)

    /**
     * Sets margins, padding and sizes in code, each size passed through resolveIntDimension. Each
     * cast must match the layout params class of that view, LinearLayout or ConstraintLayout, or a
     * ClassCastException is thrown.
     */
    private fun applyLayoutParams() {
        (binding.g.layoutParams as LinearLayout.LayoutParams).setMargins(
                resolveIntDimension(18),
                resolveIntDimension(12),
                resolveIntDimension(18),
                0
        )
        binding.g.setPaddingRelative(
                0,
                0,
                0,
                resolveIntDimension(22)
        )

        (binding.h.layoutParams as LinearLayout.LayoutParams).apply {
            width = resolveIntDimension(60)
            height = resolveIntDimension(60)
            setMargins(0, resolveIntDimension(24), 0, 0)
        }
        setTextSizeDp(binding.p, 28f)

        (binding.e.layoutParams as LinearLayout.LayoutParams).setMargins(0, resolveIntDimension(40), 0, 0)
        setTextSizeDp(binding.o, 15f)

        (binding.c.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = resolveIntDimension(44)
            setMargins(0, resolveIntDimension(18), 0, 0)
        }
        binding.c.setPaddingRelative(
                resolveIntDimension(16),
                0,
                resolveIntDimension(75),
                0
        )
        setTextSizeDp(binding.c, 14f)

        (binding.n.layoutParams as ConstraintLayout.LayoutParams).marginEnd =
                resolveIntDimension(16)
        setTextSizeDp(binding.n, 14f)

        (binding.l.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, resolveIntDimension(8), 0, 0)
        setTextSizeDp(binding.l, 12f)

        (binding.f.layoutParams as LinearLayout.LayoutParams).setMargins(0, resolveIntDimension(28), 0, 0)
        setTextSizeDp(binding.m, 15f)

        (binding.i.layoutParams as LinearLayout.LayoutParams).apply {
            height = resolveIntDimension(44)
            setMargins(0, resolveIntDimension(18), 0, 0)
        }
        (binding.q.layoutParams as LinearLayout.LayoutParams).setMargins(0, resolveIntDimension(8), 0, 0)
        setTextSizeDp(binding.q, 12f)

        (binding.d.layoutParams as LinearLayout.LayoutParams).setMargins(0, resolveIntDimension(28), 0, 0)
        setTextSizeDp(binding.k, 15f)

        (binding.b.layoutParams as LinearLayout.LayoutParams).apply {
            height = resolveIntDimension(44)
            setMargins(0, resolveIntDimension(18), 0, 0)
        }
        (binding.j.layoutParams as LinearLayout.LayoutParams).setMargins(0, resolveIntDimension(8), 0, 0)
        setTextSizeDp(binding.j, 12f)
    }

    override fun setupContent() {
        applyLayoutParams()
        // Only in SINGLE mode is binding.d hidden; every other mode leaves it as inflated.
        if (script.autoMode == AutoMode.SINGLE) {
            binding.d.hide()
        }
        binding.p.text = "${point.times}"
        // The watcher and filter are attached before the setText below, so setting the initial
        // loop count already runs updateConfirmButton and the save button starts in the right
        // state.
        binding.c.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }
        })
        // The filter is given a range of 1 to Int.MAX_VALUE, and onSave still checks the parsed
        // count against 1.
        binding.c.filters = arrayOf<InputFilter>(NumberRangeInputFilter(1, Int.MAX_VALUE))
        binding.c.setText("${point.loopCount}")
        // Each time view starts at the point's stored value. Its listener keeps the matching
        // interval and unit fields in step with it, which is what onSave later reads.
        binding.i.setupData(point.delay, point.delayUnit, object : AutoSetTimeView.TimeChangeListener {
            override fun onTimeChanged(time: Long, unit: TimeUnit) {
                clickInterval = time
                clickIntervalUnit = unit
                updateConfirmButton()
            }
        })
        binding.b.setupData(point.holdTime, point.holdUnit, object : AutoSetTimeView.TimeChangeListener {
            override fun onTimeChanged(time: Long, unit: TimeUnit) {
                actionInterval = time
                actionIntervalUnit = unit
                updateConfirmButton()
            }
        })
        hideDeleteView()
    }

    override fun onSave() {
        // The checks run in order and stop at the first failure, so only that one tip is shown:
        // first a count below 1, then the click interval product, then the hold product.
        if (binding.c.text.toString().toInt() < 1) {
            binding.l.show()
            binding.l.text = StringUtils.getString(
                    R.string.auto_setup_click_count_minimun_tips,
                    1
            )
            return
        }
        // The time counts as time multiplied by its unit's value. For example, 10 with a unit
        // value of 1 gives 10 and is rejected, while 10 with a unit value of 1000 gives 10000 and
        // passes.
        if (clickInterval * clickIntervalUnit.value < 50) {
            binding.q.show()
            binding.q.text = StringUtils.getString(
                    R.string.auto_setup_interval_minimun_tips,
                    50L
            )
            return
        }
        if (actionInterval * actionIntervalUnit.value < 50) {
            binding.j.show()
            binding.j.text = StringUtils.getString(
                    R.string.auto_setup_interval_minimun_tips,
                    50L
            )
            return
        }
        // A linear search finds the first point sharing pointId. If none matches, nothing is
        // written, but the dialog is still dismissed below.
        var targetIndex = -1
        for (i in script.points.indices) {
            if (script.points[i].pointId == point.pointId) {
                targetIndex = i
                break
            }
        }
        if (targetIndex != -1) {
            // point is mutated in place and the same object is stored back at its index, so any
            // other holder of this point also sees the new values.
            script.points[targetIndex] = point.apply {
                loopCount = binding.c.text.toString().toInt()
                delay = clickInterval
                delayUnit = clickIntervalUnit
                holdTime = actionInterval
                holdUnit = actionIntervalUnit
            }

            LDLog.d("Point set index ${targetIndex}, script: ${script.toJsonString()}")
        } else {
            LDLog.w("Point id ${point.pointId} not found")
        }
        dismiss()
    }

    /**
     * Passes the script and this point to AutoClickerService.updateClickPoint and logs
     * point.times; no index lookup is done here.
     */
    override fun onDeleteClick() {
        AutoClickerService.updateClickPoint(script, point)
        LDLog.d("Point delete index ${point.times}, script: ${script.toJsonString()}")
        dismiss()
    }

    /**
     * Hides a tip only when it is shown and its condition now holds; a tip for a value that still
     * fails stays visible. The empty-text check comes before toInt, so clearing the field does not
     * reach the parse.
     */
    private fun hideResolvedTips() {
        if (binding.l.isShown && binding.c.text.isNotEmpty() &&
                binding.c.text.toString().toInt() >= 1
        ) {
            binding.l.hide()
        }
        if (binding.q.isShown && binding.q.text.isNotEmpty() &&
                clickInterval * clickIntervalUnit.value >= 50
        ) {
            binding.q.hide()
        }
        if (binding.j.isShown && binding.j.text.isNotEmpty() &&
                actionInterval * actionIntervalUnit.value >= 50
        ) {
            binding.j.hide()
        }
    }

    /**
     * Called from every listener, so the tip visibility and the button state follow each edit.
     */
    private fun updateConfirmButton() {
        hideResolvedTips()
        saveView?.isEnabled = isInputValid()
    }

    /**
     * Looser than onSave: a non-empty count and positive intervals are enough. So time 10 with
     * unit value 1 enables save, and onSave then rejects it with a tip.
     */
    private fun isInputValid(): Boolean {
        return binding.c.text?.isNotEmpty() == true &&
                clickInterval > 0 && actionInterval > 0
    }
}
