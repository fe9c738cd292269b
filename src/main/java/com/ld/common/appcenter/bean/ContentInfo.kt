/*
 * Carries one serializable content record; only read is mutable, so it can be flagged after
 * creation.
 */
package com.ld.common.appcenter.bean

import java.io.Serializable

data class ContentInfo(
    val key: String,
    val link: String,
    val linkType: Int,
    val packageName: String,
    var read: Boolean,
    val text: String,
    val type: Int,
    val createTime: Long
) : Serializable
