/*
 * Text label for tabs: fixed 16sp centered text in a packaged font, with RTextView's helper
 * switching between two color resources for normal and selected state.
 */
package com.ld.common.ui.view

import android.content.Context
import android.view.Gravity
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ruffian.library.widget.RTextView

class TabTitleView(context: Context) : RTextView(context) {
    init {
        // Removing font padding keeps the glyphs vertically centered within the tab.
        includeFontPadding = false
        textSize = 16f
        typeface = ResourcesCompat.getFont(context, R.font.font_sans_700)
        helper.setTextColorNormal(ColorUtils.getColor(R.color.color_text_black_4))
        helper.setTextColorSelected(ColorUtils.getColor(R.color.color_text_black_2))
        gravity = Gravity.CENTER
    }
}
