package session

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.user.LoginSession
import app.user.UserAccount
import com.ld.login.api.LoginBean
import com.ld.smile.internal.LDCallback
import java.io.File

/**
 * The signed-in user of the app: the stored login ([LoginSession]), the account calls
 * ([UserAccount]) and the login state that screens observe.
 */
object UserSession {
    private val session = LoginSession()
    private val account = UserAccount()
    private val loginState = MutableLiveData(session.isLoggedIn())

    val uid: String get() = session.getUid()

    val token: String get() = session.getToken()

    val userId: String get() = uid

    val loginType: String get() = session.getLoginType()

    val nickname: String? get() = session.getNickname()

    val avatarUrl: String get() = session.getHeadPortraitUrl()

    val loginLiveData: LiveData<Boolean> get() = loginState

    fun userId(): String = uid

    fun nickname(): String? = nickname

    fun avatarUrl(): String = avatarUrl

    fun getEmail(): String? = session.getEmail()

    fun isLoggedIn(): Boolean = session.isLoggedIn()

    fun loginLiveData(): LiveData<Boolean> = loginState

    /**
     * Stores the login and tells the observers.
     */
    fun saveLogin(loginBean: LoginBean) {
        session.setLoginBean(loginBean)
        tell(session.isLoggedIn())
    }

    /**
     * Signs out of the account service and drops the stored login.
     */
    fun logout() {
        account.logout()
        session.clearLoginInfo()
        tell(false)
    }

    /**
     * Sets the login state at once on the main thread, else posts it there. A post left undelivered (a host that
     * drops the main thread's queue, as Robolectric does between tests) would hold back every later post.
     */
    private fun tell(loggedIn: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) loginState.value = loggedIn else loginState.postValue(loggedIn)
    }

    fun uploadFile(file: File, callback: LDCallback<String>) = account.uploadProfile(file, callback)
}
