/*
 * Binds search-history strings to rows and shows an unfold control only where the text matches the
 * stored item; setUnfoldState replaces both values and rebinds every row.
 */
package com.ld.game.adapter

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.game.R

class SearchHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history_new) {

    //展开图标个数
    private var unfoldCount:Int = 0
    //展开第三行的item
    private var unfoldItem:String = ""

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvSearchHistory, item)
        // A count of 3 hides it on every row, while 4 shows it on each row matching the item,
        // duplicates included.
        if (unfoldCount > 3 && unfoldItem == item){
            holder.setVisible(R.id.ll_unfold,true)
        } else {
            holder.setGone(R.id.ll_unfold,true)
        }
        addChildClickViewIds(R.id.ll_unfold)
    }

    fun setUnfoldState(count: Int, thirdLineItem: String) {
        unfoldCount = count
        unfoldItem = thirdLineItem
        notifyDataSetChanged()
    }
}
