package stubs

import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WheelViewTest {
    @Test
    fun draggingUpTwoRowsSelectsTheItemTwoFurtherOn() {
        val months = (1..12).map { "$it" }
        val wheel = WheelView(ApplicationProvider.getApplicationContext())
        wheel.setCyclic(false)
        wheel.setItemsVisibleCount(5)
        wheel.adapter = object : WheelAdapter<String> {
            override fun getItemsCount() = months.size
            override fun getItem(index: Int) = months[index]
            override fun indexOf(o: String?) = months.indexOf(o)
        }
        wheel.currentItem = 3
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val row = wheel.measuredHeight / 5f
        fun touch(action: Int, time: Long, y: Float) = wheel.onTouchEvent(MotionEvent.obtain(0, time, action, 150f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 0, 500f)
        touch(MotionEvent.ACTION_MOVE, 1000, 500f - 2.2f * row)
        touch(MotionEvent.ACTION_UP, 2000, 500f - 2.2f * row)
        assertEquals(5, wheel.currentItem)
        touch(MotionEvent.ACTION_DOWN, 3000, 0f)
        touch(MotionEvent.ACTION_MOVE, 4000, 100f * row)
        touch(MotionEvent.ACTION_UP, 5000, 100f * row)
        assertEquals(0, wheel.currentItem) // stops at the first month
    }
}
