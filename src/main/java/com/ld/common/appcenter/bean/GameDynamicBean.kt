/*
 * Serializable page of ContentInfo entries; list can be reassigned or edited in place.
 */
package com.ld.common.appcenter.bean

import java.io.Serializable

data class GameDynamicBean(
    var list: MutableList<ContentInfo>,
    val page: PageInfo
):Serializable
