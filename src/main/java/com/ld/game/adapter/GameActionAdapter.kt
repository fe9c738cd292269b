/*
 * Renders each string as a tag-style label with a "# " prefix, so "RPG" shows as "# RPG".
 */
package com.ld.game.adapter

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.game.R

class GameActionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_game_action){
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvGameAction, "# $item")
    }

}
