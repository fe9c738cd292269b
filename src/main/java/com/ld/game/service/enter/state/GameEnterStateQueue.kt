/*
 * Queue state that shows the queue dialog on entry and again on every play request made while
 * queued.
 */
package com.ld.game.service.enter.state

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.game.dialog.QueueDialog
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.enter.GameEnterManager

//排队状态
class GameEnterStateQueue(mgr: GameEnterManager) : GameEnterBaseState(mgr, GameEnterStateType.QUEUE) {
    /**
     * Shows nothing unless the activity from ActivityUtils.getTopActivity() is a FragmentActivity.
     */
    private fun showQueueDialog() {
        val activity = ActivityUtils.getTopActivity()
        if (activity is FragmentActivity) {
            QueueDialog.show(activity.supportFragmentManager)
        }

    }

    override fun onStateEnter() {
        showQueueDialog()
    }

    /**
     * Play attempts while queued re-show the dialog instead of starting another entry request as
     * FREE does.
     */
    override fun playGame(gameInfo: YunGameInfo) {
        showQueueDialog()
    }


    override fun onStateExit() {

    }
}
