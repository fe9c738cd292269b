package me.kang.engine.price

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object PriceKit {
    val defaultFormat by lazy {
        DecimalFormat("0.00")
    }

    val thousandPointsFormat by lazy {
        DecimalFormat(",###.00")
    }

    fun formatFloat(f: Float): String {
        // Going through toString keeps the printed digits; DOWN truncates, e.g. 1.239f gives
        // "1.23" and 2.50f gives "2.5".
        return BigDecimal(f.toString())
            .setScale(2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }

    fun formatPrice(price: String, scale: Int = 2): String {
        return (price.toBigDecimalOrNull() ?: BigDecimal.ZERO).formatDecimal(scale)
    }

    /**
     * 按保留位数格式化，null 视为 0；保留 2 位时使用 0.00 格式
     */
    fun BigDecimal?.formatDecimal(scale: Int = 2): String {
        val real = this ?: BigDecimal.ZERO
        if (scale == 2)
            // DecimalFormat rounds HALF_EVEN, while other scales go through divideDecimal with
            // HALF_UP.
            return defaultFormat.format(real).toString()
        return real.divideDecimal(BigDecimal.ONE, scale)
    }

    /**
     *
     * @param price String 分
     * @param isCents Boolean 判断是否系分 默认是
     * @return String
     */
    fun formatCents(price: String,  isCents: Boolean = true): String {
      // Unparseable input falls back to zero, so "abc" cents gives "0.00".
      var number =  price.toBigDecimalOrNull() ?: BigDecimal.ZERO
        if (isCents) {
            number = (number.divideDecimal(BigDecimal(100)).toBigDecimalOrNull() ?: BigDecimal.ZERO)
        }
        // Only values above 1 get grouping, e.g. 1234.5 gives "1,234.50"; ",###.00" would print
        // 0.5 as ".50".
        if (BigDecimal.ONE < number) {
            return thousandPointsFormat.format(number).toString()
        } else {
            return number.formatDecimal()
        }
    }

    /**
     * 四舍五入除法
     * @receiver BigDecimal
     * @param div BigDecimal 除数 div
     * @param scale Int 保留位数
     * @return String
     */
    fun BigDecimal.divideDecimal(div: BigDecimal, scale: Int = 2): String {
        return this.divide(div, scale, RoundingMode.HALF_UP).toString()
    }
}
