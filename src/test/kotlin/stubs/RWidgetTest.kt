package stubs

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.test.core.app.ApplicationProvider
import com.ruffian.library.widget.R
import com.ruffian.library.widget.RTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RWidgetTest {
    @Test
    fun roundedTextViewShowsTheColoursOfItsState() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.corner_radius, "8px").addAttribute(R.attr.background_unable, "#ff00ff00").build()
        val view = RTextView(ApplicationProvider.getApplicationContext(), attrs)
        view.helper.backgroundColorNormal = Color.RED
        view.helper.setTextColorNormal(Color.BLUE)
        fun fill() = (view.background.current as GradientDrawable).color!!.defaultColor
        assertEquals(Color.RED, fill())
        assertEquals(8f, (view.background.current as GradientDrawable).cornerRadius)
        assertEquals(Color.BLUE, view.currentTextColor)
        view.isEnabled = false
        assertEquals(Color.GREEN, fill())
    }
}
