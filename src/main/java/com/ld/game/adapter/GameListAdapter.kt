/*
 * Binds linked game accounts to rows showing the note, the account and a provider icon chosen by
 * type. Callers highlight one row through updateSelection, which stores a position and two colours
 * and then redraws all rows. convert compares each item's position with selectedPosition and
 * applies either the highlight or the default dark styling.
 */
package com.ld.game.adapter

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.GameAccountBean
import com.ld.common.utils.DensityUtils
import com.ld.game.R
import com.ruffian.library.widget.RConstraintLayout

class GameListAdapter constructor(list: List<GameAccountBean>? = null) :
    BaseQuickAdapter<GameAccountBean, BaseViewHolder>(R.layout.item_game_account, list?.toMutableList()) {
    /**
     * Both colours stay null until updateSelection runs; while null, the selected row gets no
     * border or background change from convert.
     */
    private var borderColor: Int? = null
    private var backgroundColor: Int? = null
    /**
     * Starts at -1, so no row at index 0 or above counts as selected until updateSelection sets a
     * position.
     */
    var selectedPosition : Int = -1

    override fun convert(holder: BaseViewHolder, item: GameAccountBean) {
        holder.setText(R.id.name, item.note)
        holder.setText(R.id.account, item.account)
        // Types 0, 1 and 2 select the Google, Facebook and Twitter icons; any other type leaves
        // the icon view unchanged.
        if(item.type == 0){
            holder.setImageResource(R.id.ic,com.ld.common.R.drawable.ic_google)
        }else if(item.type == 1){
            holder.setImageResource(R.id.ic,com.ld.common.R.drawable.ic_facebook)
        }else if(item.type == 2){
            holder.setImageResource(R.id.ic,com.ld.common.R.drawable.ic_twiter)
        }
        val layout = holder.itemView as RConstraintLayout
        if (getItemPosition(item) == selectedPosition) {
            borderColor?.let {
                layout.helper.setBorderColorNormal(it)
                layout.helper.setBorderWidthNormal(DensityUtils.dpToPx(1F).toInt())
            }
            backgroundColor?.let {
                layout.helper.setBackgroundColorNormal(it)
            }
        } else {
            // Non-selected rows get a zero border and the fixed color_282828 background, which
            // clears a highlight left on a recycled row.
            layout.helper.setBorderWidthNormal(DensityUtils.dpToPx(0F).toInt())
            layout.helper.setBackgroundColorNormal(context.resources.getColor(com.ld.common.R.color.color_282828))
        }
    }

    /**
     * selectedId is stored as a list position and compared with adapter positions, not with any
     * account field.
     */
    fun updateSelection(selectedId: Int, borderColor: Int, backgroundColor: Int) {
        this.selectedPosition = selectedId
        this.borderColor = borderColor
        this.backgroundColor = backgroundColor
        notifyDataSetChanged()
    }
}
