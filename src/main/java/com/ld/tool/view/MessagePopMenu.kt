/*
 * Shows a popup menu attached to a view. It has two entries, each with an optional count badge,
 * plus a shadow area that closes it. The companion show() creates the menu and stores the
 * callbacks and counts in its fields, then hands it to XPopup anchored to the given view. onCreate
 * reads those fields when it binds the layout, so they must be set before the popup is shown.
 * Tapping an entry runs its callback and then dismisses the popup, and every dismissal ends in
 * onDismiss, which runs the caller's dismiss callback.
 */
package com.ld.tool.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.show
import com.ld.tool.R
import com.ld.tool.databinding.MessagePopMunuBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import app.view2.disableOnClick

@SuppressLint("ViewConstructor")
class MessagePopMenu(context: Context) : AttachPopupView(context) {
    /**
     * Null until onCreate binds the inflated popup layout, so it is only usable after the popup is
     * created.
     */
    private var popBinding: MessagePopMunuBinding? = null
    private var onDismiss: (() -> Unit)? = null
    private var onVipSupport: (() -> Unit)? = null
    private var onSystemMessage: (() -> Unit)? = null
    /**
     * Badge counts: zero or negative hides the badge, 5 shows "5", and 150 shows dots.
     */
    private var vipMessage: Int = 0
    private var systemMessage: Int = 0

    override fun getImplLayoutId(): Int = R.layout.message_pop_munu

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view XPopup inflated from getImplLayoutId.
        popBinding = MessagePopMunuBinding.bind(popupImplView)
        popBinding?.let {
            // Counts of 100 or more are shown as dots
            if (vipMessage > 0) {
                it.vipRedTips.show()
                if (vipMessage >= 100) {
                    it.vipRedTips.text = "\u00b7\u00b7\u00b7"
                } else {
                    it.vipRedTips.text = vipMessage.toString()
                }
            } else {
                it.vipRedTips.hide()
            }
            if (systemMessage > 0) {
                it.messageRedTips.show()
                if (systemMessage >= 100) {
                    it.messageRedTips.text = "\u00b7\u00b7\u00b7"
                } else {
                    it.messageRedTips.text = systemMessage.toString()
                }
            } else {
                it.messageRedTips.hide()
            }

            // Debounced so a quick double tap runs the callback once, and the callback runs before
            // dismiss() starts closing the popup.
            ClickUtils.applySingleDebouncing(it.vipSupportLayout) {
                onVipSupport?.invoke()
                dismiss()
            }
            ClickUtils.applySingleDebouncing(it.systemMessageLayout) {
                onSystemMessage?.invoke()
                dismiss()
            }
            ClickUtils.applySingleDebouncing(it.shadowLayout) {
                dismiss()
            }
        }
    }

    /**
     * Reached for every close, including the dismiss() calls in the click handlers, so the dismiss
     * callback runs after an entry's own callback.
     */
    override fun onDismiss() {
        super.onDismiss()
        onDismiss?.invoke()
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context, attachView: View, vipMessage: Int, systemMessage: Int,
            onVipSupport: (() -> Unit)? = null,
            onSystemMessage: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null
        ) {
            attachView.disableOnClick()
            val menu = MessagePopMenu(context)
            menu.onVipSupport = onVipSupport
            menu.onSystemMessage = onSystemMessage
            menu.onDismiss = onDismiss
            // Set before XPopup shows the menu, because onCreate reads them to decide the badges.
            menu.vipMessage = vipMessage
            menu.systemMessage = systemMessage
            XPopup
                .Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .offsetX((-38).dpToPxInt())
                .offsetY((-40).dpToPxInt())
                .atView(attachView)
                .watchView(attachView)
                .G(false)
                .asCustom(menu)
                .show()
        }

    }
}
