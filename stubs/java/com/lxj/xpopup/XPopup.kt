// Stand-in for XPopup's XPopup (com.lxj.xpopup) and its Builder: sets up a popup and hands it back ready to show;
// asLoading makes the loading popup. popupAnimation (the stand-in popups have none), watchView and G (a flag: use does
// not show which of the builder's switches it is, so it keeps its short name) only tune the library's own animation
// and touch handling, so they change nothing here.
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.LoadingPopupView

class XPopup {
    open class Builder(val context: Context) {
        private var shadow = true
        private var offsetX = 0
        private var offsetY = 0
        private var atView: View? = null

        fun popupAnimation(animation: PopupAnimation) = this
        fun hasShadowBg(hasShadowBg: Boolean) = apply { shadow = hasShadowBg }
        fun offsetX(offsetX: Int) = apply { this.offsetX = offsetX }
        fun offsetY(offsetY: Int) = apply { this.offsetY = offsetY }
        fun atView(atView: View) = apply { this.atView = atView }
        fun watchView(view: View) = this
        fun G(flag: Boolean) = this

        fun <P : BasePopupView> asCustom(popup: P): P = popup.also {
            it.hasShadowBg = shadow
            it.offsetX = offsetX
            it.offsetY = offsetY
            it.atView = atView
        }

        fun asLoading() = asCustom(LoadingPopupView(context))
    }
}
