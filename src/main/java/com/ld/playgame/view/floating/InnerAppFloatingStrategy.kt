/*
 * Shows a queue-status floating view inside the app's activities and opens the queue dialog when
 * it is tapped. show builds a GameFloatingView, sizes and places it, fills in the game data, and
 * hands it to FloatingManager with a click listener before attaching it to the given activity.
 * Both performClick and that listener open QueueDialog, and the number it returns is passed to
 * FloatingHelper.show. The dismissed flag only affects performClick, and close removes the view
 * from the manager and releases it.
 */
package com.ld.playgame.view.floating

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.t1_2
import com.ld.common.ui.floatingview.FloatingMagnetView
import com.ld.playgame.dialog.QueueDialog
import com.ld.playgame.view.GameFloatingView
import floatingview.FloatingListener
import floatingview.FloatingManager
import me.jessyan.autosize.utils.AutoSizeUtils
import statusbar.StatusBarHelper

class InnerAppFloatingStrategy : FloatingStrategy {

    private var floatingView: GameFloatingView? = null
    /**
     * Set by dismiss and never cleared here, so after dismiss this instance ignores every later
     * performClick.
     */
    private var dismissed = false

    override fun close() {
        FloatingManager.get().remove()
        floatingView?.release()
        // Cleared after removal and release, so later reads of the field see no view.
        floatingView = null
    }

    override fun performClick() {
        if (dismissed) {
            return
        }
        // Uses the view the manager currently holds, not the field; nothing happens unless it is a
        // GameFloatingView and the activity is a FragmentActivity.
        val floatingView = FloatingManager.get().view
        val activity = a_2.P()
        if (
            activity is FragmentActivity &&
            floatingView is GameFloatingView
        ) {
            // The game id comes from this strategy's own field and falls back to 0 once close has
            // cleared it, while the other values come from the manager's view.
            QueueDialog.show(
                activity.supportFragmentManager,
                this.floatingView?.gameId ?: 0,
                floatingView.gameName.toString(),
                floatingView.order,
                floatingView.iconUrl.toString(),
                floatingView.orderStatus.toString()
            ) { number ->
                FloatingHelper.show(
                    activity,
                    floatingView.gameId ?: 0,
                    floatingView.gameName.toString(),
                    floatingView.iconUrl.toString(),
                    floatingView.orderStatus.toString(),
                    number
                )
            }
        }
    }

    override fun dismiss() {
        dismissed = true
    }

    override fun show(
        context: Context,
        gameId: Int,
        gameName: String,
        iconUrl: String,
        status: String,
        number: Int,
        callback: ((Boolean) -> Unit)?
    ) {
        val magnetViewListener: FloatingListener
        val floatingManager = FloatingManager.get()
        floatingView = GameFloatingView(context)
        val screenWidth = t1_2.i()
        val screenHeight = t1_2.g()
        val layoutParams =
            FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(context, 77f),
                AutoSizeUtils.dp2px(context, 77f)
            )
        // Leaves 92 - 77 = 15 dp between the 77 dp view and the right edge; if 92 dp were 92 px, a
        // screenWidth of 1080 would give a start margin of 988.
        layoutParams.marginStart = screenWidth - AutoSizeUtils.dp2px(context, 92f)
        // Places the view 190 dp above the bottom, pushed down by the status bar height.
        layoutParams.topMargin = screenHeight - AutoSizeUtils.dp2px(context, 190f) + StatusBarHelper.getStatusBarHeight(context)
        floatingView?.layoutParams = layoutParams
        floatingView?.setNumber(number)
        floatingView?.gameName = gameName
        floatingView?.gameId = gameId
        floatingView?.orderStatus = status
        floatingView?.setIconImage(iconUrl)
        floatingView?.setQueueing(true)
        magnetViewListener = object : FloatingListener {
            override fun onClick(magnetView: FloatingMagnetView?) {
                val activity = a_2.P()
                if (activity is FragmentActivity) {
                    // Only the order is read from the tapped view; the other dialog values are the
                    // ones captured from this show call.
                    val order: Int = if (magnetView is GameFloatingView) {
                        magnetView.order
                    } else {
                        0
                    }
                    QueueDialog.show(
                        activity.supportFragmentManager,
                        gameId,
                        gameName,
                        order,
                        iconUrl,
                        status
                    ) { id ->
                        FloatingHelper.show(
                            activity,
                            gameId,
                            gameName,
                            iconUrl,
                            status,
                            id
                        )
                    }
                }
            }

            override fun onMove(magnetView: FloatingMagnetView?) {

            }

        }
        //添加给悬浮球
        floatingManager
            .add(floatingView)
            .listener(magnetViewListener)
            .commit()
        // The context must be an Activity, or this cast throws ClassCastException.
        FloatingManager.get().attach(context as Activity)
    }
}
