/*
 * A pager tab title padded 10 dp on both sides, whose text grows to 16 with fake bold when
 * selected and returns to 14, not bold, when deselected.
 */
package com.ld.home.view

import android.content.Context
import fe.DensityUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ArticleTabTitleView @JvmOverloads constructor(context: Context) : SimplePagerTitleView(context) {
    init {
        // The converted pixel value pads left and right alike, keeping zero vertical padding.
        DensityUtil.dp2px(context, 10.0).run {
            setPadding(this, 0, this, 0)
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        paint.isFakeBoldText = false
        textSize = 14f
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        textSize = 16f
        paint.isFakeBoldText = true
    }
}
