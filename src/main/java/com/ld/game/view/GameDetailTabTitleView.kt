/*
 * Tab title for a magic-indicator navigator that removes extra font padding, uses 16sp text, and
 * sets the font_sans_700 typeface each time a tab becomes selected or deselected.
 */
package com.ld.game.view

import android.content.Context
import android.util.TypedValue

import androidx.core.content.res.ResourcesCompat

import com.ld.common.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class GameDetailTabTitleView(context: Context) : SimplePagerTitleView(context) {

    init {
        includeFontPadding = false
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

    }

    /**
     * super runs first so the base class applies its state change before the typeface is set.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = ResourcesCompat.getFont(context,R.font.font_sans_700)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = ResourcesCompat.getFont(context, R.font.font_sans_700)
    }
}
