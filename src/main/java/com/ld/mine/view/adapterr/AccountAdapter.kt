/*
 * Binds each game account's note and account text into a list row and picks the row's icon from
 * the account's type code.
 */
package com.ld.mine.view.adapterr

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.GameAccountBean
import com.ld.mine.R

internal class AccountAdapter(list: MutableList<GameAccountBean>?) :
    BaseQuickAdapter<GameAccountBean, BaseViewHolder>(R.layout.item_account, list) {
    override fun convert(holder: BaseViewHolder, item: GameAccountBean) {
        holder.setText(R.id.note, item.note)
        holder.setText(R.id.account, item.account)
        // Type 0 shows the Google icon, 1 the Facebook icon and 2 the Twitter icon; any other type
        // leaves the icon view unchanged.
        if (item.type == 0) {
            holder.setImageResource(R.id.icon, com.ld.common.R.drawable.ic_google)
        } else if (item.type == 1) {
            holder.setImageResource(R.id.icon, com.ld.common.R.drawable.ic_facebook)
        } else if (item.type == 2) {
            holder.setImageResource(R.id.icon, com.ld.common.R.drawable.ic_twiter)
        }
    }
}
