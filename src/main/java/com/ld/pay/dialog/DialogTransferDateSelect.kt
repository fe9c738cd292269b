/*
 * Shows a bottom-anchored, full-width dialog with two wheels for picking a year and a month, and
 * hands the picked pair back as strings. The companion show puts the starting year and month into
 * the arguments and sets the callback on the instance. onCreateView inflates the binding, and
 * initDialogViews then attaches one ItemAdapter per wheel and scrolls each wheel to the index of
 * its argument. Confirm maps both wheel positions back through the same lists, calls the callback
 * and dismisses, while cancel only dismisses.
 */
package com.ld.pay.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.pay.databinding.DialogTransferDateSelectBinding
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * 转账日期选择弹窗
 */
class DialogTransferDateSelect : BaseDialogFragment() {

    /**
     * Null until onCreateView inflates it, and initDialogViews returns early while it is still
     * null.
     */
    var binding: DialogTransferDateSelectBinding? = null
    /**
     * Descending, so index 0 is "12" and index 11 is "1"; a wheel index is used directly as the
     * index into this list.
     */
    private val months = (12 downTo 1).map { it.toString() }.toMutableList()
    /**
     * Runs from the current calendar year down to 2024 inclusive, newest first, so in 2024 it
     * holds only "2024".
     */
    private val years = Calendar.getInstance().get(Calendar.YEAR).let { calendar ->
        (calendar downTo 2024).map { it.toString() }.toMutableList()
    }

    /**
     * Kept only on this instance, not in the arguments bundle, and invoked with (year, month) on
     * confirm.
     */
    private var onSelect: ((String, String) -> Unit)? = null

    companion object {
        /**
         * 展示弹窗
         * @param selectYear 选择的年份
         * @param selectMonth 选择的月份
         * @param onSelect 选择时间
         */
        fun show(
            fragmentManager: FragmentManager,
            selectYear: String,
            selectMonth: String,
            onSelect: (String, String) -> Unit
        ) {
            val dialog = DialogTransferDateSelect()
            dialog.onSelect = onSelect
            val arguments = Bundle()
            arguments.putString("year", selectYear)
            arguments.putString("month", selectMonth)
            // The starting values travel under the keys "year" and "month", which initDialogViews
            // reads back.
            dialog.arguments = arguments
            dialog.show(fragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTransferDateSelectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        binding ?: return
        // This first access creates the lazy adapters, each wrapping the same list that
        // onConfirmClick indexes.
        setupWheel(binding!!.wheelYear, yearAdapter)
        setupWheel(binding!!.wheelMonth, monthAdapter)

        // The month argument is normalised, so "05" matches "5"; indexOf gives -1 for no
        // match.
        binding!!.wheelYear.currentItem = years.indexOf(arguments?.getString("year"))
        binding!!.wheelMonth.currentItem = months.indexOf(arguments?.getString("month")?.toIntOrNull()?.toString())

        binding!!.btnCancel.setOnClickListener(::onCancelClick)
        binding!!.btnConfirm.setOnClickListener(::onConfirmClick)
    }

    /**
     * 初始化选择轮
     */
    private fun setupWheel(wheemView: WheelView, adapters: ItemAdapter) {
        wheemView.setCyclic(false)
        wheemView.setLineSpacingMultiplier(2.6F)
        wheemView.setItemsVisibleCount(5)
        wheemView.adapter = adapters
        wheemView.setTypeface(Typeface.DEFAULT_BOLD)
        wheemView.setTextSize(18F)
        wheemView.setDividerColor(Color.TRANSPARENT)
    }

    /**
     * 取消点击
     */
    private fun onCancelClick(view: View) {
        safeDismiss()
    }

    /**
     * 确认点击
     */
    private fun onConfirmClick(view: View) {
        lifecycleScope.launch {
            // A null binding falls back to index 0, which is the newest year and month "12"; for
            // example, month index 7 maps to "5".
            val year = years[binding?.wheelYear?.currentItem ?: 0]
            val month = months[binding?.wheelMonth?.currentItem ?: 0]
            // Runs before the dialog is dismissed, and passes the strings exactly as they are
            // listed, so months are never zero-padded.
            onSelect?.invoke(year, month)
            safeDismiss()
        }
    }

    /**
     * Full width together with bottom gravity places the dialog along the bottom edge of the
     * screen.
     */
    override fun getWindowWidth() = WindowManager.LayoutParams.MATCH_PARENT
    override fun gravity() = Gravity.BOTTOM

    private val yearAdapter: ItemAdapter by lazy { ItemAdapter(years) }
    private val monthAdapter: ItemAdapter by lazy { ItemAdapter(months) }

    /**
     * 选择轮
     */
    class ItemAdapter(val items: List<String>) : WheelAdapter<String> {
        override fun getItemsCount(): Int {
            return items.size
        }

        /**
         * Uses plain list indexing, so an index outside 0 until items.size throws.
         */
        override fun getItem(index: Int): String {
            return items[index]
        }

        /**
         * Returns -1 when the string is not in the list, including when it is null.
         */
        override fun indexOf(o: String?): Int {
            return items.indexOf(o)
        }
    }
}
