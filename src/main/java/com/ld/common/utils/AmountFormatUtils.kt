package com.ld.common.utils

import java.text.NumberFormat
import java.util.Locale

/**
 * Amounts (coins, points, prices) as shown: digits grouped by thousands with commas, up to two
 * decimals, no trailing zeros ("1,234", "12.5").
 */
object AmountFormatUtils {

    @JvmStatic
    fun formatAmount(amount: Number?): String = NumberFormat.getInstance(Locale.US).run {
        maximumFractionDigits = 2
        format(amount ?: 0)
    }

    /** A text that is no number is shown as it is. */
    @JvmStatic
    fun formatAmount(amount: String?): String =
        amount?.trim()?.toBigDecimalOrNull()?.let { formatAmount(it) } ?: amount.orEmpty()

    @JvmStatic
    fun format(amount: Number?) = formatAmount(amount)
}

fun Number?.formatAmount() = AmountFormatUtils.formatAmount(this)

fun String?.formatAmount() = AmountFormatUtils.formatAmount(this)
