/*
 * Compound row view that inflates its own layout and sets an icon, title, subtitle, content text,
 * red tip text, trailing image, arrow, padding and background tint from XML attributes at
 * construction. A text or drawable attribute that is missing hides its view, so a row shows only
 * what its XML declares. The public setters change single parts later. The text setters hide their
 * view for an empty string, while the image setters always show theirs.
 */
package com.ld.common.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.databinding.CommonMoreItemViewBinding
import com.ld.common.ext.dpToPx
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.pxToDp
import com.ld.common.ext.setCornerRadius
import com.ld.common.ext.show

/**
 *@描述: 内容 +图片/红点 功能item 样式
 */
class CommonMoreItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated and attached to this FrameLayout before init runs, because property
     * initializers precede the init block in declaration order. parseAttributes relies on it being
     * ready.
     */
    private val mBinding: CommonMoreItemViewBinding = CommonMoreItemViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        parseAttributes(attrs)
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        // When the view is created in code with null attrs, nothing is configured and every child
        // keeps its layout defaults.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CommonMoreItemView)
            try {
                // Horizontal padding defaults to 12dp and vertical padding to 0, each applied
                // equally to both opposite sides.
                val itemPaddingHorizontal = typedArray.getDimensionPixelSize(
                    R.styleable.CommonMoreItemView_item_padding_horizontal, 12.dpToPxInt()
                )
                val itemPaddingVertical = typedArray.getDimensionPixelSize(
                    R.styleable.CommonMoreItemView_item_padding_vertical, 0
                )
                val itemIcon = typedArray.getDrawable(R.styleable.CommonMoreItemView_item_icon)
                val itemTitle = typedArray.getString(R.styleable.CommonMoreItemView_item_title)
                // getDimension returns pixels, so the title size is later applied with
                // COMPLEX_UNIT_PX.
                val itemTitleSize = typedArray.getDimension(
                    R.styleable.CommonMoreItemView_item_title_text_size, 16.pxToDp()
                )
                val itemSubTitle = typedArray.getString(R.styleable.CommonMoreItemView_item_sub_title)
                val itemContent = typedArray.getString(R.styleable.CommonMoreItemView_item_content)
                val itemRedTips = typedArray.getString(R.styleable.CommonMoreItemView_item_red_tips)
                val itemImage = typedArray.getDrawable(R.styleable.CommonMoreItemView_item_image)
                // Both image sides default to 30dp and are truncated to whole pixels when written
                // into the layout params.
                val itemImgWidth = typedArray.getDimension(
                    R.styleable.CommonMoreItemView_item_image_width, 30.dpToPx()
                )
                val itemImgHeight = typedArray.getDimension(
                    R.styleable.CommonMoreItemView_item_image_height, 30.dpToPx()
                )
                val itemShowArrow = typedArray.getBoolean(
                    R.styleable.CommonMoreItemView_item_show_arrow, true
                )
                val itemBgColor = typedArray.getColor(
                    R.styleable.CommonMoreItemView_item_bg_color, ColorUtils.getColor(R.color.color_bg_white_1)
                )
                // The icon and title use if/else and the rest use let with elvis, but each works
                // the same way: a present attribute shows and fills the view, and a missing one
                // hides it.
                if (itemIcon != null) {
                    mBinding.ivItemIcon.show()
                    mBinding.ivItemIcon.setImageDrawable(itemIcon)
                } else {
                    mBinding.ivItemIcon.hide()
                }
                if (itemTitle != null) {
                    mBinding.tvItemTitle.show()
                    mBinding.tvItemTitle.text = itemTitle
                    mBinding.tvItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTitleSize)
                } else {
                    mBinding.tvItemTitle.hide()
                }
                // The elvis branch runs only when the attribute is null, because the let block
                // itself yields Unit rather than null.
                itemContent?.let {
                    mBinding.tvItemContent.show()
                    mBinding.tvItemContent.text = itemContent
                } ?: mBinding.tvItemContent.hide()
                itemSubTitle?.let {
                    mBinding.tvItemSubTitle.show()
                    mBinding.tvItemSubTitle.text = itemSubTitle
                } ?: mBinding.tvItemSubTitle.hide()
                itemRedTips?.let {
                    mBinding.tvItemRedTips.show()
                    mBinding.tvItemRedTips.text = itemRedTips
                } ?: mBinding.tvItemRedTips.hide()
                itemImage?.let {
                    mBinding.ivItemImg.show()
                    mBinding.ivItemImg.setImageDrawable(itemImage)
                } ?: mBinding.ivItemImg.hide()
                // The arrow is shown unless item_show_arrow is set to false.
                mBinding.ivItemArrow.isVisible = itemShowArrow
                mBinding.itemContainer.setPadding(
                    itemPaddingHorizontal, itemPaddingVertical, itemPaddingHorizontal, itemPaddingVertical
                )
                // The colour tints the container's existing background instead of replacing it, so
                // the background's shape is kept.
                mBinding.itemContainer.backgroundTintList = ColorStateList.valueOf(itemBgColor)

                (mBinding.ivItemImg.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = itemImgWidth.toInt()
                    height = itemImgHeight.toInt()
                    mBinding.ivItemImg.layoutParams = this
                }
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                typedArray.recycle()
            }
        }
    }

    /**
     * maxLines is reset on every call, so setContent("") hides the text and also sets the limit
     * back to 2.
     */
    fun setContent(
        content: String = "", maxLines: Int = 2
    ) {
        mBinding.tvItemContent.text = content
        mBinding.tvItemContent.isVisible = content.isNotEmpty()
        mBinding.tvItemContent.maxLines = maxLines
    }

    fun setItemArrowImage(@DrawableRes resId: Int) {
        mBinding.ivItemArrow.setImageResource(resId)
    }

    /**
     * The icon is shown even if the XML left it hidden.
     */
    fun setItemIcon(data: Any) {
        mBinding.ivItemIcon.loadImageWithBuilder(data)
        mBinding.ivItemIcon.show()
    }

    /** Shows this icon and title. */
    fun setItem(@DrawableRes icon: Int, title: String) {
        mBinding.ivItemIcon.setImageResource(icon)
        mBinding.ivItemIcon.show()
        mBinding.tvItemTitle.text = title
        mBinding.tvItemTitle.show()
    }

    /**
     * Passing an empty string, the default, clears and hides the red tip.
     */
    fun setRedTips(content: String = "") {
        mBinding.tvItemRedTips.text = content
        mBinding.tvItemRedTips.isVisible = content.isNotEmpty()
    }

    /**
     * A radius of -1 means no radius argument is passed on. Any other value is passed together
     * with 0. setCornerRadius(showCircle) is applied after either load.
     */
    fun setSubImage(data: String, radius: Int = -1, showCircle: Boolean = false) {
        if (radius != -1) {
            mBinding.ivItemImg.loadImageWithBuilder(data, 0, radius)
        } else {
            mBinding.ivItemImg.loadImageWithBuilder(data)
        }
        mBinding.ivItemImg.setCornerRadius(showCircle)
        mBinding.ivItemImg.show()
    }

    /**
     * This overload sets a drawable resource directly and shows the image, leaving the corner
     * settings as they were.
     */
    fun setSubImage(resId: Int) {
        mBinding.ivItemImg.setImageResource(resId)
        mBinding.ivItemImg.show()
    }

    /**
     * As with setContent, an empty string hides the subtitle. Unlike setContent, it has no line
     * limit to reset.
     */
    fun setSubTitle(
        content: String = ""
    ) {
        mBinding.tvItemSubTitle.text = content
        mBinding.tvItemSubTitle.isVisible = content.isNotEmpty()
    }
}
