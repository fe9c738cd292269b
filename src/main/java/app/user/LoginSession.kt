/*
 * Keeps the signed-in user's login record as an in-memory LoginBean, backed by a JSON string
 * stored in AppSettings. The token, uid and type getters go through getLoginBean, which fills the
 * field from storage on first use. Profile fields such as email and nickname come from LDUser's
 * current user instead. setLoginBean updates memory and storage together, and clearLoginInfo
 * blanks both.
 */
package app.user

import com.blankj.utilcode.util.GsonUtils
import com.ld.login.api.LoginBean
import com.ld.smile.login.LDUser
import settings.AppSettings

class LoginSession {
    @JvmField
    var loginBean: LoginBean? = null

    fun getHeadPortraitUrl(): String = LDUser.getCurrentUser()?.headPortraitUrl.orEmpty()

    fun getEmail(): String? = LDUser.getCurrentUser()?.email

    fun getNickname(): String? = LDUser.getCurrentUser()?.nickname

    fun getShortToken(): String = getLoginBean()?.shortToken.orEmpty()

    fun getSpaceToken(): String? = getLoginBean()?.spaceToken

    fun getSpaceUid(): String? = getLoginBean()?.spaceUid

    fun getToken(): String = getLoginBean()?.token.orEmpty()

    fun getUid(): String = getLoginBean()?.uid.orEmpty()

    /**
     * Both token and uid must be non-blank, so a record missing either one counts as logged out.
     */
    fun isLoggedIn(): Boolean = getToken().isNotBlank() && getUid().isNotBlank()

    // Lazily restores the cached login info from the stored JSON
    fun getLoginBean(): LoginBean? {
        // Storage is read only while the field is null, so a bean set by setLoginBean is returned
        // without parsing again.
        if (loginBean == null) {
            loginBean = GsonUtils.fromJson(
                AppSettings.getInstance().getString(
                    KEY_LOGIN_INFO,
                    ""
                ), LoginBean::class.java
            )
        }
        return loginBean
    }

    fun getLoginType(): String = getLoginBean()?.loginType.orEmpty()

    fun setLoginBean(loginBean: LoginBean) {
        this.loginBean = loginBean
        AppSettings.getInstance().putString(KEY_LOGIN_INFO, GsonUtils.toJson(loginBean))
    }

    fun clearLoginInfo() {
        // Nulling the field makes the next getLoginBean call read the blanked setting.
        loginBean = null
        AppSettings.getInstance().putString(KEY_LOGIN_INFO, "")
    }

    companion object {
        private const val KEY_LOGIN_INFO = "KEY_LOGIN_INFO"
    }
}
