/*
 * Serializable banner record stored as a row of the Room table home_banner, carrying its display
 * text, media, link details, sort order and view count.
 */
package com.ld.common.bean

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Keep
@Entity(tableName = "home_banner")
data class BannerItem(
    val category: String,
    val ctime: String,
    val icon: String,
    @PrimaryKey val id: Int,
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
