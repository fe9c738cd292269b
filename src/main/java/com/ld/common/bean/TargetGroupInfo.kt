/*
 * Immutable target group record whose companion parses a raw extra JSON string into ExtraInfo
 * through Gson.
 */
package com.ld.common.bean

import com.blankj.utilcode.util.GsonUtils

data class TargetGroupInfo(
    val channel: String,
    val client: String,
    val code: String,
    val extraRaw: String,
    val id: Int,
    val name: String,
    val route: String,
    val sort: Int,
    val translateKey: String,
    val updateTime: Long,
    val appCollections: List<AppCollectionInfo>
) {
    companion object {
        /**
         * Because it sits in the companion, it reads only its argument and not any instance's
         * extraRaw field.
         */
        fun getExtraRawInfo(extraRaw: String): ExtraInfo {
            return GsonUtils.fromJson(extraRaw, ExtraInfo::class.java)
        }
    }
}
