package com.ld.tool.adapter

import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.appcenter.bean.ContentInfo
import com.ld.common.ui.view.GradientBorderView
import com.ld.tool.R

class GameMessageItemAdapter : BaseQuickAdapter<ContentInfo, BaseViewHolder>(R.layout.item_my_games_message) {
    /**
     * Read when each row binds, so set it before setList. Changing it later does not rebind rows
     * already shown.
     */
    private var messageType = 0

    override fun convert(holder: BaseViewHolder, item: ContentInfo) {
        holder.setText(R.id.tvMessageContent, item.text)
        // Both branches set maxLines and the icon because recycled rows keep them from their last
        // bind.
        if (messageType == 1) {
            holder.getView<TextView>(R.id.tvMessageContent).maxLines = 2
            holder.setImageResource(R.id.ivMessageImg, com.ld.common.R.drawable.common_ic_activity)
        } else {
            holder.getView<TextView>(R.id.tvMessageContent).maxLines = 1
            holder.setImageResource(R.id.ivMessageImg, R.drawable.icon_gift)
        }
        holder.setVisible(R.id.ivNew, !item.read)
        holder.getView<GradientBorderView>(R.id.viewGb).setBorderColors(
            ColorUtils.getColor(com.ld.common.R.color.color_5_white),
            ColorUtils.getColor(com.ld.common.R.color.color_0_white)
        )
    }

    fun setMessageType(type: Int) {
        this.messageType = type
    }
}
