/*
 * Serializable banner item with a required image URL and an optional video URL that defaults to an
 * empty string rather than null.
 */
package com.ld.common.bean

import java.io.Serializable

data class GameDetailBannerInfo(
    val imgUrl: String, val videoUrl: String? = ""
) : Serializable
