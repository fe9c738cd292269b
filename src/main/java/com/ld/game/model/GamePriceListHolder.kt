/*
 * Defines a marker interface and its single data class, which wraps a list of game prices.
 */
package com.ld.game.model

import com.ld.game.bean.GamePrice

interface GamePriceListHolder {

    data class GamePriceList(val items: List<GamePrice>) : GamePriceListHolder
}
