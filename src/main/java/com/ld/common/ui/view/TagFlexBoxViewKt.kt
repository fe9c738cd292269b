/*
 * Turns raw Tag records into TagItem view models, dropping any record that lacks the data its type
 * needs.
 */
package com.ld.common.ui.view

import com.ld.common.appcenter.bean.Tag

fun List<Tag>.convertTags(showGraph: Boolean): List<TagItem> = toTagItems(showGraph)

/**
 * 将原始 Tag 数据列表转成 TagItem 视图模型
 */
fun List<Tag>.toTagItems(showGraph: Boolean = false): List<TagItem> {
    // The input order is kept. A "graph" tag needs a URL and showGraph, a "text" tag needs a name,
    // and a "package" tag needs a positive count; other types are dropped.
    return mapNotNull {
        when (it.type) {
            "graph" -> if (!it.url.isNullOrEmpty() && showGraph) TagItem.ImageTag(it.url!!) else null
            "text" -> if (!it.name.isNullOrEmpty()) TagItem.TextTag(it.icon, it.name!!, it.txtColor, it.bgColor) else null
            "package" -> if ((it.packageCnt ?: 0) > 0) TagItem.PackageTag(it.icon, it.txtColor, it.bgColor, it.packageCnt!!) else null
            else -> null
        }
    }
}
