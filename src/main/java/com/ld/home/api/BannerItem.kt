/*
 * Immutable value record for one banner entry. Every constructor field is required and non-null,
 * and being a data class, two items with equal fields compare equal.
 */
package com.ld.home.api

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keep stops shrinking from removing or renaming these fields, and Serializable allows Java
 * serialization.
 */
@Keep
data class BannerItem(
    val category: String,
    val ctime: String,
    val icon: String,
    val id: Int,
    val img: String,
    val label: String,
    val linkType: Int,
    val name: String,
    val note: String,
    val page: String,
    val sort: Int,
    val status: Int,
    val title: String,
    val type: String,
    val url: String,
    val video: String,
    val views: Int
) : Serializable
