/*
 * On entry, calls ActivityARouterHelper.launcherYunGamePage; exit, re-entry and play requests do
 * nothing.
 */
package com.ld.game.service.enter.state

import com.ld.common.arouter.ActivityARouterHelper
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.enter.GameEnterManager

class GameEnterStatePlaying(mgr: GameEnterManager) : GameEnterBaseState(mgr,
    GameEnterStateType.PLAYING) {
    override fun onStateEnter() {
        ActivityARouterHelper.launcherYunGamePage()
    }


    override fun onStateExit() {

    }
}
