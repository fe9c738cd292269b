/*
 * Adapts the activity's refreshPlayState to a no-argument callback.
 */
package com.ld.playgame

internal class RefreshPlayStateAction(private val activity: GameDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshPlayState()
    }
}
