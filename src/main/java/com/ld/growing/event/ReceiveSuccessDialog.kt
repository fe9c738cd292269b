/*
 * Passes the game's award amount to the receiveSuccessDialogAction from the growing config,
 * logging the amount instead when the config or the action is null.
 */
package com.ld.growing.event

import com.ld.growing.LDGameInfo
import com.ld.growing.LDGrowing
import com.ld.smile.util.LDLog

class ReceiveSuccessDialog(private val gameInfo: LDGameInfo) : () -> Unit {
    override fun invoke() {
        val action = LDGrowing.getGrowingConfig()?.receiveSuccessDialogAction
        if (action != null) action.invoke(gameInfo.awardAmount) else LDLog.e("receiveSuccessDialogAction is null :${gameInfo.awardAmount}")
    }
}
