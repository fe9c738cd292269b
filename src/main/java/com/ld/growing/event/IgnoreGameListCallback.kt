/*
 * No-op game-list callback that ignores the list, whether null or not.
 */
package com.ld.growing.event

import com.ld.growing.LDGameInfo

internal object IgnoreGameListCallback : Function1<List<LDGameInfo>?, Unit> {
    override fun invoke(p1: List<LDGameInfo>?) = Unit
}
