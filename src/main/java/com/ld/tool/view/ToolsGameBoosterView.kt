package com.ld.tool.view

import android.content.Context
import android.util.AttributeSet
import com.ld.tool.R

/** The tools tab's game-booster card: a titled entry; the tab decides what a tap does. */
class ToolsGameBoosterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        if (text.isNullOrEmpty()) setText(R.string.tool_game_booster_title)
        textSize = 16f
    }
}
