/*
 * Turns recommendation modules into one flat list of home items, taken from large modules only.
 */
package home

import com.ld.common.appcenter.CollectionItemType
import com.ld.common.appcenter.bean.RecommendBean
import card.ActivityCardItem as PlaceholderItem
import card.GameCardItem as AppItem
import com.ld.home.module3.IUiType as HomeItem

fun buildCollectionItems(list: List<RecommendBean>?): List<HomeItem<*>> {
    // Small and unknown styles, and modules without data, map to null and are dropped; a null list
    // gives an empty one.
    return list?.mapNotNull { module ->
        when (module.style) {
            "large" -> module.data?.mapNotNull { data ->
                when (data.collectionItem?.gameType) {
                    // Placeholder entries are kept even without app info; other entries are
                    // dropped when appInfo is null.
                    CollectionItemType.PLACEHOLDER.value -> PlaceholderItem(data)
                    else -> data.appInfo?.let {
                        AppItem(data)
                    }
                }
            }

            "small" -> {
                null
            }

            else -> null
        }
    }?.flatten() ?: mutableListOf()
}
