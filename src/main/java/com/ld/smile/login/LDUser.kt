/*
 * Exposes a static login facade: LDUser holds a user's profile fields, and the companion object's
 * @JvmStatic methods let callers log in, manage the account and read the current session. Nearly
 * every method gets the LoginManager2 singleton and passes its arguments straight on. Login
 * methods first wrap the caller's callback in a UserLoginSession tagged with a LoginMode, and the
 * result comes back through that session. Session state such as the current user, uid and token is
 * read from the singleton, not stored here. Facebook, Google and Line logins go through
 * LDLoginFactory instead, and the track methods call LoginTracker's static methods.
 */
package com.ld.smile.login

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.session.LoginManager2
import com.ld.smile.login.tracking.LoginTracker
import com.ld.smile.login.tracking.UserLoginSession
import java.io.File

/**
 * Every property is nullable. uid, token and shortToken are read-only and default to an empty
 * string, loginType defaults to LoginMode.NONE's value, and the rest default to null, meaning the
 * field was not supplied. Because this is a data class, equals, hashCode and copy use all thirteen
 * constructor properties, so a new property also changes equality.
 */
data class LDUser constructor(
        val uid: String? = "",
        val token: String? = "",
        val shortToken: String? = "",
        var loginType: String? = LoginMode.NONE.getValue(),
        var headPortraitUrl: String? = null,
        var nickname: String? = null,
        var thirdUserInfos: List<LDThirdUserInfo>? = null,
        var email: String? = null,
        var mustBindEmail: Boolean? = null,
        var newUser: Boolean? = null,
        var userName: String? = null,
        var userPhone: String? = null,
        var countryCode: String? = null
) {

    companion object {
        private val mTrack: LoginTracker = LoginTracker()

        @JvmStatic
        fun clear() {
            LoginManager2.getInstance()
        }

        @JvmStatic
        fun loginByServerToken(userToken: String, callback: LDCallback<LDUser>?, flashLogin: Boolean? = false) {
            LoginManager2.getInstance().loginWithServerToken(userToken, UserLoginSession(LoginMode.SVR_TMP_TOKEN, callback), flashLogin)
        }

        /**
         * 自动登录
         */
        @JvmStatic
        fun loginByAuto(callback: LDCallback<LDUser>?, loginUuid: String? = null, flashLogin: Boolean? = false) {
            // No credential is passed here; refreshUser gets only the AUTO-tagged session,
            // loginUuid and flashLogin.
            LoginManager2.getInstance().refreshUser(UserLoginSession(LoginMode.AUTO, callback), loginUuid, flashLogin)
        }

        /**
         * 判断当前用户登录状态登录状态
         */
        @JvmStatic
        fun getCurrentLoginMode(): LoginMode {
            return LoginManager2.getInstance().loginMode
        }

        /**
         * 获取当前用户
         */
        @JvmStatic
        fun getCurrentUser(): LDUser? {
            // Returns null when the manager holds no current user, so callers must check before
            // reading fields.
            return LoginManager2.getInstance().currentUser
        }

        @JvmStatic
        fun getUserId(): String {
            return LoginManager2.getInstance().uid
        }

        @JvmStatic
        fun getUserShortToken(): String {
            // Falls back to an empty string both when there is no current user and when its
            // shortToken is null. For example, while logged out this returns "" rather than
            // throwing.
            return LoginManager2.getInstance().currentUser?.shortToken ?: ""
        }

        @JvmStatic
        fun getUserToken(): String {
            return LoginManager2.getInstance().token
        }

        @JvmStatic
        fun getSdkVersion(): String {
            // Returns a fixed literal, so the reported version changes only when this line is
            // edited.
            return "1.1.3"
        }

        /**
         * 登出账号
         */
        @JvmStatic
        fun logout(callback: (LDException?) -> Unit = {}) {
            // The default callback is a no-op, so a caller that omits it never sees a failure from
            // deactivateAccount.
            LoginManager2.getInstance().deactivateAccount(callback)
        }

        /**
         * 修改本地用户的信息
         * 可用于本地更新用户
         */
        @JvmStatic
        fun updateLocalUser(user: LDUser?) {
            // A null user is passed through unchanged to setUserAndPersist.
            LoginManager2.getInstance().setUserAndPersist(user)
        }

        /**
         * 注册或登录-[邮箱]
         * @param email 邮箱地址
         * @param verifyCode 验证码
         * @param callback
         */
        @JvmStatic
        fun loginRegisterByEmailCode(email: String,
                                     verifyCode: String,
                                     callback: LDCallback<LDUser>?, loginUuid: String? = null, loginToken: String? = null, flashLogin: Boolean? = false) {
            // The session is tagged EMAIL. loginUuid and loginToken are optional and forwarded as
            // null when omitted.
            LoginManager2.getInstance().loginWithEmail(email, verifyCode, UserLoginSession(LoginMode.EMAIL, callback), loginUuid, loginToken, flashLogin)
        }

        /**
         * 注册或登录-[手机]
         * @param phone 手机号
         * @param verifyCode 验证码
         * @param callback
         */
        @JvmStatic
        fun loginRegisterByPhoneCode(phone: String,
                                     countryCode: String,
                                     verifyCode: String,
                                     callback: LDCallback<LDUser>?, loginUuid: String? = null, loginToken: String? = null, flashLogin: Boolean? = false) {
            LoginManager2.getInstance().loginWithPhoneCode(phone, countryCode, verifyCode, UserLoginSession(LoginMode.PHONE, callback), loginUuid, loginToken, flashLogin)
        }

        @JvmStatic
        fun loginRegisterByThird(mode: LoginMode, account: String,
                                 callback: LDCallback<LDUser>?, thirdToken: String? = null, loginUuid: String? = null, loginToken: String? = null, flashLogin: Boolean? = false) {
            // The session takes the same mode the caller passes, so this one method serves any
            // third-party platform without a dedicated entry point.
            LoginManager2.getInstance().loginWithThirdParty(mode, account, UserLoginSession(mode, callback), thirdToken, loginUuid, loginToken, flashLogin)
        }

        @JvmStatic
        fun loginByUserName(email: String, password: String, name: String, key: String, uId: String, callback: LDCallback<LDUser>?, loginUuid: String? = null, flashLogin: Boolean? = false) {
            // The session is tagged USERNAME and the call goes to registerWithPhone. Its five
            // String arguments are positional and share one type, so reordering them still
            // compiles but sends values to the wrong parameters.
            LoginManager2.getInstance().registerWithPhone(email, password, name, key, uId, UserLoginSession(LoginMode.USERNAME, callback), loginUuid, flashLogin)
        }

        @JvmStatic
        fun loginByEmailPwd(email: String, password: String, baseUUId: String, callback: LDCallback<LDUser>?, loginUuid: String? = null, flashLogin: Boolean? = false) {
            // Also tagged USERNAME, but this one forwards to registerWithUsername with baseUUId in
            // third position.
            LoginManager2.getInstance().registerWithUsername(email, password, baseUUId, UserLoginSession(LoginMode.USERNAME, callback), loginUuid, flashLogin)
        }

        @JvmStatic
        fun loginByPhonePwd(phone: String, countryCode: String, password: String, callback: LDCallback<LDUser>?, loginUuid: String? = null, flashLogin: Boolean? = false) {
            // This is the third password-based entry point tagged USERNAME, so the session mode
            // alone cannot tell these three flows apart.
            LoginManager2.getInstance().loginWithPhonePassword(phone, countryCode, password, UserLoginSession(LoginMode.USERNAME, callback), loginUuid, flashLogin)
        }

        @JvmStatic
        fun loginFaceBook(config: LoginConfig): LDLogin {
            // The login is started before the object is returned, so the caller gets a handle to a
            // flow that is already running. Google and Line below follow the same pattern.
            val login = LDLoginFactory.build(LoginMode.FACEBOOK)
            login.login(config)
            return login
        }

        @JvmStatic
        fun loginGoogle(config: LoginConfig): LDLogin {
            val login = LDLoginFactory.build(LoginMode.GOOGLE)
            login.login(config)
            return login
        }

        @JvmStatic
        fun loginLine(config: LoginConfig): LDLogin {
            val login = LDLoginFactory.build(LoginMode.LINE)
            login.login(config)
            return login
        }

        /**
         * 登录-[SID]
         * @param callback
         */
        @JvmStatic
        fun loginRegisterBySID(callback: LDCallback<LDUser>?, loginUuid: String? = null, flashLogin: Boolean? = false) {
            // The session is tagged SID and goes to loginWithSyncSidAsync.
            LoginManager2.getInstance().loginWithSyncSidAsync(UserLoginSession(LoginMode.SID, callback), loginUuid, flashLogin)
        }

        /**
         * 更新用户的信息
         * @param nickname 用户昵称
         * @param avatarUrl 用户头像地址
         */
        @JvmStatic
        fun updateUserBasicInfo(nickname: String?, avatarUrl: String?, callback: (LDException?) -> Unit = {}) {
            // The argument order is swapped here: updateUserInfo takes avatarUrl first and
            // nickname second.
            LoginManager2.getInstance().updateUserInfo(avatarUrl, nickname, callback)
        }

        /**
         * 绑定第三方账号
         * @param mode 绑定平台 LoginMode
         * @param thirdToken 绑定平台用户 token
         */
        @JvmStatic
        fun bindUserForThird(mode: LoginMode, thirdToken: String, callback: (LDException?) -> Unit = {}, thirdUserId: String? = null) {
            // callback comes before the optional thirdUserId, so a Kotlin caller who keeps the
            // default callback must name thirdUserId.
            LoginManager2.getInstance().bindThirdAccount(mode, thirdToken, callback, thirdUserId)
        }

        /**
         * 绑定邮箱
         * @param email 绑定平台用户 email
         * @param verifyCode 绑定平台用户 verifyCode
         */
        @JvmStatic
        fun bindUserForEmail(email: String, verifyCode: String, callback: (LDException?) -> Unit = {}, curEmail: String? = null, loginToken: String? = null) {
            // curEmail and loginToken are optional and are forwarded as null when omitted.
            LoginManager2.getInstance().bindEmail(email, verifyCode, callback, curEmail, loginToken)
        }

        /**
         * 获取支持的登录类型
         *
         * @param callback
         */
        @JvmStatic
        fun getLoginCustomizeConfigByAppId(callback: LDCallback<LDSupportLoginModel>?) {
            LoginManager2.getInstance().getSupportLoginModel(callback)
        }

        /**
         * 获取用户绑定的账号类型
         */
        @JvmStatic
        fun getUserBindTypes(callback: LDCallback<List<String>>?) {
            // The bound account types arrive as a list of strings through the callback.
            LoginManager2.getInstance().fetchBoundAccounts(callback)
        }

        /**
         * 获取用户信息
         */
        @JvmStatic
        fun getUserInfo(callback: LDCallback<LDUserInfo>?) {
            LoginManager2.getInstance().fetchUserInfo(callback)
        }

        /**
         * 查询SID
         */
        @JvmStatic
        fun querySid(callback: LDCallback<String>?) {
            // The SID is fetched through fetchUserById and delivered as a String.
            LoginManager2.getInstance().fetchUserById(callback)
        }

        /**
         * 帐号注销
         */
        @JvmStatic
        fun cancelOut(callback: (LDException?) -> Unit = {}, remark: String? = null) {
            // remark is optional and forwarded as null when omitted.
            LoginManager2.getInstance().unbindAccount(callback, remark)
        }

        /**
         * 更新帐号-邮箱信息接口
         */
        @JvmStatic
        fun changeEmail(verifyCode: String, oldEmail: String, newEmail: String, callback: (LDException?) -> Unit = {}, loginToken: String?) {
            // loginToken is nullable but has no default and comes after callback. Kotlin callers
            // that keep the default callback must therefore name loginToken.
            LoginManager2.getInstance().changeEmail(verifyCode, oldEmail, newEmail, callback, loginToken)
        }

        /**
         * 上传图片
         *
         * @param file 文件
         * @param callback
         */
        @JvmStatic
        fun uploadProfile(file: File, callback: LDCallback<String>) {
            LoginManager2.getInstance().uploadAvatar(file, callback)
        }

        /**
         * 上传日志文件
         *
         * @param file 文件
         * @param callback
         */
        @JvmStatic
        fun uploadLogFile(file: File, callback: LDCallback<String>) {
            LoginManager2.getInstance().uploadLogFile(file, callback)
        }


        /**
         * 检查邮箱是否注册
         */
        @Deprecated("存在被恶意检测用户是否注册的可能性,已废弃,永远返回未注册")
        @JvmStatic
        fun checkEmailAccount(email: String, callback: LDCallback<LDCheckEmailInfo>) {
            // Despite the deprecation, this still forwards the email to checkEmail.
            LoginManager2.getInstance().checkEmail(email, callback)
        }

        /**
         * 发送邮箱验证码
         */
        @JvmStatic
        fun sendEmail(sendType: SendType, email: String, callback: (LDException?) -> Unit = {}) {
            LoginManager2.getInstance().sendEmailCode(sendType, email, callback)
        }

        /**
         * 发送短信验证码
         *
         * @param sendType 发送类型
         * @param phone 手机号
         * @param countryCode 国家区号(如 86)
         */
        @JvmStatic
        fun sendSms(sendType: SendType, phone: String, countryCode: String, callback: (LDException?) -> Unit = {}) {
            LoginManager2.getInstance().sendSmsCode(sendType, phone, countryCode, callback)
        }


        /**
         * 校验邮箱验证码
         */
        @JvmStatic
        fun checkEmailVerifyCode(sendType: SendType, email: String, verifyCode: String, callback: (LDException?) -> Unit = {}) {
            // Forwards to sendEmailVerifyCode with sendType, email and verifyCode in that order.
            LoginManager2.getInstance().sendEmailVerifyCode(sendType, email, verifyCode, callback)
        }

        /**
         * 通过邮箱验证码修改密码
         */
        @JvmStatic
        fun updatePwdByEmail(email: String, o: String, n: String, verifyCode: String, callback: (LDException?) -> Unit = {}) {
            // o and n go to resetPasswordByEmail positionally, between email and verifyCode. Both
            // are Strings, so a swap would not be caught by the compiler.
            LoginManager2.getInstance().resetPasswordByEmail(email, o, n, verifyCode, callback)
        }

        /**
         * 密码修改接口-通过旧密码修改密码
         */
        @JvmStatic
        fun updatePwdByOldPwd(o: String, n: String, verifyCode: String, callback: (LDException?) -> Unit = {}) {
            // changePassword gets o, n and verifyCode positionally, all Strings, so their order
            // must match.
            LoginManager2.getInstance().changePassword(o, n, verifyCode, callback)
        }

        /**
         * 通过短信验证码修改密码
         */
        @JvmStatic
        fun updatePwdByPhone(phone: String, countryCode: String, n: String, verifyCode: String, verifyCodeToken: String, callback: (LDException?) -> Unit = {}) {
            // verifyCodeToken is required here, in addition to the SMS verifyCode.
            LoginManager2.getInstance().resetPasswordByPhone(phone, countryCode, n, verifyCode, verifyCodeToken, callback)
        }

        /**
         * 上传开始登录
         */
        @JvmStatic
        fun trackOnLoginStart(loginMode: LoginMode) {
            // Uses the event name "third_login_start" and the static LoginTracker method, not the
            // companion's own tracker.
            LoginTracker.trackLoginStart("third_login_start", loginMode)
        }

        /**
         * 上传取消登录
         */
        @JvmStatic
        fun trackOnLoginCancel(loginMode: LoginMode) {
            // Cancel and end share the event name "third_login_end". They differ only in which
            // LoginTracker method is called.
            LoginTracker.trackLoginCancel("third_login_end", loginMode)
        }

        /**
         * 上传登录结束
         */
        @JvmStatic
        fun trackOnLoginEnd(loginMode: LoginMode, e: Exception?) {
            // The exception is passed as is and may be null.
            LoginTracker.trackLoginEnd("third_login_end", loginMode, e)
        }

        /**
         * 获取PC绑定用户
         */
        @JvmStatic
        fun getPcBindUser(qrCode: String, callback: LDCallback<LDPcBindUser>?) {
            // The scanned qrCode goes to bindPcCode, and the bound user arrives through the
            // callback.
            LoginManager2.getInstance().bindPcCode(qrCode, callback)
        }

        /**
         * pc 二维码手机端扫码登录
         */
        @JvmStatic
        fun loginQRcodeScan(qrCode: String, callback: (LDException?) -> Unit = {}) {
            LoginManager2.getInstance().confirmQrCode(qrCode, callback)
        }

        /**
         * pc 二维码手机端拒绝登录
         */
        @JvmStatic
        fun loginQRcodeRefuse(qrCode: String, callback: (LDException?) -> Unit = {}) {
            // Forwards to loginByQrCode with the same qrCode and callback shape as the scan and
            // verify calls.
            LoginManager2.getInstance().loginByQrCode(qrCode, callback)
        }

        /**
         * pc 二维码手机端校验qrcode
         */
        @JvmStatic
        fun loginQRCodeVerify(qrCode: String, callback: (LDException?) -> Unit = {}) {
            // Forwards to scanQrCode. The callback receives only an optional LDException, with no
            // result value.
            LoginManager2.getInstance().scanQrCode(qrCode, callback)
        }

        /**
         * 二维码登录
         */
        @JvmStatic
        fun pcLogin(code: String, callback: LDCallback<LDUser>?) {
            // Unlike the other login methods, the callback goes straight to loginByCode without
            // being wrapped in a UserLoginSession, so no LoginMode tag is attached.
            LoginManager2.getInstance().loginByCode(code, callback)
        }


    }

}
