/*
 * Holds one top-level entry parsed by Gson, with optional second-level replies and an integer like
 * flag read through boolean helpers.
 */
package com.ld.home.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FirstLevelBean(
    val aid: String,
    var author: String,
    var authorUname: String,
    val authorUid: String,
    val content: String,
    val ctime: String,
    val ctimeStr: String,
    val id: String,
    @SerializedName(value = "isThumbup")
    var likeState: Int,
    val portrait: String,
    var replyList: List<SecondLevelBean>?,
    @SerializedName(value = "thumbup")
    var likeCount: Int,
    val type: String,
    val picture: String?
) {
    /**
     * Any nonzero value counts as liked, so an isThumbup of 2 reads true.
     */
    fun isLike() = likeState != 0

    /**
     * Writes only 0 or 1 and leaves likeCount unchanged.
     */
    fun updateLikeState(isLike: Boolean) {
        likeState = if (isLike) 1 else 0
    }
}
