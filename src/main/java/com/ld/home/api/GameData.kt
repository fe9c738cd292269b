/*
 * Value record for one named group of Game entries.
 */
package com.ld.home.api

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Here games is nullable, unlike the other fields.
 */
@Keep
data class GameData(
    val type: Int,
    val gameId: String,
    val games: List<Game>?,
    val id: Int,
    val name: String,
    val sort: Int,
    val status: Int
) : Serializable
