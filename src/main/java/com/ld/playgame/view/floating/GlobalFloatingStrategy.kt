/*
 * Shows the game's queue status as an EasyFloat system overlay that stays visible outside the app,
 * and reports through the callback whether the window was created. show builds a GameFloatingView,
 * stores it, places it near the bottom-right corner and wires its click listener. When the app is
 * in the foreground, a click opens a QueueDialog; otherwise it brings the app to the front. The
 * dialog's result is fed back into FloatingHelper.show. hide sets the hidden flag, which changes
 * how clicks are handled, and close removes the EasyFloat window.
 */
package com.ld.playgame.view.floating

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ld.common.ui.floatingview.FloatingMagnetView
import com.ld.playgame.dialog.QueueDialog
import com.ld.playgame.view.GameFloatingView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import d6.FloatingListener
import me.jessyan.autosize.utils.AutoSizeUtils

class GlobalFloatingStrategy : FloatingStrategy {
    /**
     * Set only by hide and never cleared, so after hiding, clicks no longer open the dialog.
     */
    private var hidden = false
    private var floatingView: GameFloatingView? = null
    override fun show(
        context: Context,
        gameId: Int,
        gameName: String,
        iconUrl: String,
        orderStatus: String,
        number: Int,
        callback: ((created: Boolean) -> Unit)?
    ) {
        // ALL_TIME keeps the window across foreground and background, and RESULT_HORIZONTAL snaps
        // it to the nearer side edge after a drag. No tag is set, which matches the untagged
        // EasyFloat.getFloatView and dismiss calls below.
        EasyFloat.with(context).setShowPattern(ShowPattern.ALL_TIME).setSidePattern(SidePattern.RESULT_HORIZONTAL).setTag(null)
            .setGravity(
                Gravity.START or Gravity.TOP,
                ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(context, 92f),
                ScreenUtils.getScreenHeight() - AutoSizeUtils.dp2px(context, 190f)
            ).registerCallbacks(object : OnFloatCallbacks {
                override fun a(view: View, event: MotionEvent) {
                }

                override fun b(view: View) {
                }

                override fun c(view: View) {
                }

                override fun createdResult(isCreated: Boolean, invokeMethodName: String?, view: View?) {
                    // FloatingHelper relies on this result to fall back to the in-app window when
                    // creation fails.
                    callback?.invoke(isCreated)
                }

                override fun e(view: View, event: MotionEvent) {
                }

                override fun f(view: View) {
                }

                override fun dismiss() {
                }

            }).setLayout(GameFloatingView(context).also {
                floatingView = it
                it.setGameName(gameName)
                it.setIconImage(iconUrl)
                it.setNumber(number)
                it.setGameId(gameId)
                it.setOrderStatus(orderStatus)
                it.setVisible(false)
                it.setMagnetViewListener(object : FloatingListener {
                    override fun onDrag(magnetView: FloatingMagnetView?) {
                    }

                    override fun onClick(magnetView: FloatingMagnetView?) {
                        val activity = ActivityUtils.getTopActivity()
                        if (hidden) {
                            // A hidden window brings the app back to the front and then closes
                            if (!AppUtils.isAppForeground()) {
                                val intent =
                                    context.packageManager.getLaunchIntentForPackage(context.packageName)
                                if (intent != null) {
                                    context.startActivity(intent)
                                }
                                FloatingHelper.close()
                            }
                            // While hidden, a click made with the app in the foreground does
                            // nothing.
                            return
                        }
                        if (AppUtils.isAppForeground()) {
                            if (activity is FragmentActivity) {
                                // The current queue order is read from the view when it is a
                                // GameFloatingView, else 0 is used.
                                QueueDialog.show(
                                    activity.supportFragmentManager,
                                    gameId,
                                    gameName,
                                    if (magnetView is GameFloatingView) magnetView.order else 0
                                    , iconUrl,
                                    orderStatus
                                ) {
                                    // FloatingHelper.show returns early while its shown flag is
                                    // set, so this takes effect only after a close.
                                    FloatingHelper.show(
                                        activity, gameId, gameName, iconUrl, orderStatus, it
                                    )
                                }
                            }

                        } else {
                            // getLaunchIntentForPackage returns null when the package has no
                            // launcher activity, and then nothing is started.
                            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                            if (intent != null) {
                                context.startActivity(intent)
                            }
                        }
                    }

                })
            })
            .show()

    }

    override fun hide() {
        hidden = true
        // EasyFloat.dismiss is not called here; that happens only in close.
        floatingView?.dismiss()
    }

    override fun performClick() {
        if (hidden) return
        // Order, name, icon and status are read from the live view, while gameId comes from the
        // stored floatingView with 0 as the fallback.
        val listView = EasyFloat.getFloatView()
        val activity = ActivityUtils.getTopActivity()
        if (activity is FragmentActivity && listView is GameFloatingView) {
            val order = listView.order
            QueueDialog.show(
                activity.supportFragmentManager, floatingView?.gameId ?: 0, listView.gameName.toString(), order
                , listView.iconUrl.toString(),
                listView.orderStatus.toString()
            ) {
                FloatingHelper.show(
                    activity,
                    floatingView?.gameId ?: 0,
                    listView.gameName.toString(),
                    listView.iconUrl.toString(),
                    listView.orderStatus.toString(),
                    it
                )
            }
        }

    }

    override fun close() {
        // Removes the window created in show, which was registered without a tag.
        EasyFloat.dismiss(force = true);
    }
}
