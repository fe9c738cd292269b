/*
 * Per-language overrides of a price's name and corner marker, parsed from GamePrice.config.
 */
package com.ld.game.bean

import java.io.Serializable

data class GamePriceConfig(
    val name: String? = null,
    val cornerMarker: String? = null
) : Serializable
