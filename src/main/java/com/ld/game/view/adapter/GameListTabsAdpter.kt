/*
 * Renders a list of tabs from GameTabsBean names and highlights the one whose position equals
 * currentSelect. A selection change, from a click or from updateCurrentSelect, stores the new
 * index and rebinds every row, so only one row keeps the selected look.
 */
package com.ld.game.view.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.game.bean.GameTabsBean
import com.ld.common.utils.DensityUtils
import com.ld.game.R

/**
 *
 * 游戏分类Adapter
 */
class GameListTabsAdpter(list: List<GameTabsBean>?) :
    BaseQuickAdapter<GameTabsBean, BaseViewHolder>(R.layout.item_tab, list?.toMutableList()) {
    /**
     * Index of the highlighted tab; it starts at 0, so the first tab is highlighted until the
     * selection changes.
     */
    var currentSelect: Int = 0
    override fun convert(holder: BaseViewHolder, item: GameTabsBean) {
        val textView = holder.getView<TextView>(R.id.tab)
        textView.text = item.name
        // The else branch resets every style the selected branch sets, because a reused row view
        // may still carry the selected look.
        if (getItemPosition(item) == currentSelect) {
            holder.itemView.setBackgroundResource(R.drawable.selected_tab)
            textView.setTextColor(ContextCompat.getColor(context, com.ld.common.R.color.color_333333))
            textView.setTypeface(null, Typeface.BOLD)
            textView.setPadding(DensityUtils.dpToPx(18f).toInt(),0,0,0)
        } else {
            holder.itemView.setBackgroundResource(0)
            textView.setTextColor(ContextCompat.getColor(context, com.ld.common.R.color.color_999999))
            textView.setTypeface(null, Typeface.NORMAL)
            textView.setPadding(0,0,0,0)
        }
    }


    fun updateCurrentSelect(position: Int) {
        if (currentSelect != position) {
            currentSelect = position
            notifyDataSetChanged()
        }
    }

    /**
     * Calls super first, then applies the same change-only-if-different update as
     * updateCurrentSelect, so clicking the already selected tab causes no redraw.
     */
    override fun onItemClick(v: View, position: Int) {
        super.onItemClick(v, position)
        if (currentSelect != position) {
            currentSelect = position
            notifyDataSetChanged()
        }
    }
}
