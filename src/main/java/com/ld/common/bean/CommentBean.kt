/*
 * @Keep stops code shrinking from removing or renaming this comment record's class and fields.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class CommentBean(
    val aid: Int,
    val author: String?,
    val content: String?,
    val ctime: String,
    val ctimeStr: String,
    val level: Int,
    val portrait: String?
)
