/*
 * Binds each MessageBean to a message list row, showing its creation time formatted from
 * milliseconds by TimeUtils, its body, its title and an unread dot.
 */
package com.ld.mine.adapter

import adaptermodule.AdapterModule
import com.blankj.utilcode.util.TimeUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.MessageBean
import com.ld.mine.R

class MessageAdapter : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.mine_item_message), AdapterModule {
    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        holder.setText(R.id.tv_message_time, TimeUtils.millis2String(item.createTime))
        holder.setText(R.id.tv_message_content, item.body)
        holder.setText(R.id.tv_message_title, item.title)
        // The dot is hidden when unread is false and shown when it is true.
        holder.setGone(R.id.view_not_read_flag, item.unread.not())
    }
}
