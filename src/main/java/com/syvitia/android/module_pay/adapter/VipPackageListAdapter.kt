/*
 * Binds one VIP package card. The selected state switches the dollar color, the card background
 * and the price gradient. The current and original prices are held in hundredths and shown with
 * two decimals, the original price with a strike-through. A corner tag is styled by whether its
 * marker equals "First".
 */
package com.syvitia.android.module_pay.adapter

import android.graphics.Color
import android.graphics.Paint
import android.widget.LinearLayout
import android.widget.TextView

import com.syvitia.android.module_pay.R
import com.syvitia.android.module_pay.bean.VipPackageBean
import com.syvitia.android.module_pay.view.GradientTextView
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder

import java.text.DecimalFormat

class VipPackageListAdapter(
    data: MutableList<VipPackageBean>
) : BaseQuickAdapter<VipPackageBean, BaseViewHolder>(R.layout.item_vip_package, data) {

    /**
     * Always gives two decimals. For example, 1999 / 100f gives "19.99" and 500 / 100f gives
     * "5.00".
     */
    private val priceFormat = DecimalFormat("0.00")

    override fun convert(holder: BaseViewHolder, item: VipPackageBean) {
        val dollar = holder.getView<TextView>(R.id.dollar)
        val priceTv = holder.getView<GradientTextView>(R.id.price)
        val back = holder.getView<LinearLayout>(R.id.content)
        // Both branches set every visual property, so a recycled card does not keep the previous
        // item's style.
        if (item.isSelected) {
            dollar.setTextColor(context.resources.getColor(com.ld.common.R.color.color_A456FE))
            back.background = context.resources.getDrawable(R.drawable.bg_item_selected_vip_package, null)
            priceTv.setGradient(true)
        } else {
            dollar.setTextColor(Color.WHITE)
            back.background = context.resources.getDrawable(R.drawable.bg_item_normal_vip_package, null)
            priceTv.setGradient(false)
            // A plain color is set only when the gradient is off. The selected state relies on the
            // gradient alone.
            priceTv.setTextColor(Color.WHITE)
        }

        // 设置当前价格
        priceTv.text = "${priceFormat.format(item.price / 100f)} "
        // 设置时长
        holder.getView<TextView>(R.id.duration).text = item.name.toString()
        // 设置原价
        holder.getView<TextView>(R.id.old_price).apply {
            // Same scale as the current price: 2999 is shown as "US$29.99".
            text = "US$${priceFormat.format(item.originalPrice / 100f)}"
            // Assigning the flags replaces any existing ones, leaving strike-through and
            // anti-aliasing as the only paint flags.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
        // 特价标签
        holder.getView<TextView>(R.id.tip).apply {
            // Only an exact match of "First" gets the first-style tag. Any other marker gets the
            // discount style. In both cases the marker string itself is shown as the label.
            if (item.cornerMarker == "First") {
                setTextColor(context.resources.getColor(com.ld.common.R.color.white))
                background = context.resources.getDrawable(R.drawable.tip_first)
            } else {
                setTextColor(context.resources.getColor(com.ld.common.R.color.color_70300D))
                background = context.resources.getDrawable(R.drawable.tip_discount)
            }
            text = item.cornerMarker
        }
    }
}
