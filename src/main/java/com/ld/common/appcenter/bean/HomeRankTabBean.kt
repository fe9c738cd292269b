/*
 * Describes one ranking tab by group code and title, with an optional CollectionCode list and a
 * mutable selected flag that defaults to false.
 */
package com.ld.common.appcenter.bean

import com.ld.common.appcenter.CollectionCode

import java.io.Serializable

data class HomeRankTabBean(
    val groupCode: String,
    val title: String,
    var selected: Boolean = false,
    val appCollections: List<CollectionCode>?
) : Serializable
