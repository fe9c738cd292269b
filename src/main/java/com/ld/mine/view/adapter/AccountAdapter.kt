/*
 * Binds each game account to an item_account row, showing its note and account text and choosing a
 * platform icon from its numeric type.
 */
package com.ld.mine.view.adapter

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.GameAccountBean
import com.ld.mine.R

class AccountAdapter(list: MutableList<GameAccountBean>?) : BaseQuickAdapter<GameAccountBean, BaseViewHolder>(R.layout.item_account, list) {


    override fun convert(holder: BaseViewHolder, item: GameAccountBean) {
        holder.setText(R.id.note, item.note)
        holder.setText(R.id.account, item.account)
        // Types 0, 1 and 2 pick the Google, Facebook and Twitter drawables; any other type sets no
        // image and leaves the icon view as it was.
        if (item.type == 0) {
            holder.setImageResource(R.id.icon, com.ld.common.R.drawable.ic_google)
        } else if (item.type == 1) {
            holder.setImageResource(R.id.icon, com.ld.common.R.drawable.ic_facebook)
        } else if (item.type == 2) {
            holder.setImageResource(R.id.icon, com.ld.common.R.drawable.ic_twiter)
        }


    }
}
