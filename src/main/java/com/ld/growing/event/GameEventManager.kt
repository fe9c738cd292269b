package com.ld.growing.event

import androidx.lifecycle.LifecycleOwner

/**
 * Hands each game status change (LDGameHelper.sendGameEvent) to an observer, for as long as its
 * owner lives.
 */
internal class GameEventManager {

    fun registerObserver(owner: LifecycleOwner, observer: (GameEvent) -> Unit) {
        LDGameHelper.mGameEventLiveData.observe(owner) { events -> events?.toList()?.forEach(observer) }
    }
}
