/*
 * Wraps the list of offer entries under the field named ads.
 */
package com.ld.growing

data class LDGameList(
    val ads: List<LDGameInfo>
)
