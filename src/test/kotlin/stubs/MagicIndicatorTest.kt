package stubs

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.test.core.app.ApplicationProvider
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MagicIndicatorTest {
    class Indicator(context: Context) : View(context), IPagerIndicator {
        var selected = -1
        var titles = emptyList<PositionData>()
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) { selected = position }
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPositionDataProvide(dataList: List<PositionData>) { titles = dataList.toList() }
    }

    @Test
    fun titlesAndIndicatorFollowThePager() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val indicator = Indicator(context)
        val magic = MagicIndicator(context)
        magic.navigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = 3
                override fun getIndicator(context: Context?) = indicator
                override fun getTitleView(context: Context, index: Int) = SimplePagerTitleView(context).apply {
                    text = "tab $index"; selectedColor = Color.RED; normalColor = Color.GRAY
                }
            }
        }
        magic.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        magic.layout(0, 0, 1000, 100)
        magic.onPageSelected(2)
        fun title(i: Int) = ArrayList<View>().also { magic.findViewsWithText(it, "tab $i", View.FIND_VIEWS_WITH_TEXT) }[0] as SimplePagerTitleView
        assertEquals(Color.RED, title(2).currentTextColor)
        assertEquals(Color.GRAY, title(0).currentTextColor)
        assertEquals(2, indicator.selected)
        assertEquals(3, indicator.titles.size)
        assertEquals(true, indicator.titles[1].mLeft > indicator.titles[0].mLeft)
    }
}
