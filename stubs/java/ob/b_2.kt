// Stand-in for XPopup's XPopup (package ob, short name b_2) and its Builder (b_3): sets up a popup and hands it back
// ready to show. S = hasShadowBg, n0/m0 = offsetX/offsetY, w0 = atView, r = asCustom. o0 (the animation: the
// stand-in popups have none), F (a watched view) and G (a flag) only tune the library's own animation and touch
// handling, so they change nothing here.
package ob

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

class b_2 {
    open class b_3(val context: Context) {
        private var shadow = true
        private var offsetX = 0
        private var offsetY = 0
        private var atView: View? = null

        fun o0(animation: PopupAnimation) = this
        fun S(hasShadowBg: Boolean) = apply { shadow = hasShadowBg }
        fun n0(offsetX: Int) = apply { this.offsetX = offsetX }
        fun m0(offsetY: Int) = apply { this.offsetY = offsetY }
        fun w0(atView: View) = apply { this.atView = atView }
        fun F(view: View) = this
        fun G(flag: Boolean) = this

        fun <P : BasePopupView> r(popup: P): P = popup.also {
            it.hasShadowBg = shadow
            it.offsetX = offsetX
            it.offsetY = offsetY
            it.atView = atView
        }
    }
}
