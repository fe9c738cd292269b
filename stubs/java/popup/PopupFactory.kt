// The app's name for XPopup's facade (stand-in, see ob/b_2.kt): Builder(context).buildLoading() makes the loading popup.
package popup

import android.content.Context
import com.lxj.xpopup.impl.LoadingPopupView

object PopupFactory {
    class Builder(context: Context) : ob.b_2.b_3(context) {
        fun buildLoading() = r(LoadingPopupView(context))
    }
}
