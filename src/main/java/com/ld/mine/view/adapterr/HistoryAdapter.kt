/*
 * Shows play-history rows, each with the game name as text and the game icon in an image view.
 */
package com.ld.mine.view.adapterr

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.mine.R
import com.ld.mine.bean.PlayHistoryBean
import image.ImageLoader

internal class HistoryAdapter(list: MutableList<PlayHistoryBean>?) :
    BaseQuickAdapter<PlayHistoryBean, BaseViewHolder>(R.layout.item_history, list) {
    override fun convert(holder: BaseViewHolder, item: PlayHistoryBean) {
        (holder.getView<View>(R.id.tvGameName) as TextView).text = item.gameName
        val imageView = holder.getView<ImageView>(R.id.ivAvatar)
        // The image is requested through ImageLoader with the adapter's context and the bean's
        // icon value, so fetching and caching follow ImageLoader's rules.
        ImageLoader.loadImage(context, item.icon, imageView)
    }
}
