package price

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until YunGameApplication is in the build
class PriceFormatterTest {
    @Test
    fun pricesInCentsShowWithGroupingAboveOne() {
        assertEquals("2,500.00", PriceFormatter.formatPriceText("250000"))
        assertEquals("0.50", PriceFormatter.formatPriceText("50"))
        assertEquals("1.23", PriceFormatter.formatFloat(1.239f))
    }
}
