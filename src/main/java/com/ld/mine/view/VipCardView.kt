/*
 * Renders a VipInfo as a card with formatted value text, level images and tint, and a percent bar
 * with a marker placed along it. setData looks up the config for vipLevel and loads images with
 * fallbacks. It then derives the percent of tNumMax and calls updateProgressLight and
 * setLevelColor. All of it runs inside runCatching, so an exception stops the update silently and
 * leaves the card partly set.
 */
package com.ld.mine.view

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.middle.bean.VipInfo
import com.ld.common.utils.formatAmount
import com.ld.mine.R
import com.ld.mine.databinding.ViewVipCardBinding

/**
 * VIP信息卡片（背景、图标、等级图、进度条、颜色配置）
 */
class VipCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mBinding = ViewVipCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * 设置进度条颜色
     */
    private fun setLevelColor(colorStr: String) {
        val colorInt = ColorUtils.string2Int(colorStr)

        // A LayerDrawable has only its background layer tinted; any other drawable is tinted
        // whole.
        mBinding.i.progressDrawable?.let { drawable ->
            if (drawable is LayerDrawable) {
                // 背景层（background）
                drawable.findDrawableByLayerId(android.R.id.background)?.setColorFilter(
                    colorInt,
                    android.graphics.PorterDuff.Mode.SRC_ATOP
                )
            } else {
                // 如果进度条是简单的Drawable，直接设置颜色
                drawable.setColorFilter(colorInt, android.graphics.PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * 更新进度条光点位置
     */
    private fun updateProgressLight(progress: Int) {
        // At 0 or below, the marker e is pinned at a 2dp start margin instead of being computed.
        if (progress <= 0) {
            // 如果进度为0或小于0，光点固定在最左边
            mBinding.e.layoutParams = (mBinding.e.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = 2.dpToPxInt()
            }
            return
        }

        val max = mBinding.i.max
        val progressWidth = mBinding.i.width - mBinding.i.paddingStart - mBinding.i.paddingEnd
        // Example: width 220px with 10px padding on each side gives progressWidth 200; progress 25
        // of max 100 puts e at 200 × 0.25 + 10 = 60px.
        val lightPosition = (progressWidth.toFloat() * (progress.toFloat() / max)) + mBinding.i.paddingStart
        
        // 更新光点位置
        mBinding.e.layoutParams = (mBinding.e.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = lightPosition.toInt()
        }
    }
    fun setData(info: VipInfo?) {
        runCatching {
            // A null info falls through to level 0, value 0, fallback images and the fallback
            // color.
            val vipLevel = info?.vipLevel ?: 0
            val vipTNumber = info?.tNum ?: 0
            mBinding.k.text= vipTNumber.formatAmount()

            // 获取等级样式配置
            val allVipLevelConfigs = info?.allVipLevelConfigs?.get(vipLevel)
            // A level missing from allVipLevelConfigs yields a null config, so tNumMax becomes 0
            // and progress becomes 0.
            val tVipTNumber = allVipLevelConfigs?.tNumMax ?: 0
            mBinding.b.loadImageWithBuilder(
                allVipLevelConfigs?.imgBg,
                R.drawable.ic_card_bg_vip0,
                R.drawable.ic_card_bg_vip0)
            mBinding.h.loadImageWithBuilder(
                allVipLevelConfigs?.imgIcon,
                R.drawable.ic_vip0_icon,
                R.drawable.ic_vip0_icon)
            mBinding.g.loadImageWithBuilder(
                allVipLevelConfigs?.imgNumber,
                R.drawable.ic_vip0,
                R.drawable.ic_vip0)
            // j, k and c all use the level color, or the same fallback string when none is set.
            mBinding.j.setTextColor(ColorUtils.string2Int(allVipLevelConfigs?.color ?: "#405580"))
            // 设置VIP积分文本颜色
            mBinding.k.setTextColor(ColorUtils.string2Int(allVipLevelConfigs?.color ?: "#405580"))
            mBinding.c.setColorFilter(ColorUtils.string2Int(allVipLevelConfigs?.color ?: "#405580"))
            // 计算VIP积分百分比
            val progress = if (tVipTNumber > 0 && vipTNumber > 0) {
                (vipTNumber.toFloat() / tVipTNumber * 100).toInt()
            } else {
                0
            }
            // Progress is zero unless both values are positive; otherwise it is a truncated
            // percent, e.g. 375 of 1000 gives 37, and values over tNumMax exceed 100.
            // updateProgressLight reads it back from i.
            mBinding.i.progress = progress
            // 更新VIP积分进度条光点位置
            updateProgressLight(mBinding.i.progress)
            // 设置进度条颜色
            setLevelColor(allVipLevelConfigs?.color ?: "#405580")
        }
    }
}
