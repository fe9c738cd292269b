package session

import androidx.lifecycle.LiveData
import com.dravevel.router.LRouter
import com.ld.common.arouter.RouterActivityPath
import com.ld.smile.login.LDUser
import service.LoginHelper

/**
 * The app's [LoginHelper]: the signed-in user of [UserSession] and the account SDK, and the login
 * screen by its route.
 */
class LoginHelperImpl : LoginHelper {
    override fun login() {
        LRouter.build(RouterActivityPath.Login.PAGER_LOGIN).navigation()
    }

    override fun getToken(): String = UserSession.token

    override fun getUid(): String = UserSession.uid

    override fun getAccount(): String? = LDUser.getCurrentUser()?.userName

    override fun getNickname(): String? = UserSession.nickname

    override fun getAvatarUrl(): String = UserSession.avatarUrl

    override fun getPhone(): String? = LDUser.getCurrentUser()?.userPhone

    override fun getEmail(): String? = UserSession.getEmail()

    override fun getLoginState(): LiveData<Boolean> = UserSession.loginLiveData
}
