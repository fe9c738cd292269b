/*
 * Wraps the list of collections returned by a collection query.
 */
package com.ld.common.appcenter

data class CollectionResponse(
    val list: List<CollectionBean>,
)
