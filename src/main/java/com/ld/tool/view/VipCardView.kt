/*
 * Renders a membership card from a VipInfo. setData picks the config for the current level, loads
 * its background, icon and number images with local fallbacks, and applies its color to the texts,
 * icon and progress bar. Progress is the current amount as a percentage of the level's maximum,
 * and it also sets where a glow marker sits along the bar. For a positive value, marker placement
 * runs after layout through post, because it needs the bar's measured width.
 */
package com.ld.tool.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.loadImageWithBuilderAndDefaults
import com.ld.common.middle.bean.VipInfo
import com.ld.common.utils.AmountFormatUtils
import com.ld.tool.R
import com.ld.tool.databinding.ToolsViewVipCardBinding

class VipCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the card layout becomes this FrameLayout's child as
     * soon as the view is constructed.
     */
    private val mBinding: ToolsViewVipCardBinding =
        ToolsViewVipCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 设置VIP卡片数据
     */
    fun setData(data: VipInfo?) {
        // Any exception thrown inside the block is caught and dropped, so a failure partway
        // through leaves the views partly updated.
        runCatching {
            val nowVipLevel = data?.vipLevel ?: 0
            val nowTNum = data?.tNum ?: 0
            mBinding.tvTNum.text = AmountFormatUtils.formatAmount(nowTNum)
            // Config is looked up by the level number; a null result makes every following step
            // use the level-0 images and the default color.
            val currentVipLevelConfig = data?.allVipLevelConfigs?.get(nowVipLevel)
            val currentTNumMax = currentVipLevelConfig?.tNumMax ?: 0
            mBinding.ivCardBg.loadImageWithBuilderAndDefaults(
                currentVipLevelConfig?.imgBg, R.drawable.ic_card_bg_vip0, R.drawable.ic_card_bg_vip0
            )
            // 加载其他资源
            mBinding.ivVipIcon.loadImageWithBuilderAndDefaults(
                currentVipLevelConfig?.imgIcon, R.drawable.ic_vip0_icon, R.drawable.ic_vip0_icon
            )
            mBinding.ivVip.loadImageWithBuilderAndDefaults(
                currentVipLevelConfig?.imgNumber, R.drawable.ic_vip0, R.drawable.ic_vip0
            )
            // The same color string drives the label, amount, icon tint and bar background, so
            // they always match.
            val color = currentVipLevelConfig?.color ?: "#405580"
            mBinding.tvLabel.setTextColor(ColorUtils.string2Int(color))
            mBinding.tvTNum.setTextColor(ColorUtils.string2Int(color))
            mBinding.ivColorIcon.setColorFilter(ColorUtils.string2Int(color))

            // 更新进度条
            if (currentTNumMax > 0 && nowTNum > 0) {
                // Example: 250 of a 1000 maximum gives 25. Values above the maximum give over 100,
                // which ProgressBar clamps to its max.
                val progress = (nowTNum.toFloat() / currentTNumMax.toFloat() * 100).toInt()
                mBinding.pbProgress.progress = progress
            } else {
                mBinding.pbProgress.progress = 0
            }
            // Reads back the bar's stored progress, the clamped value, rather than the raw
            // computed one.
            updateProgressLight(mBinding.pbProgress.progress)
            // 设置进度条颜色
            setLevelColor(color)
        }
    }

    /**
     * 更新进度发光点位置
     */
    private fun updateProgressLight(progress: Int) {
        if (progress <= 0) {
            // 没有进度时，小电灯在开头
            val layoutParam: MarginLayoutParams =
                mBinding.ivProgressLight.layoutParams as ConstraintLayout.LayoutParams
            // With no progress, the marker is pinned 2dp from the start without waiting for
            // layout.
            layoutParam.marginStart = dpToPxInt(2)
            mBinding.ivProgressLight.layoutParams = layoutParam
            return
        }
        // 等待布局完成，得到可以绘制进度条的宽度
        mBinding.pbProgress.post {
            // Runs after layout so width is non-zero.
            val max = mBinding.pbProgress.max
            val left = mBinding.pbProgress.paddingStart
            val right = mBinding.pbProgress.paddingEnd
            // Maps progress onto the drawable track between the paddings. Example: width 300,
            // padding 10 on each side, progress 25 of 100 gives 10 + 280 × 0.25 = 80px.
            val locationX =
                left + (mBinding.pbProgress.width - left - right) * (progress.toFloat() / max)
            val layoutParam: MarginLayoutParams =
                mBinding.ivProgressLight.layoutParams as ConstraintLayout.LayoutParams
            layoutParam.marginStart = locationX.toInt()
            mBinding.ivProgressLight.layoutParams = layoutParam
        }
    }

    /**
     * 设置等级颜色
     */
    private fun setLevelColor(levelColor: String) {
        val color = ColorUtils.string2Int(levelColor)
        mBinding.pbProgress.progressDrawable?.let {
            when (it) {
                is LayerDrawable -> {
                    // 处理layer-list类型的进度条，只设置背景层的颜色
                    val backgroundDrawable = it.findDrawableByLayerId(android.R.id.background)
                    // SRC_ATOP tints only the background layer; the progress layer keeps its own
                    // color.
                    backgroundDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }

                else -> {
                    // 处理其他类型的进度条
                    it.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }
}
