/*
 * Holds one category record; every field is nullable and defaults to null, so an instance can be
 * built with any fields left out.
 */
package com.ld.common.appcenter.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Category(
    val id: Int? = null,
    val appType: Int? = null,
    val appStyle: Int? = null,
    val desc: String? = null,
    val category: String? = null,
    val bsCategory: String? = null,
    val ddCategory: String? = null,
    val glCategory: String? = null,
    val playCategory: String? = null,
    val icon: String? = null,
    val collectionCode: String? = null,
) : Serializable
