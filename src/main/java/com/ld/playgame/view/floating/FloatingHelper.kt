/*
 * Keeps one floating game window per process. When overlay permission is granted it uses a
 * system-wide overlay (GlobalFloatingStrategy); otherwise it uses an in-app window
 * (InnerAppFloatingStrategy). show picks and stores the strategy, and hide, performClick and close
 * pass through to whichever was stored last. The shown flag blocks repeat show calls until close
 * resets it. Without permission, a FragmentActivity caller first sees a permission dialog, and the
 * dialog's callbacks decide the final strategy.
 */
package com.ld.playgame.view.floating

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ld.common.R
import com.ld.common.ui.dialog.CommonDialog1
import com.lzf.easyfloat.permission.PermissionUtils

object FloatingHelper : FloatingStrategy {
    /**
     * The last chosen strategy; it is null until the first show, so the forwarding methods do
     * nothing before then.
     */
    private var strategy: FloatingStrategy? = null

    private var shown: Boolean = false

    override fun show(
        context: Context,
        gameId: Int,
        gameName: String,
        iconUrl: String,
        orderStatus: String,
        number: Int,
        callback: ((created: Boolean) -> Unit)?
    ) {
        // Only one window at a time: later calls are ignored until close clears the flag.
        if (shown) {
            return
        }
        if (hasFloatPermission(context)) {
            GlobalFloatingStrategy().also {
                strategy = it
                it.show(context, gameId, gameName, iconUrl, orderStatus, number)
                shown = true

            }
        } else if (context is FragmentActivity) {
            val strategy1 = GlobalFloatingStrategy()
            // Stored before the dialog is answered, so a hide or close during the prompt still
            // reaches an instance.
            strategy = strategy1
            // Ask for the overlay permission; declining falls back to the in-app window
            CommonDialog1.show(
                context.supportFragmentManager,
                R.drawable.ic_float_top,
                context.getString(R.string.dialog_open_float_title),
                context.getString(R.string.dialog_float_permission),
                context.getString(R.string.dialog_open_float),
                context.getString(R.string.game_page_cancel),
                leftBtnTextColor = "#5131DF",
                rightTextColor = "#FFFFFF",
                onSure = {
                    strategy = strategy1
                    strategy1.show(
                        context, gameId, gameName, iconUrl, orderStatus, number
                    ) {
                        // The overlay was not created, so the in-app window takes over.
                        if (!it) {
                            InnerAppFloatingStrategy().also {
                                strategy = it
                                it.show(context, gameId, gameName, iconUrl, orderStatus, number)
                            }
                            shown = true
                        } else {
                            strategy = strategy1
                            shown = true
                        }
                    }
                },
                onCancel = {
                    InnerAppFloatingStrategy().also {
                        strategy = it
                        shown = true
                        it.show(context, gameId, gameName, iconUrl, orderStatus, number)

                    }

                })
        } else {
            InnerAppFloatingStrategy().also {
                strategy = it
                it.show(context, gameId, gameName, iconUrl, orderStatus, number)
                shown = true
            }


        }
    }

    override fun hide() {
        strategy?.hide()
    }

    override fun performClick() {
        strategy?.performClick()
    }

    override fun close() {
        // Cleared before closing so the next show builds a fresh window; hide leaves this flag
        // set.
        shown = false
        strategy?.close()

    }

    private fun hasFloatPermission(context: Context): Boolean {
        return PermissionUtils.checkPermission(context)
    }
}
