/*
 * Describes one ad impression: platform, unit, format, source, placement, revenue value and
 * currency. Platform and currency are required and the rest are nullable, and toString replaces
 * the data-class default with a braces form listing every field.
 */
package com.ld.growing

data class LDImpressionData(
    var adPlatform: String,
    var adUnitId: String?,
    var adFormat: String?,
    var adSource: String?,
    var adPlacement: String?,
    var adValue:Double,
    var adCurrency: String,
) {
    override fun toString(): String {
        return "LDImpressionData{adPlatform=" + adPlatform + ", adUnitId=" + adUnitId + ", adFormat=" + adFormat +
            ", adSource=" + adSource + ", adPlacement=" + adPlacement + ", adValue=" + adValue +
            ", adCurrency=" + adCurrency + "}"
    }
}
