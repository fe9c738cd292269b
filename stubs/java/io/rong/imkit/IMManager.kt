// Stand-in for the app's RongCloud wrapper (io.rong.imkit.IMManager): RongCloud's chat service isn't rebuilt here.
// Login keeps the user's IM session locally (there is no chat server to connect to), the VIP customer-service
// conversation has no messages, and opening it says that chat is unavailable.
package io.rong.imkit

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData

object IMManager {
    val vipCSUnreadCountLiveData = MutableLiveData(0)
    val vipCSLastedMessageLiveData = MutableLiveData("")
    private var userId: String? = null
    var nickName: String? = null
        private set
    var portraitUrl: String? = null
        private set

    fun isLogin() = userId != null

    fun login(userId: String, token: String) {
        this.userId = userId.takeIf { it.isNotEmpty() && token.isNotEmpty() }
    }

    fun logout() {
        userId = null
        nickName = null
        portraitUrl = null
    }

    fun updateUserInfo(nickName: String? = null, portraitUrl: String? = null) {
        if (!isLogin()) return
        nickName?.let { this.nickName = it }
        portraitUrl?.let { this.portraitUrl = it }
    }

    fun enterVipCustomerServiceGroup(context: Context) {
        Toast.makeText(context, R.string.rc_chat_unavailable, Toast.LENGTH_SHORT).show()
    }
}
