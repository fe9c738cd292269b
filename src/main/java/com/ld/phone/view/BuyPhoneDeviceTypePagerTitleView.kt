/*
 * A tab title for a MagicIndicator navigator that keeps a fixed text style and switches only its
 * background drawable between selected and unselected tabs. Both state callbacks apply the same
 * minimum width, height, padding and end margin, so a tab's size does not change with its state.
 * The normal and selected colours are the same, so the text colour stays constant too.
 */
package com.ld.phone.view

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.ext.dpToPxInt
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class BuyPhoneDeviceTypePagerTitleView(context: Context) : SimplePagerTitleView(context) {
    init {
        includeFontPadding = false

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        typeface = ResourcesCompat.getFont(context, R.font.font_sans_800)
        normalColor = ColorUtils.getColor(R.color.color_text_black_2)
        selectedColor = ColorUtils.getColor(R.color.color_text_black_2)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setBackgroundResource(com.ld.phone.R.drawable.bg_phone_tab_unselect)
        // The cast throws if the parent has not given this view MarginLayoutParams.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        minWidth = 70.dpToPxInt()
        layoutParams.height = 40.dpToPxInt()
        setPadding(16.dpToPxInt(), 0, 16.dpToPxInt(), 0)
        // Example with totalCount 4: indices 0 to 2 get a 12dp end margin and index 3 gets 0, so
        // gaps appear only between tabs.
        layoutParams.marginEnd = if (index + 1 != totalCount) 12.dpToPxInt() else 0
        // Assigning the params back requests a new layout, so the changed height and margin take
        // effect.
        this.layoutParams = layoutParams
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setBackgroundResource(com.ld.phone.R.drawable.bg_phone_tab_selected)
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        minWidth = 70.dpToPxInt()
        layoutParams.height = 40.dpToPxInt()
        setPadding(16.dpToPxInt(), 0, 16.dpToPxInt(), 0)
        layoutParams.marginEnd = if (index + 1 != totalCount) 12.dpToPxInt() else 0
        this.layoutParams = layoutParams
    }
}
