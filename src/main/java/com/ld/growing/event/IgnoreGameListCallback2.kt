/*
 * No-op game-list callback that discards any list it receives, including null.
 */
package com.ld.growing.event

import com.ld.growing.LDGameInfo

internal object IgnoreGameListCallback2 : Function1<List<LDGameInfo>?, Unit> {
    override fun invoke(p1: List<LDGameInfo>?) = Unit
}
