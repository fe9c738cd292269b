package com.ld.tool.adapter

import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.appcenter.bean.MyGamesInfo
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.loadImageWithBuilder
import com.ld.tool.R

class MyGamesAdapter : BaseQuickAdapter<MyGamesInfo, BaseViewHolder>(R.layout.item_my_games) {
    /**
     * Starts at 0, so the first game is shown as selected.
     */
    private var selectedIndex = 0
    private var showNewBadge = false

    fun setSelectedIndex(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
    }

    fun setShowNewBadge(show: Boolean) {
        showNewBadge = show
        // Only the selected row rebinds, yet the flag applies to every row. Other rows pick it up
        // on their next bind.
        notifyItemChanged(selectedIndex)
    }

    override fun convert(holder: BaseViewHolder, item: MyGamesInfo) {
        holder.getView<ImageView>(R.id.ivGameImg).let {
            it.loadImageWithBuilder(item.icon)
        }
        holder.getView<ImageView>(R.id.ivGameSelect).let {
            it.loadImageWithBuilder(item.icon)
        }
        val selected = holder.layoutPosition == selectedIndex
        holder.setGone(R.id.flImgNormal, selected)
        holder.setGone(R.id.llGameImgSelect, !selected)

        // 检查是否有新消息
        val hasNew = showNewBadge || item.messages.any { it.contents.any { !it.read } }
        holder.setVisible(R.id.ivNew, hasNew)
        holder.setVisible(R.id.ivSelectNew, hasNew)

        val flImgNormal = holder.getView<FrameLayout>(R.id.flImgNormal)
        val clImgSelect = holder.getView<ConstraintLayout>(R.id.llGameImgSelect)
        val normalLayoutParams = flImgNormal.layoutParams as LinearLayout.LayoutParams
        // 最后Item不需要右边距
        if (holder.layoutPosition == data.size - 1) {
            normalLayoutParams.marginEnd = 0
        } else {
            normalLayoutParams.marginEnd = 12.dpToPxInt()
        }
        flImgNormal.layoutParams = normalLayoutParams

        val selectLayoutParams = clImgSelect.layoutParams as LinearLayout.LayoutParams
        if (holder.layoutPosition == data.size - 1) {
            selectLayoutParams.marginEnd = 4.dpToPxInt()
        } else {
            selectLayoutParams.marginEnd = 16.dpToPxInt()
        }
        clImgSelect.layoutParams = selectLayoutParams

        // 添加选择动画效果
        if (clImgSelect.visibility == View.VISIBLE) {
            animateSelect(clImgSelect)
        }

    }


    private fun animateSelect(view: View) {
        // 确保View启用硬件加速
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // 预先设置初始状态
        view.scaleX = 0.8f
        view.scaleY = 0.8f

        // GPU加速属性动画
        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .setInterpolator(OvershootInterpolator(1.5f))
            .withEndAction {
                view.setLayerType(View.LAYER_TYPE_NONE, null) // 动画结束后释放硬件加速
            }
            .start()
    }
}
