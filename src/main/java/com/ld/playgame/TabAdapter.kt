/*
 * Supplies the tab strip for the details view pager. It gives one bold 18sp title per fragment,
 * white when selected and grey otherwise, plus a drawable indicator sized in dp. The tab count
 * comes from fragments, but the titles come from the view model's archiveTabs.
 */
package com.ld.playgame

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ld.common.ui.indicator.CommonPagerIndicator
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

internal class TabAdapter(
    private val fragments: ArrayList<Fragment>,
    private val activity: GameDetailsActivity
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = fragments.size

    override fun getIndicator(context: Context?): IPagerIndicator {
        return CommonPagerIndicator(context).apply {
            setMode(2)
            setIndicatorDrawable(
                ContextCompat.getDrawable(activity, com.ld.common.R.drawable.ic_article_indicator)
            )
            // The indicator drawable is 20 dp wide and 4 dp high, converted to pixels for the
            // given context.
            setDrawableHeight(AutoSizeUtils.dp2px(context, 4f))
            setDrawableWidth(AutoSizeUtils.dp2px(context, 20f))
        }
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        return SimplePagerTitleView(context).apply {
            // With a null context, the title view is returned unstyled, with no text and no click
            // handling.
            if (context != null) {
                textSize = 18f
                paint.isFakeBoldText = true
                // The index ranges over fragments, so archiveTabs must hold at least as many
                // entries, or this lookup throws.
                text = activity.viewModel.archiveTabs[index]
                selectedColor = ContextCompat.getColor(activity, com.ld.common.R.color.white)
                normalColor = ContextCompat.getColor(activity, com.ld.common.R.color.color_656565)
                setOnClickListener {
                    // Tapping a title moves the pager to that tab's page.
                    activity.mBinding.viewPager.currentItem = index
                }
            }
        }
    }
}
