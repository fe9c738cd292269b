/*
 * Binds each CollectionAppData search hit to a row showing its name, icon, description and
 * formatted rating. The description and rating views are hidden when the matching appInfo value is
 * null or empty.
 */
package com.ld.game.adapter

import android.widget.ImageView
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.utils.CountFormatter
import com.ld.game.R

class CloudGameSearchResultAdapter :
    BaseQuickAdapter<CollectionAppData, BaseViewHolder>(R.layout.item_cloud_game_search) {
    override fun convert(holder: BaseViewHolder, item: CollectionAppData) {
        // Visibility is decided from the raw appInfo values, so a missing appInfo hides both views
        // even though text is still set on them.
        holder.setGone(R.id.tv_game_type, item.appInfo?.desc.isNullOrEmpty())
        holder.setGone(R.id.tv_rating, item.appInfo?.rating.isNullOrEmpty())
        holder.setText(R.id.tv_game_type, item.appInfo?.desc)
        holder.setText(R.id.tv_rating, CountFormatter.INSTANCE.versionOrDefault(item.appInfo?.rating))
        holder.setText(R.id.tv_game_name, item.name)
        (holder.getView(R.id.ivGameImg) as ImageView).loadImageWithBuilder(item.iconUrl)
    }
}
