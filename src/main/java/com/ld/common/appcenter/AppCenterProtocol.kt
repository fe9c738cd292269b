/*
 * Builds the request bodies for collection and group queries as nested maps.
 */
package com.ld.common.appcenter

import com.ld.common.manager.market.MarketManger

/**
 * 分组查询中 targetGroups.channel 的固定值。
 */
const val PAGE_COLLECTION_CHANNEL = "DALMEREN_ANDROID"


fun buildCollectionBody(
    codes: List<String>,
    optionBlock: MutableMap<String, Any?>.() -> Unit,
    page: Map<String, Int> = mutableMapOf(),
    applyLdPackage: Boolean = false
): Map<String, Any?> {
    // Defaults come first, so optionBlock can override or extend them. isLdPackage is set after
    // the block and wins over it, but only when applyLdPackage is true and a non-null value is
    // returned.
    val options = mutableMapOf<String, Any?>(
        "withNothing" to true,
        "withCollectionItem" to true,
        "validApps" to true,
    )
    options.apply(optionBlock)
    if (applyLdPackage) {
        MarketManger.getLdPackage()?.let { options["isLdPackage"] = it }
    }
    return mapOf(
        "query" to mapOf("codes" to codes),
        "options" to options,
        "page" to page,
    )
}

/**
 * 构造分组查询的请求体：
 */
fun buildGroupBody(pageCode: List<String>): Map<String, Any?> = mapOf(
    "codes" to pageCode,
    "targetGroups" to mapOf("channel" to PAGE_COLLECTION_CHANNEL),
)
