/*
 * Shows a full-width, bottom-anchored dialog where the user picks a year and a month on two
 * non-cyclic wheels, then returns the pair through a callback. The companion show builds the
 * fragment, keeps the callback and puts the starting year and month into its arguments.
 * onCreateView inflates the binding, then initViews sets up the wheels, preselects the argument
 * values and wires both buttons.
 */
package com.syvitia.android.module_pay.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.syvitia.android.module_pay.databinding.DialogTransferDateSelectBinding
import com.ld.common.arch.base.android.BaseDialogFragment

import java.util.Calendar

import kotlinx.coroutines.launch

class DialogTransferDateSelect : BaseDialogFragment() {

    var binding: DialogTransferDateSelectBinding? = null

    /**
     * Held only as a field, not in arguments; the confirm handler uses a safe call, so a null
     * callback just dismisses.
     */
    private var onSelect: ((String, String) -> Unit)? = null

    // December back to January
    private val months = (12 downTo 1).map { it.toString() }.toList()

    // Current year back to 2024
    private val years = (Calendar.getInstance().get(Calendar.YEAR) downTo 2024).map { it.toString() }.toList()

    private val yearWheelAdapter by lazy { StringWheelAdapter(years) }

    private val monthWheelAdapter by lazy { StringWheelAdapter(months) }

    private fun setupWheel(v: WheelView, adapter: StringWheelAdapter) {
        v.apply {
            setCyclic(false)
            setLineSpacingMultiplier(2.6f)
            setItemsVisibleCount(5)
            setAdapter(adapter)
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextSize(18f)
            setDividerColor(Color.TRANSPARENT)
        }
    }

    override fun initViews(view: View?) {
        // The elvis return runs only when the binding or wheel is null, because let yields Unit
        // otherwise.
        binding?.yearWheel?.let { setupWheel(it, yearWheelAdapter) } ?: return
        binding?.monthWheel?.let { setupWheel(it, monthWheelAdapter) } ?: return

        // Exact string match against the year list, for example "2024" when the list is ["2025",
        // "2024"] gives 1; an absent year gives -1.
        val yearIdx = years.indexOf(arguments?.getString("year"))
        binding?.yearWheel?.currentItem = yearIdx
        // Parsing then re-stringifying drops leading zeros, so "03" becomes "3", which is index 9
        // in the December-first list; non-numeric input gives -1.
        val monthIdx = months.indexOf(arguments?.getString("month")?.toIntOrNull()?.toString())
        binding?.monthWheel?.currentItem = monthIdx

        binding?.cancelText?.setOnClickListener { dismissDialog() }
        binding?.confirmText?.setOnClickListener {
            lifecycleScope.launch {
                // Falls back to index 0, the newest year or December.
                val year = years[binding?.yearWheel?.currentItem ?: 0]
                val month = months[binding?.monthWheel?.currentItem ?: 0]
                onSelect?.invoke(year, month)
                dismissDialog()
            }
        }
    }

    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun gravity() = Gravity.BOTTOM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTransferDateSelectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Exposes a fixed string list to the wheel; indexOf returns -1 for items not in the list.
     */
    class StringWheelAdapter(private val items: List<String>) : WheelAdapter<String> {
        override fun getItemsCount(): Int = items.size
        override fun getItem(index: Int): String = items[index]
        override fun indexOf(o: String?): Int = items.indexOf(o)
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            selectYear: String,
            selectMonth: String,
            onSelect: ((String, String) -> Unit)
        ) {
            DialogTransferDateSelect().apply {
                this.onSelect = onSelect
                // These keys must match the ones read in initViews.
                arguments = Bundle().apply {
                    putString("year", selectYear)
                    putString("month", selectMonth)
                }
            }.showDialog(fragmentManager)
        }
    }
}
