/*
 * Immutable coin record with all fields non-null; @Keep stops code shrinking from removing it.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class MyCoinRecord(
    val coin: Int,
    val coinCode: String,
    val createTime: Long,
    val extra: String,
    val id: Int,
    val remark: String,
    val scene: Int,
    val type: Int
)
