package com.ld.tool.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.appcenter.bean.ContentInfo
import com.ld.common.appcenter.bean.MessageInfo
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.dpToPxInt
import com.ld.tool.R
import com.ld.tool.databinding.ViewGameCenterEmptyBinding
import route.RouteComponent

class GameMessageListAdapter : BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.item_my_games_message_list) {
    private var selectedPosition: Int = -1
    /**
     * Arguments are the clicked content, the outer row position and the position inside that row.
     */
    private var messageClick: ((ContentInfo, Int, Int) -> Unit)? = null

    fun setMessageClick(messageClick: (ContentInfo, Int, Int) -> Unit) {
        this.messageClick = messageClick
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Unlike setSelectedPosition, this does not call notifyDataSetChanged, so rows already drawn
     * are not refreshed.
     */
    fun setSelectedPositionQuietly(position: Int) {
        this.selectedPosition = position
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun convert(holder: BaseViewHolder, item: MessageInfo) {
        if (item.type == 1) {
            holder.setText(R.id.tvMessageTitle, context.getString(com.ld.common.R.string.home_game_center_activity))
        } else {
            holder.setText(R.id.tvMessageTitle, context.getString(com.ld.common.R.string.home_game_center_gift))
        }

        val rcyGameMessage = holder.getView<RecyclerView>(R.id.rcyGameMessage)
        rcyGameMessage.layoutManager = LinearLayoutManager(rcyGameMessage.context)
        // A new inner adapter is built on every bind, so its list, empty view and click listener
        // always match this row.
        val itemAdapter = GameMessageItemAdapter()
        rcyGameMessage.adapter = itemAdapter
        // Set the type before setList so the first inner bind already uses it.
        itemAdapter.setMessageType(item.type)
        itemAdapter.setList(item.contents)

        val layoutParams = rcyGameMessage.layoutParams as LinearLayout.LayoutParams
        // An empty list gets 28dp top and 12dp bottom around the empty view. Otherwise the margins
        // are 12dp top and none at the bottom.
        layoutParams.topMargin = if (item.contents.isNullOrEmpty()) 28.dpToPxInt() else 12.dpToPxInt()
        layoutParams.bottomMargin = if (item.contents.isNullOrEmpty()) 12.dpToPxInt() else 0
        rcyGameMessage.layoutParams = layoutParams

        val emptyBinding = ViewGameCenterEmptyBinding.inflate(LayoutInflater.from(rcyGameMessage.context))
        if (item.type == 1) {
            emptyBinding.emptyImage.setImageResource(R.drawable.icon_activity_empty)
        } else {
            emptyBinding.emptyImage.setImageResource(R.drawable.icon_gift_empty)
        }

        itemAdapter.setEmptyView(emptyBinding.root)

        itemAdapter.setOnItemClickListener { adapter, _, position ->
            val contentInfo = adapter.getItem(position) as ContentInfo
            // The route depends on the outer row position, not item.type. Row 0 opens game details
            // by package name, and other rows follow the content link.
            if (holder.layoutPosition == 0) {
                ActivityARouterHelper.launcherMobileGameDetails(contentInfo.packageName, "dynamic")
            } else {
                RouteComponent.handleLink(contentInfo.link, "game_center")
            }
            // Runs after navigation has started.
            messageClick?.invoke(contentInfo, holder.layoutPosition, position)
        }
    }
}
