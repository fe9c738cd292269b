/*
 * Shows a bottom sheet that lists areas from LDGradeQueryInfo records and returns the one the user
 * taps. The init block sizes the sheet, registers the row layout with its bind and click handlers,
 * and only then assigns the list as the RecyclerView models. Rows whose countryCode equals
 * currentSelect show the checked icon. A scroll listener shows or hides a mask depending on
 * whether more rows lie below.
 */
package com.ld.pay.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.show
import com.ld.pay.databinding.DialogSelectAreaBinding
import com.ld.pay.databinding.ItemAreaBinding
import com.ld.smile.pay.LDGradeQueryInfo

/**
 * 选择地区弹窗
 */
class SelectAreaDialog(
    context: Context,
    currentSelect: String,
    ldGradeQueryInfoList: List<LDGradeQueryInfo>
) :
    BottomSheetDialog(context, com.ld.common.R.style.BottomSheetDialog) {
    /**
     * Set by the companion show after construction; if it is left null, a tap only dismisses the
     * sheet.
     */
    private var onSelected: ((LDGradeQueryInfo) -> Unit)? = null
    private val binding = DialogSelectAreaBinding.inflate(layoutInflater)

    companion object {
        fun show(
            context: Context,
            currentSelect: String,
            ldGradeQueryInfoList: List<LDGradeQueryInfo>,
            selectAreaCallBack: (LDGradeQueryInfo) -> Unit
        ) {
            val dialog = SelectAreaDialog(context, currentSelect, ldGradeQueryInfoList)
            dialog.onSelected = selectAreaCallBack
            dialog.show()
        }
    }

    init {
        setContentView(binding.root)
        // Peek and maximum height are equal, so the sheet opens straight at its full 518dp limit.
        behavior.peekHeight = dpToPxInt(518F)
        behavior.maxHeight = dpToPxInt(518F)
        // The row type and handlers are registered here, before the models are assigned at the end
        // of init.
        binding.rcySelectArea.linear().setup {
            addType<LDGradeQueryInfo>(com.ld.pay.R.layout.item_area)
            initItem(currentSelect)
            onClickItem()
        }
        binding.rcySelectArea.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The mask is updated only when scrolling settles; canScrollVertically(1) stays
                // true while rows remain below the visible area.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (binding.rcySelectArea.canScrollVertically(1)) {
                        binding.viewMask.show()
                    } else {
                        binding.viewMask.hide()
                    }
                }
            }
        })
        binding.rcySelectArea.models = ldGradeQueryInfoList
    }

    /**
     * 设置选择的地区
     */
    private fun BindingAdapter.onClickItem() {
        // The handler is bound to the view with id item inside each row, and the callback runs
        // before the sheet closes.
        com.ld.pay.R.id.item.onClick {
            onSelected?.invoke(getModel<LDGradeQueryInfo>())
            dismiss()
        }
    }

    private fun BindingAdapter.initItem(currentSelect: String) {
        onBind {
            val binding = getBinding<ItemAreaBinding>()
            val item = getModel<LDGradeQueryInfo>()
            binding.tvCountryName.text = item.countryName
            // Matches on countryCode, not on the displayed countryName, so when no code matches,
            // every row shows the default icon.
            if (currentSelect == item.countryCode) {
                binding.ivCheck.setImageResource(com.ld.common.R.drawable.common_ic_checked)
            } else {
                binding.ivCheck.setImageResource(com.ld.common.R.drawable.common_ic_check_default)
            }
        }
    }
}
