/*
 * Turns numbers and numeric strings into price text with BigDecimal. String inputs parse leniently
 * and fall back to zero. They then go through formatDecimal or divideToString. formatPriceText can
 * also divide by 100 first, and it chooses between the shared, lazily built grouped and plain
 * DecimalFormat instances.
 */
package price

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object PriceFormatter {
    private fun createPlainFormat(): DecimalFormat = DecimalFormat("0.00")
    val plainFormat: DecimalFormat by lazy { createPlainFormat() }

    private fun createGroupedFormat(): DecimalFormat = DecimalFormat(",###.00")
    val groupedFormat: DecimalFormat by lazy { createGroupedFormat() }

    fun formatFloat(f: Float): String {
        // Going through toString keeps the float's short decimal form. With RoundingMode.DOWN,
        // 1.239f becomes 1.23 and 1.50f becomes "1.5" after the trailing zeros are stripped.
        return BigDecimal(f.toString())
            .setScale(2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }

    fun formatPrice(price: String, decimal: Int = 2): String {
        return formatDecimal(price.toBigDecimalOrNull(), decimal)
    }

    fun formatDecimal(decimal: BigDecimal?, decimalCount: Int = 2): String {
        var priceValue = decimal ?: BigDecimal.ZERO
        // Only a count of 2 uses plainFormat, so null gives "0.00". Any other count divides by one
        // with HALF_UP, so 1.2345 with a count of 3 gives "1.235".
        if (decimalCount == 2) {
            return plainFormat.format(priceValue)
        }
        return divideToString(priceValue, BigDecimal.ONE, decimalCount)
    }

    /**
     * Optionally divides the price by 100; values above one are formatted with grouping.
     */
    fun formatPriceText(price: String, isNeedDivide: Boolean = true): String {
        // An unparsable price falls back to zero, so it shows as "0.00". "250000"
        // becomes 2500.00, printed with grouping as "2,500.00".
        val priceValue = if (isNeedDivide) (divideToString(
            price.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            BigDecimal(100)
        ).toBigDecimalOrNull() ?: BigDecimal.ZERO) else (price.toBigDecimalOrNull()
            ?: BigDecimal.ZERO)
        // The comparison is strict, so exactly 1 is not grouped and comes out as "1.00".
        return if (BigDecimal.ONE < priceValue) groupedFormat.format(priceValue).toString() else formatDecimal(
            priceValue
        )
    }

    fun divideToString(original: BigDecimal, div: BigDecimal, decimal: Int = 2): String {
        return original.divide(div, decimal, RoundingMode.HALF_UP).toString()
    }
}
