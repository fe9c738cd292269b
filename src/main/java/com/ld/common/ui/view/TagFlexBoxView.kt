/*
 * Renders tags as chips in a FlexboxLayout and can clip the box to a number of rows. showTags
 * converts the data and inflates one binding per image, text or package tag, all with the same
 * margins. It then posts a pass that runs once the children are measured: it estimates wrapped
 * rows from summed widths, sets the root height and reports how many tags fit. The private helpers
 * read only measured sizes, so they are meaningful only after layout. Touches are intercepted
 * here, so the tag children never handle them.
 */
package com.ld.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.flexbox.FlexboxLayout
import com.ld.common.R
import com.ld.common.appcenter.bean.Tag
import com.ld.common.databinding.ItemViewTagImgBinding
import com.ld.common.databinding.ItemViewTagPackBinding
import com.ld.common.databinding.ItemViewTagTxtBinding
import com.ld.common.databinding.ViewTagFlexBoxBinding
import com.ld.common.ext.loadImageWithBuilder

@SuppressLint("SetTextI18n")
class TagFlexBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the tag box becomes this FrameLayout's child; flexLayout
     * and layoutRoot are reached through it.
     */
    private val binding =
        ViewTagFlexBoxBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Pixel height passed to Glide for image tags; the width is left at the image's original size.
     */
    private val tagHeight =
        Utils.getApp().resources.getDimensionPixelSize(R.dimen.game_list_tag_image_height)
    /**
     * Set on both the left and right of every tag, so neighbouring tags end up twice this distance
     * apart.
     */
    private val tagMarginHorizontal =
        Utils.getApp().resources.getDimensionPixelSize(R.dimen.game_list_tag_item_margin_horizontal)
    /**
     * Set above and below each tag; the clipped height in showTags subtracts it twice from the
     * summed row heights.
     */
    private val tagMarginVertical =
        Utils.getApp().resources.getDimensionPixelSize(R.dimen.game_list_tag_item_margin_vertical)

    /**
     * Returning true sends every touch to this view's own onTouchEvent, so the inflated tag views
     * never receive touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

    private val flexLayout get() = binding.flexLayout


    /**
     * 计算在 FlexboxLayout 中，在指定 maxLines 内能完整显示的子 View 总数。
     * 若 maxLines <= 0，则返回全部子 View。
     */
    private fun countChildrenInMaxLines(layout: FlexboxLayout, maxLines: Int): Int {
        // A non-positive maxLines means no limit, which matches the unclipped branch in showTags.
        if (maxLines <= 0) return layout.childCount

        var lines = 1
        var countInMaxLines = 0
        var currentLineWidth = 0

        // Width budget is the measured width minus the layout's horizontal padding; a row wraps
        // only once summed tag widths (margins included) exceed it.
        val maxWidth = layout.measuredWidth - layout.paddingLeft - layout.paddingRight

        // Example with a 300px budget, five 120px tags and maxLines 2: the sums run 120 and 240,
        // then 360 wraps to row 2 (120, 240), and the next 360 would open row 3, so the loop stops
        // with 4.
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            val lp = child.layoutParams as FlexboxLayout.LayoutParams

            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin

            currentLineWidth += childWidth
            // A child that overflows the current row starts the next row, and its own width seeds
            // that row's sum.
            if (currentLineWidth > maxWidth) {
                lines++
                currentLineWidth = childWidth
                // The child that would open an extra row is not counted, so the result is the
                // number of leading children that fit in the first maxLines rows.
                if (lines > maxLines) {
                    break
                }
            }
            countInMaxLines++
        }

        return countInMaxLines
    }

    /**
     * 计算在给定宽度下 FlexboxLayout 内部子 View 的换行数量。
     *
     * @param layout FlexboxLayout 实例
     * @return 换行数
     */
    private fun calculateFlexLines(layout: FlexboxLayout): Int {
        val containerPadding = layout.paddingLeft + layout.paddingRight
        var lines = 1
        var currentLineWidth = 0
        // Uses the same wrapping rule as countChildrenInMaxLines but with no cap; an empty layout
        // still reports one line.
        val maxWidth = layout.measuredWidth - containerPadding

        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            val lp = child.layoutParams as FlexboxLayout.LayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin

            currentLineWidth += childWidth
            if (currentLineWidth > maxWidth) {
                lines++
                currentLineWidth = childWidth
            }
        }

        return lines
    }

    /**
     * 估算 FlexboxLayout 中一行内子 View 的最大高度（含 margin）
     */
    private fun calculateLineHeight(layout: FlexboxLayout): Int {
        // Takes the tallest child including its vertical margins and treats every row as that
        // tall; an empty layout yields 0.
        var maxHeight = 0

        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            val lp = child.layoutParams as FlexboxLayout.LayoutParams

            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            maxHeight = maxOf(maxHeight, childHeight)
        }

        return maxHeight
    }

    fun showTags(datas: List<Tag>, maxLines: Int = -1, showGraph: Boolean = false, onCountChanged: ((Int) -> Unit)? = null) {
        val tagItems = datas.convertTags(showGraph)
        // Clearing first makes a repeat call replace the tags instead of appending to them.
        flexLayout.removeAllViews()
        tagItems.forEach { tag ->
            val tagBinding = when (tag) {
                is TagItem.ImageTag -> {
                    // With attachToRoot false the view stays detached, so fresh margin params can
                    // be set before addView.
                    ItemViewTagImgBinding.inflate(LayoutInflater.from(context), flexLayout, false)
                        .apply {
                            Glide.with(context).load(tag.url).override(Target.SIZE_ORIGINAL, tagHeight).into(ivTag)
                        }
                }

                is TagItem.PackageTag -> {
                    ItemViewTagPackBinding.inflate(LayoutInflater.from(context), flexLayout, false)
                        .apply {
                            tvTag.text = context.getString(R.string.game_tag_package, tag.packageCnt)
                            ivIcon.loadImageWithBuilder(tag.icon)
                            // Color.parseColor throws on an unrecognised string; null or an
                            // unparseable string falls back to the default orange.
                            layoutTag.helper.backgroundColorNormal = if (tag.bgColor != null) {
                                runCatching { Color.parseColor(tag.bgColor) }.getOrDefault(ColorUtils.getColor(R.color.color_text_orange_10))
                            } else {
                                ColorUtils.getColor(R.color.color_text_orange_10)
                            }
                            tvTag.setTextColor(
                                if (tag.txtColor != null) {
                                    runCatching { Color.parseColor(tag.txtColor) }.getOrDefault(ColorUtils.getColor(R.color.color_text_orange))
                                } else {
                                    ColorUtils.getColor(R.color.color_text_orange)
                                }
                            )
                        }
                }

                is TagItem.TextTag -> {
                    // Text tags follow the same parse-or-fallback colour pattern as package tags,
                    // but default to the green pair.
                    ItemViewTagTxtBinding.inflate(LayoutInflater.from(context), flexLayout, false)
                        .apply {
                            tvTag.text = tag.name
                            ivIcon.loadImageWithBuilder(tag.icon)
                            layoutTag.helper.backgroundColorNormal = if (tag.bgColor != null) {
                                runCatching { Color.parseColor(tag.bgColor) }.getOrDefault(ColorUtils.getColor(R.color.color_text_green_10))
                            } else {
                                ColorUtils.getColor(R.color.color_text_green_10)
                            }
                            tvTag.setTextColor(
                                if (tag.txtColor != null) {
                                    runCatching { Color.parseColor(tag.txtColor) }.getOrDefault(ColorUtils.getColor(R.color.color_text_green))
                                } else {
                                    ColorUtils.getColor(R.color.color_text_green)
                                }
                            )
                        }
                }
            }
            val layoutParams = FlexboxLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                rightMargin = tagMarginHorizontal
                leftMargin = tagMarginHorizontal
                bottomMargin = tagMarginVertical
                topMargin = tagMarginVertical
            }
            tagBinding.root.layoutParams = layoutParams
            flexLayout.addView(tagBinding.root)
        }
        // Posting defers sizing until the queued layout pass has measured the new children, which
        // the helpers depend on; onCountChanged therefore fires after showTags returns.
        flexLayout.post {
            if (maxLines > 0) {
                val lines = calculateFlexLines(flexLayout)
                val lineHeight = calculateLineHeight(flexLayout)
                binding.layoutRoot.layoutParams = (binding.layoutRoot.layoutParams as FrameLayout.LayoutParams).apply {
                    height = if (lines > maxLines) {
                        // Example: 40px tags with 4px vertical margins give a 48px row; with 3
                        // rows and maxLines 2 the height is 48*2 - 8 = 88.
                        lineHeight * maxLines - tagMarginVertical * 2
                    } else {
                        lineHeight * lines - tagMarginVertical * 2
                    }
                }
            } else {
                binding.layoutRoot.layoutParams = (binding.layoutRoot.layoutParams as FrameLayout.LayoutParams).apply {
                    // With no limit the box goes back to wrap content, undoing any height set by
                    // an earlier call.
                    height = LayoutParams.WRAP_CONTENT
                }
            }
            // When maxLines is 0 or below, this is simply the total child count.
            val displayCount = countChildrenInMaxLines(flexLayout, maxLines)
            onCountChanged?.invoke(displayCount)
        }
    }
}
