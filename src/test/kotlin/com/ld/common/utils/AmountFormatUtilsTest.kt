/*
 * Checks thousands grouping, and rounding to at most two decimals, for int, long, double and
 * string input.
 */
package com.ld.common.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class AmountFormatUtilsTest {
    @Test
    fun amountsAreGroupedByThousandsWithAtMostTwoDecimals() {
        assertEquals("1,234,567", AmountFormatUtils.formatAmount(1234567))
        assertEquals("-60", AmountFormatUtils.formatAmount(-60L))
        // 12.3456 becomes 12.35 at two places, and 2500.50 loses its trailing zero.
        assertEquals("12.35", AmountFormatUtils.formatAmount(12.3456))
        assertEquals("2,500.5", AmountFormatUtils.formatAmount("2500.50"))
        // A string that is not a number comes back unchanged.
        assertEquals("n/a", AmountFormatUtils.formatAmount("n/a"))
    }
}
