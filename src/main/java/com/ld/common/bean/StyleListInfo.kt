/*
 * Immutable style record holding a raw extra string, its target groups and its app collections.
 */
package com.ld.common.bean

data class StyleListInfo(
    val code: String,
    val translateKey: String,
    val name: String,
    val extraRaw: String,
    val targetGroups: List<TargetGroupInfo>,
    val appCollections: List<AppCollectionInfo>
)
