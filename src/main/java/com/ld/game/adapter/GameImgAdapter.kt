/*
 * Binds banner entries as thumbnails, showing a play icon only for entries with a video URL. The
 * entry at selectedPosition gets a white inner stroke.
 */
package com.ld.game.adapter

import android.graphics.Color
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.GameDetailBannerInfo
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.loadPlaceholderImage
import com.ld.common.ui.InnerStrokeShapeableImageView
import com.ld.game.R

class GameImgAdapter : BaseQuickAdapter<GameDetailBannerInfo, BaseViewHolder>(R.layout.item_game_img) {

    /**
     * Setting this redraws every row, so the old and the new selected thumbnails both update; the
     * first entry is selected by default.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    override fun convert(holder: BaseViewHolder, item: GameDetailBannerInfo) {
        holder.setGone(R.id.ivVideoStart, item.videoUrl.isNullOrEmpty())
        val imageView = holder.getView<InnerStrokeShapeableImageView>(R.id.ivImage)
        imageView.loadPlaceholderImage(
            item.imgUrl,
            R.drawable.ic_land_defalut_placeholder,
            R.drawable.ic_land_load_fail_placeholder
        )
        // 设置边框颜色
        val isSelected = holder.layoutPosition == selectedPosition
        // Unselected rows are reset to transparent with zero width, because recycled holders keep
        // the stroke from their previous binding.
        imageView.innerStrokeColor = if (isSelected) Color.WHITE else Color.TRANSPARENT
        imageView.innerStrokeWidth = if (isSelected) dpToPxInt(1.5f).toFloat() else 0f
    }

}
