/*
 * Binds payment method rows, each showing a name, a checkbox and a bordered background that
 * reflects the item's isSelected flag. Checking a box selects only that row, unchecking clears
 * every row, and the whole list is then rebound. getSelectedItem returns the first selected item,
 * or null.
 */
package com.syvitia.android.module_pay.adapter

import android.widget.CheckBox
import android.widget.TextView

import com.syvitia.android.module_pay.R
import com.syvitia.android.module_pay.bean.VipPayTypeBean
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ruffian.library.widget.RConstraintLayout

class PayTypeListAdapter(
    data: MutableList<VipPayTypeBean>
) : BaseQuickAdapter<VipPayTypeBean, BaseViewHolder>(R.layout.item_pay_type, data) {

    override fun convert(holder: BaseViewHolder, item: VipPayTypeBean) {
        holder.getView<TextView>(R.id.pay_way_note).text = item.name
        val layout = holder.itemView as RConstraintLayout
        val checkbox = holder.getView<CheckBox>(R.id.pay_check)
        // The old listener is removed first, so restoring the checked state of a recycled view
        // does not fire another row's listener.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = item.isSelected
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            data.forEachIndexed { index, vipPayTypeBean ->
                vipPayTypeBean.isSelected = index == holder.layoutPosition && isChecked
            }
            notifyDataSetChanged()
        }
        if (item.isSelected) {
            // The border is set in both branches, so a recycled row never keeps the previous
            // item's color.
            layout.helper.setBorderColorNormal(context.resources.getColor(com.ld.common.R.color.color_FCDC2A))
        } else {
            layout.helper.setBorderColorNormal(context.resources.getColor(com.ld.common.R.color.white))
        }
    }

    fun getSelectedItem(): VipPayTypeBean? {
        return data.find {
            it.isSelected
        }
    }
}
