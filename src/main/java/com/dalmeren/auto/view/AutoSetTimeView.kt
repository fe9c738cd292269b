package com.dalmeren.auto.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.dalmeren.auto.core.TimeUnit

/**
 * A length of time as the clicker's dialogs take it: a whole number and its unit (ms, s or min),
 * the unit picked by tapping it. Each change is told to the listener.
 */
class AutoSetTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface TimeChangeListener {
        fun onTimeChanged(time: Long, unit: TimeUnit)
    }

    /** The same listener under the name some dialogs use. */
    interface OnTimeChangedListener : TimeChangeListener

    private val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
    }
    private val units = TimeUnit.entries.associateWith { unit ->
        TextView(context).apply {
            text = unit.name.lowercase()
            gravity = Gravity.CENTER
            setPadding(24, 0, 24, 0)
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            setOnClickListener { select(unit) }
        }
    }
    private var unit = TimeUnit.MS
    private var listener: TimeChangeListener? = null

    init {
        orientation = HORIZONTAL
        addView(input)
        units.values.forEach(::addView)
        input.doAfterTextChanged { notifyChange() }
    }

    fun setupData(value: Long, unit: TimeUnit, listener: TimeChangeListener) {
        this.listener = null
        input.setText(value.toString())
        select(unit)
        this.listener = listener
    }

    fun focus() {
        input.requestFocus()
        input.setSelection(input.text.length)
    }

    private fun select(unit: TimeUnit) {
        this.unit = unit
        units.forEach { (each, view) -> view.isSelected = each == unit }
        notifyChange()
    }

    private fun notifyChange() {
        listener?.onTimeChanged(input.text.toString().toLongOrNull() ?: 0, unit)
    }
}
