/*
 * Prices come as strings of cents and are divided by 100, so 250000 shows as 2,500.00, with
 * grouping and two decimals; formatFloat cuts 1.239 to 1.23 instead of rounding it up.
 */
package price

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceFormatterTest {
    @Test
    fun pricesInCentsShowWithGroupingAboveOne() {
        assertEquals("2,500.00", PriceFormatter.formatPriceText("250000"))
        assertEquals("0.50", PriceFormatter.formatPriceText("50"))
        assertEquals("1.23", PriceFormatter.formatFloat(1.239f))
    }
}
