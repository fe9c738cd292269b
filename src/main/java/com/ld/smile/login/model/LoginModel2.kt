/*
 * Builds form parameters for the account operations of the login service and sends them through
 * loginApiService. Those operations are login in several modes, verification codes, password reset
 * and change, logout, account cancelling, binding, email change, QR and PC login, profile updates
 * and upload authorization. Each public method fills a string map and adds shared fields, then
 * converts the map with toRequestBody and enqueues the call. Login methods get their shared fields
 * from addCommonParams, which calls addBaseParams with time zone; most other calls use
 * addBaseParams directly. A private callback class per call hands the result to the caller on the
 * main thread through runMain: data calls forward (data, error), while success-only calls pass
 * null on success and the error otherwise. Every password argument goes through encryptParam,
 * which quotes it or not, encrypts it natively and lowercases the result.
 */
package com.ld.smile.login.model

import com.ld.smile.LDApi
import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDNative
import com.ld.smile.login.LDCheckEmailInfo
import com.ld.smile.login.LDPcBindUser
import com.ld.smile.login.LDSupportLoginModel
import com.ld.smile.login.LDUploadAuth
import com.ld.smile.login.LDUser
import com.ld.smile.login.LDUserInfo
import com.ld.smile.login.LoginMode
import com.ld.smile.login.SendType
import com.ld.smile.net.LDApiModel
import com.ld.smile.util.LDDeviceUtils
import com.ld.smile.util.runMain
import com.ld.smile.util.toRequestBody
import java.util.Locale

/**
 * Holds no fields of its own: each method builds a fresh map per call, so calls can overlap and be
 * made in any order, and results arrive later through the enqueued callbacks.
 */
class LoginModel2 : LDApiModel<LDLoginService>() {
    /**
     * Tells LDApiModel which service interface to work with, here LDLoginService.
     */
    override fun getApiClass(): Class<LDLoginService> = LDLoginService::class.java

    /**
     * 用户登录
     *
     * @param map 登录参数，可包含以下键值对：
     *   - "loginMode" (String): 登录模式
     *   - "userId" (String): 用户ID
     *   - "phone" (String): 手机号
     *   - "countryCode" (String): 国家区号
     *   - "auth" (String): 授权信息
     *   - "pwd" (String): 已加密的密码
     *   - "email" (String): 邮箱
     *   - "username" (String): 用户名
     *   - "sid" (String): SID
     *   - "token" (String): 令牌
     *   - "code" (String): code
     * @param params 已添加公共参数的请求参数
     * @param callback 回调函数，接收登录结果 {@link LDUser}
     */
    private fun doLogin(
        map: Map<String, String>,
        params: MutableMap<String, String>,
        callback: LDCallback<LDUser>?
    ) {
        // 只作用于副本，发送的请求参数中仍保留 loginMode
        map.toMutableMap().remove("loginMode")

        // Only params becomes the request body. In most callers it is the same object as map,
        // because addCommonParams fills and returns the map it is given. In loginByTmpToken it is
        // a copy, so map there never receives the common fields.
        loginApiService.userLogin(toRequestBody(params))
            .enqueue(UserLoginCallback(callback))
    }

    /**
     * Shared by every login variant: it forwards the LDUser or the error to the caller on the main
     * thread and does nothing when callback is null.
     */
    private class UserLoginCallback(private val callback: LDCallback<LDUser>?) :
        LDApiCallback<LDUser>() {
        override fun done(data: LDUser?, error: LDException?) {
            runMain { callback?.done(data, error) }
        }
    }

    /**
     * Logs in with USERNAME mode, sending both an email and a username along with the password;
     * code is added only when non-null.
     */
    fun loginByUsernameEmail(
        uid: String,
        email: String,
        pwd: String,
        callback: LDCallback<LDUser>?,
        code: String?,
        isCoolingOffPeriod: Boolean?
    ) {
        // Read once so that auth and pwd below are built from the same flag with opposite quoting.
        val usePurePwd = LDApi.instance.usePurePwd()
        val map = mutableMapOf<String, String>().apply {
            this["loginMode"] = LoginMode.USERNAME.value
            this["email"] = email
            this["username"] = uid
            // Both auth and pwd carry the same password with opposite quoting. With usePurePwd
            // true, auth encrypts secret as given and pwd encrypts it wrapped in double quotes;
            // with the flag false the two swap.
            this["auth"] = encryptParam(usePurePwd, pwd)
            this["pwd"] = encryptParam(!usePurePwd, pwd)
            code?.also { this["code"] = it }
        }
        // addCommonParams mutates map in place and returns it, so both arguments here refer to the
        // same map.
        doLogin(map, addCommonParams(map, isCoolingOffPeriod), callback)
    }

    /**
     * SID login sends the sid, the optional code and the common fields; no password is involved.
     */
    fun loginBySid(
        sid: String,
        callback: LDCallback<LDUser>?,
        code: String?,
        isCoolingOffPeriod: Boolean?
    ) {
        val map = mutableMapOf<String, String>().apply {
            this["loginMode"] = LoginMode.SID.value
            this["sid"] = sid
            code?.also { this["code"] = it }
        }
        doLogin(map, addCommonParams(map, isCoolingOffPeriod), callback)
    }

    /**
     * Generic login for any LoginMode. auth is sent exactly as given, without encryptParam, and
     * userId, token and code are each added only when non-null.
     */
    fun loginByMode(
        loginMode: LoginMode,
        auth: String,
        callback: LDCallback<LDUser>?,
        userId: String?,
        token: String?,
        code: String?,
        isCoolingOffPeriod: Boolean?
    ) {
        val map = mutableMapOf<String, String>().apply {
            this["loginMode"] = loginMode.value
            this["auth"] = auth
            code?.also { this["code"] = it }
            userId?.also { this["userId"] = it }
            token?.also { this["token"] = it }
        }
        doLogin(map, addCommonParams(map, isCoolingOffPeriod), callback)
    }

    /**
     * 使用手机号、电话区号和授权信息登录
     *
     * @param phone 手机号码
     * @param countryCode 电话区号
     * @param auth 授权信息
     * @param callback 登录结果回调
     * @param pwd 密码（可选）
     * @param code code（可选）
     * @param isCoolingOffPeriod 是否冷却期，登录用
     */
    fun loginByPhone(
        phone: String,
        countryCode: String,
        auth: String,
        callback: LDCallback<LDUser>?,
        pwd: String?,
        code: String?,
        isCoolingOffPeriod: Boolean?
    ) {
        val map = mutableMapOf<String, String>().apply {
            this["loginMode"] = LoginMode.PHONE.value
            this["phone"] = phone
            this["countryCode"] = countryCode
            this["auth"] = auth
            // The optional pwd is quoted according to usePurePwd directly, not its negation as in
            // loginByUsernameEmail; auth is passed through unencrypted.
            pwd?.also {
                this["pwd"] = encryptParam(LDApi.instance.usePurePwd(), it)
            }
            code?.also { this["code"] = it }
        }
        doLogin(map, addCommonParams(map, isCoolingOffPeriod), callback)
    }

    /**
     * 使用手机号、电话区号和密码登录
     *
     * @param phone 手机号码
     * @param countryCode 电话区号
     * @param pwd 密码
     * @param callback 登录结果回调
     * @param code code（可选）
     * @param isCoolingOffPeriod 是否冷却期，登录用
     */
    fun loginByPhonePassword(
        phone: String,
        countryCode: String,
        pwd: String,
        callback: LDCallback<LDUser>?,
        code: String?,
        isCoolingOffPeriod: Boolean?
    ) {
        val map = mutableMapOf<String, String>().apply {
            // Phone plus password uses USERNAME mode, not PHONE. The encrypted password travels in
            // auth, and no pwd field is sent.
            this["loginMode"] = LoginMode.USERNAME.value
            this["phone"] = phone
            this["countryCode"] = countryCode
            this["auth"] = encryptParam(LDApi.instance.usePurePwd(), pwd)
            code?.also { this["code"] = it }
        }
        doLogin(map, addCommonParams(map, isCoolingOffPeriod), callback)
    }

    fun loginByPhoneEmailUsername(
        phone: String,
        countryCode: String,
        email: String,
        username: String,
        pwd: String,
        callback: LDCallback<LDUser>?,
        code: String?,
        isCoolingOffPeriod: Boolean?
    ) {
        val map = mutableMapOf<String, String>().apply {
            // Also USERNAME mode: phone, countryCode, email and username go together, with the
            // encrypted password in auth.
            this["loginMode"] = LoginMode.USERNAME.value
            this["phone"] = phone
            this["countryCode"] = countryCode
            this["email"] = email
            this["username"] = username
            this["auth"] = encryptParam(LDApi.instance.usePurePwd(), pwd)
            code?.also { this["code"] = it }
        }
        doLogin(map, addCommonParams(map, isCoolingOffPeriod), callback)
    }

    /**
     * 通过邮箱和授权信息登录
     *
     * @param email 用户邮箱
     * @param auth 授权信息
     * @param callback 登录结果回调
     * @param pwd 用户密码（可选）
     * @param code 验证码（可选）
     * @param isCoolingOffPeriod 是否在冷却期
     */
    fun loginByEmail(
        email: String,
        auth: String,
        callback: LDCallback<LDUser>?,
        pwd: String?,
        code: String?,
        isCoolingOffPeriod: Boolean?
    ) {
        val map = mutableMapOf<String, String>().apply {
            this["loginMode"] = LoginMode.EMAIL.value
            this["email"] = email
            this["auth"] = auth
            // The caller's auth goes out unchanged; only the optional pwd is encrypted.
            pwd?.also {
                this["pwd"] = encryptParam(LDApi.instance.usePurePwd(), it)
            }
            code?.also { this["code"] = it }
        }
        doLogin(map, addCommonParams(map, isCoolingOffPeriod), callback)
    }

    /**
     * 通过临时令牌登录
     *
     * @param tempToken 临时令牌
     * @param callback 登录结果回调
     * @param isCoolingOffPeriod 是否在冷却期
     */
    fun loginByTmpToken(
        tempToken: String,
        callback: LDCallback<LDUser>?,
        isCoolingOffPeriod: Boolean?
    ) {
        val map = mutableMapOf<String, String>().apply {
            this["loginMode"] = LoginMode.SVR_TMP_TOKEN.value
            this["auth"] = tempToken
        }
        // The map is copied before addCommonParams, so the common fields land only in the copy,
        // which is what doLogin sends.
        doLogin(map, addCommonParams(map.toMutableMap(), isCoolingOffPeriod), callback)
    }

    /**
     * 自动登录
     *
     * @param uid 用户ID
     * @param auth 授权信息
     * @param callback 登录结果回调
     * @param code code（可选）
     * @param isCoolingOffPeriod 是否冷却期，登录用
     */
    fun loginAuto(
        uid: String,
        auth: String,
        callback: LDCallback<LDUser>?,
        code: String?,
        isCoolingOffPeriod: Boolean?
    ) {
        // Auto login pairs the given user id with an auth value sent as-is.
        val map = mutableMapOf<String, String>().apply {
            this["loginMode"] = LoginMode.AUTO.value
            this["userId"] = uid
            this["auth"] = auth
            code?.also { this["code"] = it }
        }
        doLogin(map, addCommonParams(map, isCoolingOffPeriod), callback)
    }

    /**
     * 发送短信验证码
     *
     * @param phone 手机号
     * @param countryCode 国家码
     * @param sendType 发送类型
     * @param callback 完成回调 (成功时为 null，失败时包含错误信息)
     */
    fun sendSms2(sendType: SendType, phone: String, countryCode: String, callback: (LDException?) -> Unit) {
        // 构建请求参数
        val params = mapOf(
            "phone" to phone,
            "countryCode" to countryCode,
            "sendType" to sendType.value
        ).toMutableMap()

        // Only this method and sendEmail2 ask addBaseParams for languageCode; timeZone is added
        // here as well.
        addBaseParams(params, addLanguage = true, addTimeZone = true)

        val requestBody = toRequestBody(params)
        loginApiService.sendSms(requestBody).enqueue(SendSmsCallback(callback))
    }

    /**
     * Success-only callback: the response body type is Any and is not used, and the caller
     * receives a single nullable error.
     */
    private class SendSmsCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            // When success is true the caller receives null. Otherwise it receives whatever error
            // the base class passed, forwarded unchanged.
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 发送邮箱验证码
     *
     * @param sendType 发送类型
     * @param email 邮箱地址
     * @param callback 完成回调 (成功时为 null，失败时包含错误信息)
     */
    fun sendEmail2(sendType: SendType, email: String, callback: (LDException?) -> Unit) {
        // Same flow as sendSms2, keyed by email instead of phone and countryCode.
        val params = mapOf(
            "email" to email,
            "sendType" to sendType.value,
        ).toMutableMap()

        // 添加基础参数（语言和时区）
        addBaseParams(params, addLanguage = true, addTimeZone = true)
        val requestBody = toRequestBody(params)
        loginApiService.sendEmail(requestBody)
            .enqueue(SendEmailCallback(callback))
    }

    private class SendEmailCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 查询SID（Session ID）
     *
     * @param uid 用户ID
     * @param callback 查询结果回调
     */
    fun querySid2(uid: String, callback: LDCallback<String>?) {
        // This request names the user uid, whereas getBindTypes2 sends its user id under userId.
        val params = mapOf("uid" to uid).toMutableMap()
        addBaseParams(params)
        loginApiService.querySid(toRequestBody(params))
            .enqueue(SidQueryCallback(callback))
    }

    /**
     * Delivers the SID string from the service, or the error, on the main thread.
     */
    private class SidQueryCallback(private val callback: LDCallback<String>?) : LDApiCallback<String>() {
        override fun done(data: String?, error: LDException?) {
            runMain { callback?.done(data, error) }
        }
    }

    /**
     * 使用邮箱和验证码重置密码
     *
     * @param email 邮箱地址
     * @param auth 认证信息（验证码）
     * @param pwd 新密码
     * @param callback 完成回调 (成功时为 null，失败时包含错误信息)
     */
    fun resetPwdByEmail(email: String, auth: String, pwd: String, callback: (LDException?) -> Unit) {
        // The new password is encrypted with the same usePurePwd quoting rule used for login auth;
        // the verification auth is sent unchanged.
        val params = mapOf(
            "email" to email,
            "auth" to auth,
            "pwd" to encryptParam(LDApi.instance.usePurePwd(), pwd)
        ).toMutableMap()

        addBaseParams(params)
        // resetPwdByPhone posts to the same updateUser call; the two differ only in sending email
        // versus phone with countryCode.
        loginApiService.updateUser(toRequestBody(params))
            .enqueue(ResetPwdEmailCallback(callback))
    }

    private class ResetPwdEmailCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 使用手机号、验证码和国家码重置密码
     *
     * @param phone 手机号码
     * @param countryCode 国家代码
     * @param auth 认证信息（验证码）
     * @param pwd 新密码
     * @param callback 完成回调 (成功时为 null，失败时包含错误信息)
     */
    fun resetPwdByPhone(
        phone: String,
        countryCode: String,
        auth: String,
        pwd: String,
        callback: (LDException?) -> Unit
    ) {
        // The phone variant needs countryCode alongside phone; the password handling matches
        // resetPwdByEmail.
        val params = mapOf(
            "phone" to phone,
            "countryCode" to countryCode,
            "auth" to auth,
            "pwd" to encryptParam(LDApi.instance.usePurePwd(), pwd)
        ).toMutableMap()

        addBaseParams(params)
        loginApiService.updateUser(toRequestBody(params))
            .enqueue(ResetPwdPhoneCallback(callback))
    }

    private class ResetPwdPhoneCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 修改用户密码
     *
     * @param uid 用户ID
     * @param token 用户访问令牌
     * @param oldPwd 原密码
     * @param newPwd 新密码
     * @param callback 完成回调 (成功时为 null，失败时包含错误信息)
     */
    fun changePwd2(
        uid: String,
        token: String,
        oldPwd: String,
        newPwd: String,
        callback: (LDException?) -> Unit
    ) {
        // Old and new passwords are encrypted under the same usePurePwd rule, so both reach the
        // server in the same form.
        val params = mapOf(
            "uid" to uid,
            "token" to token,
            "oldPwd" to encryptParam(LDApi.instance.usePurePwd(), oldPwd),
            "newPwd" to encryptParam(LDApi.instance.usePurePwd(), newPwd)
        ).toMutableMap()
        addBaseParams(params)
        loginApiService.changePwd(toRequestBody(params))
            .enqueue(ChangePwdCallback(callback))
    }

    private class ChangePwdCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 请求登出
     *
     * @param uid 用户ID
     * @param token 用户访问令牌
     * @param callback 登出结果回调
     */
    fun logout2(
        uid: String,
        token: String,
        callback: (LDException?) -> Unit
    ) {
        // Logout sends only token and uid plus the base fields, without language or time zone.
        val params = mapOf(
            "token" to token,
            "uid" to uid
        ).toMutableMap()
        addBaseParams(params)
        loginApiService.logout(toRequestBody(params))
            .enqueue(LogoutCallback(callback))
    }

    private class LogoutCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 请求注销
     *
     * @param uid 用户ID
     * @param token 用户访问令牌
     * @param callback 注销结果回调
     * @param code code（可选）
     */
    fun cancelOut(
        uid: String,
        token: String,
        callback: (LDException?) -> Unit,
        code: String?
    ) {
        // A mutable map is used so that the optional code can be left out entirely when null.
        val params = mutableMapOf<String, String>().apply {
            this["token"] = token
            this["uid"] = uid
            code?.also { this["code"] = it }
        }
        addBaseParams(params)
        loginApiService.cancelOut(toRequestBody(params))
            .enqueue(CancelOutCallback(callback))
    }

    private class CancelOutCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 验证邮箱验证码
     *
     * @param sendType 发送类型
     * @param email 邮箱地址
     * @param code 验证码
     * @param callback 验证结果回调
     */
    fun verifyEmailCode(
        sendType: SendType,
        email: String,
        code: String,
        callback: (LDException?) -> Unit
    ) {
        val params = mapOf(
            "email" to email,
            "code" to code,
            "sendType" to sendType.value
        ).toMutableMap()
        addBaseParams(params)

        // Success or failure of the check comes back only through the nullable error passed to the
        // callback.
        loginApiService.verifyEmailVerifyCode(toRequestBody(params))
            .enqueue(VerifyEmailCodeCallback(callback))
    }

    private class VerifyEmailCodeCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 获取用户已绑定的类型列表
     *
     * @param uid 用户ID
     * @param callback 绑定类型列表回调
     */
    fun getBindTypes2(
        uid: String,
        callback: LDCallback<List<String>>?
    ) {
        // Sent under the key userId, unlike the uid key used by querySid2 and the token-bearing
        // calls.
        val params = mapOf("userId" to uid).toMutableMap()
        addBaseParams(params)
        loginApiService.getBindTypes(toRequestBody(params))
            .enqueue(BindTypesCallback(callback))
    }

    private class BindTypesCallback(
        private val callback: LDCallback<List<String>>?
    ) : LDApiCallback<List<String>>() {
        /**
         * The list is nullable by type, so callers handle a null list together with the error.
         */
        override fun done(data: List<String>?, error: LDException?) {
            runMain {
                callback?.done(data, error)
            }
        }
    }

    /**
     * 绑定邮箱登录
     *
     * @param email 邮箱地址
     * @param auth 验证码
     * @param uid 用户ID
     * @param callback 绑定结果回调
     * @param pwd 密码(可选)
     * @param code code(可选)
     */
    fun bindEmail(
        email: String,
        auth: String,
        uid: String,
        callback: (LDException?) -> Unit,
        pwd: String?,
        code: String?
    ) {
        val params = mutableMapOf<String, String>().apply {
            this["email"] = email
            this["auth"] = auth
            this["userId"] = uid
            // bindEmail fixes loginMode to EMAIL and posts to the same bindUser call as bindUser2,
            // adding an encrypted pwd only when one is given.
            this["loginMode"] = LoginMode.EMAIL.value
            pwd?.also {
                this["pwd"] = encryptParam(LDApi.instance.usePurePwd(), it)
            }
            code?.also { this["code"] = it }
        }
        addBaseParams(params)

        loginApiService.bindUser(toRequestBody(params))
            .enqueue(BindEmailCallback(callback))
    }

    private class BindEmailCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 绑定用户
     *
     * @param loginMode 登录模式
     * @param uid 用户ID
     * @param auth 认证信息
     * @param callback 绑定结果回调
     * @param code code(可选)
     */
    fun bindUser2(
        loginMode: LoginMode,
        uid: String,
        auth: String,
        callback: (LDException?) -> Unit,
        code: String?
    ) {
        // bindUser2 leaves the mode to the caller and sends auth without encryption.
        val params = mutableMapOf<String, String>().apply {
            this["auth"] = auth
            this["userId"] = uid
            this["loginMode"] = loginMode.value
            code?.also { this["code"] = it }
        }
        addBaseParams(params)
        loginApiService.bindUser(toRequestBody(params))
            .enqueue(BindUserCallback(callback))
    }

    private class BindUserCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 更换邮箱地址
     *
     * @param uid 用户ID
     * @param token 用户token
     * @param oldEmail 旧邮箱地址
     * @param newEmail 新邮箱地址
     * @param newEmailVerifyCode 新邮箱地址验证码
     * @param callback 更换结果回调
     * @param oldEmailVerifyCode 旧邮箱验证码(可选)
     */
    fun changeEmail2(
        uid: String,
        token: String,
        oldEmail: String,
        newEmail: String,
        newEmailVerifyCode: String,
        callback: (LDException?) -> Unit,
        oldEmailVerifyCode: String?
    ) {
        val params = mutableMapOf<String, String>().apply {
            this["uid"] = uid
            this["token"] = token
            this["oldEmail"] = oldEmail
            this["newEmail"] = newEmail
            this["newEmailVerifyCode"] = newEmailVerifyCode
            // The old address's code is optional and omitted when null, while the new address
            // always carries its code.
            oldEmailVerifyCode?.also { this["oldEmailVerifyCode"] = it }
        }
        addBaseParams(params)
        loginApiService.changeEmail(toRequestBody(params))
            .enqueue(ChangeEmailCallback(callback))
    }

    private class ChangeEmailCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 根据邮箱检查账号信息
     *
     * @param email 邮箱地址
     * @param callback 检查结果回调
     */
    fun checkEmailAccount2(
        email: String,
        callback: LDCallback<LDCheckEmailInfo>?
    ) {
        // Only the email and the base fields are sent; the result arrives as LDCheckEmailInfo
        // through CheckEmailCallback.
        val params = mapOf("email" to email).toMutableMap()
        addBaseParams(params)
        loginApiService.checkEmailAccount(toRequestBody(params))
            .enqueue(CheckEmailCallback(callback))
    }

    private class CheckEmailCallback(private val callback: LDCallback<LDCheckEmailInfo>?) : LDApiCallback<LDCheckEmailInfo>() {
        override fun done(data: LDCheckEmailInfo?, error: LDException?) {
            runMain {
                callback?.done(data, error)
            }
        }
    }

    /**
     * 验证二维码登录 确认登录
     *
     * @param uid 用户ID
     * @param token 用户token
     * @param qrCode 二维码
     * @param callback 验证结果回调
     */
    fun confirmQrLogin(
        uid: String,
        token: String,
        qrCode: String,
        callback: (LDException?) -> Unit
    ) {
        // The device id is sent here as deviceId, and addBaseParams then adds the same value again
        // under mid.
        val params = mapOf(
            "uid" to uid,
            "token" to token,
            "qrCode" to qrCode,
            "deviceId" to LDDeviceUtils.getDeviceId(),
        ).toMutableMap()
        addBaseParams(params)
        // Confirm, refuse and scan send identical parameters; only the service call differs.
        loginApiService.loginQRCodeVerify(toRequestBody(params))
            .enqueue(QrLoginConfirmCallback(callback))
    }

    private class QrLoginConfirmCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 验证二维码登录 拒绝登录
     *
     * @param uid 用户ID
     * @param token 用户token
     * @param qrCode 二维码
     * @param callback 验证结果回调
     */
    fun refuseQrLogin(
        uid: String,
        token: String,
        qrCode: String,
        callback: (LDException?) -> Unit
    ) {
        // Same parameters as confirmQrLogin, posted to the refuse call instead.
        val params = mapOf(
            "uid" to uid,
            "token" to token,
            "qrCode" to qrCode,
            "deviceId" to LDDeviceUtils.getDeviceId(),
        ).toMutableMap()
        addBaseParams(params)
        loginApiService.loginQRcodeRefuse(toRequestBody(params))
            .enqueue(QrLoginRefuseCallback(callback))
    }

    private class QrLoginRefuseCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 验证二维码登录 扫码
     *
     * @param uid 用户ID
     * @param token 用户token
     * @param qrCode 二维码
     * @param callback 验证结果回调
     */
    fun scanQrLogin(
        uid: String,
        token: String,
        qrCode: String,
        callback: (LDException?) -> Unit
    ) {
        // Same parameters as confirmQrLogin, posted to the scan call.
        val params = mapOf(
            "uid" to uid,
            "token" to token,
            "qrCode" to qrCode,
            "deviceId" to LDDeviceUtils.getDeviceId()
        ).toMutableMap()
        addBaseParams(params)
        loginApiService.loginQRcodeScan(toRequestBody(params))
            .enqueue(QrLoginScanCallback(callback))
    }

    private class QrLoginScanCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * pc登录
     *
     * @param qrCode 二维码
     * @param callback 验证结果回调
     */
    fun pcLogin2(
        qrCode: String,
        callback: LDCallback<LDUser>?
    ) {
        // addBaseParams is not called here: the request carries only the QR value under the key
        // code, without appId or mid.
        val params = mapOf("code" to qrCode).toMutableMap()
        loginApiService.pcLogin(toRequestBody(params))
            .enqueue(PcLoginCallback(callback))
    }

    private class PcLoginCallback(private val callback: LDCallback<LDUser>?) : LDApiCallback<LDUser>() {
        override fun done(data: LDUser?, error: LDException?) {
            runMain {
                callback?.done(data, error)
            }
        }
    }

    /**
     * 查询pc登录账号信息
     *
     * @param qrCode 二维码
     * @param callback 验证结果回调
     */
    fun getPcBindUser2(
        qrCode: String,
        callback: LDCallback<LDPcBindUser>?
    ) {
        // Like pcLogin2, only the code field is sent, with no base fields.
        val params = mapOf("code" to qrCode).toMutableMap()
        loginApiService.getPcBindUser(toRequestBody(params))
            .enqueue(PcBindUserCallback(callback))
    }

    private class PcBindUserCallback(private val callback: LDCallback<LDPcBindUser>?) : LDApiCallback<LDPcBindUser>() {
        override fun done(data: LDPcBindUser?, error: LDException?) {
            runMain {
                callback?.done(data, error)
            }
        }
    }

    /**
     * 获取当前应用的登录自定义配置
     *
     * @param callback 配置结果回调
     */
    fun getLoginCustomizeConfig(callback: LDCallback<LDSupportLoginModel>?) {
        // Sends no parameters at all; the configuration is requested without a body.
        loginApiService.getLoginCustomizeConfigByAppId()
            .enqueue(LoginConfigCallback(callback))
    }

    private class LoginConfigCallback(private val callback: LDCallback<LDSupportLoginModel>?) : LDApiCallback<LDSupportLoginModel>() {
        override fun done(data: LDSupportLoginModel?, error: LDException?) {
            runMain {
                callback?.done(data, error)
            }
        }
    }

    /**
     * 更新用户基本信息
     *
     * @param headPortraitUrl 用户头像URL，为 null 时不提交
     * @param nickname 用户昵称，为 null 时不提交
     * @param uid 用户ID
     * @param token 用户令牌
     * @param callback 更新结果回调
     */
    fun updateUserInfo(
        headPortraitUrl: String?,
        nickname: String?,
        uid: String,
        token: String,
        callback: (LDException?) -> Unit
    ) {
        val params = mutableMapOf<String, String>().apply {
            this["uid"] = uid
            this["token"] = token
            // headPortraitUrl and nickname are each added only when non-null, so either one can be
            // updated alone.
            headPortraitUrl?.also { this["headPortraitUrl"] = it }
            nickname?.also { this["nickname"] = it }
        }
        addBaseParams(params)
        loginApiService.updateUserBasicInfo(toRequestBody(params))
            .enqueue(UpdateUserInfoCallback(callback))
    }

    private class UpdateUserInfoCallback(private val callback: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
        override fun done(success: Boolean, error: LDException?) {
            runMain { callback(if (success) null else error) }
        }
    }

    /**
     * 查询用户信息
     *
     * @param uid 用户ID
     * @param token 用户令牌
     * @param callback 用户信息回调
     */
    fun getUserInfo2(
        uid: String,
        token: String,
        callback: LDCallback<LDUserInfo>?
    ) {
        val params = mutableMapOf<String, String>().apply {
            this["uid"] = uid
            this["token"] = token
        }
        addBaseParams(params)
        loginApiService.getUserInfo(toRequestBody(params))
            .enqueue(UserInfoCallback(callback))
    }

    private class UserInfoCallback(private val callback: LDCallback<LDUserInfo>?) : LDApiCallback<LDUserInfo>() {
        override fun done(data: LDUserInfo?, error: LDException?) {
            runMain {
                callback?.done(data, error)
            }
        }
    }

    /**
     * 获取头像上传授权信息
     *
     * @param uid 用户ID
     * @param token 用户令牌
     * @param imgType 图片类型
     * @param callback 授权信息回调
     */
    fun genProfileImgUploadAuth2(
        uid: String, token: String, imgType: String,
        callback: LDCallback<LDUploadAuth>?
    ) {
        // The image type goes with uid and token; the returned LDUploadAuth is passed on
        // untouched.
        val map = mutableMapOf<String, String>().apply {
            this["uid"] = uid
            this["token"] = token
            this["imgType"] = imgType
        }
        addBaseParams(map)
        loginApiService.genProfileImgUploadAuth(toRequestBody(map))
            .enqueue(ProfileImgAuthCallback(callback))
    }

    private class ProfileImgAuthCallback(private val callback: LDCallback<LDUploadAuth>?) : LDApiCallback<LDUploadAuth>() {
        override fun done(data: LDUploadAuth?, error: LDException?) {
            runMain {
                callback?.done(data, error)
            }
        }
    }

    /**
     * 获取日志上传授权信息
     *
     * @param callback 授权信息回调
     */
    fun genLogUploadAuth2(callback: LDCallback<LDUploadAuth>?) {
        // The body holds only base fields: appId, optional subAppId and mid.
        val map = mutableMapOf<String, String>()
        addBaseParams(map)
        loginApiService.genLogUploadAuth(toRequestBody(map))
            .enqueue(LogUploadAuthCallback(callback))
    }

    private class LogUploadAuthCallback(private val callback: LDCallback<LDUploadAuth>?) : LDApiCallback<LDUploadAuth>() {
        override fun done(data: LDUploadAuth?, error: LDException?) {
            runMain {
                callback?.done(data, error)
            }
        }
    }

    /**
     * 对字符串进行加密
     *
     * @param usePrivateKey Boolean，为 true 时直接加密原字符串，否则先加上双引号
     * @param password String，待加密的字符串
     * @return 加密后的小写字符串
     */
    private fun encryptParam(usePrivateKey: Boolean, password: String): String {
        val builder = StringBuilder()
        // When true the text is encrypted as given; callers pass usePurePwd, or its negation in
        // loginByUsernameEmail.
        if (usePrivateKey) {
            builder.append(password)
        } else {
            // Quoting changes the encrypted input: the password abc of three characters becomes
            // "abc" of five characters, so the two branches produce different ciphertexts.
            builder.append("\"").append(password).append("\"")
        }
        return LDNative.INSTANCE.encrypt(builder.toString()).lowercase(Locale.ROOT)
    }

    /**
     * 向请求参数中添加常用参数
     *
     * @param map Map<String, String>，请求参数
     * @param isCoolingOffPeriod Boolean?，是否在冷却期
     */
    private fun addCommonParams(map: MutableMap<String, String>, isCoolingOffPeriod: Boolean?): MutableMap<String, String> {
        // Kotlin's toString on a nullable Boolean yields true, false or null as text, so a null
        // argument is still sent, as the string null.
        map["isCoolingOffPeriod"] = isCoolingOffPeriod.toString()
        map["mainChannelId"] = LDApi.instance.channelId
        map["subChannelId"] = LDApi.instance.subChannelId
        // Device brand and model are sent only with login requests, since only the login methods
        // call addCommonParams.
        map["phoneBrand"] = LDDeviceUtils.brand
        map["phoneModel"] = LDDeviceUtils.model
        // Adds the time zone but not the language. The result is the same map instance, not a
        // copy.
        return addBaseParams(map, addTimeZone = true)
    }

    /**
     * 添加基本参数到请求参数中
     *
     * @param params 请求参数，包含各种原始值
     * @param addLanguage 是否添加语言信息
     * @param addTimeZone 是否添加时区信息
     */
    private fun addBaseParams(
        params: MutableMap<String, String>,
        addLanguage: Boolean = false,
        addTimeZone: Boolean = false
    ): MutableMap<String, String> {
        // These writes come after the caller's keys, so any caller entry named appId, subAppId,
        // languageCode, timeZone or mid would be replaced.
        params["appId"] = LDApi.instance.appId
        // subAppId is left out entirely when LDApi has none, rather than sent empty.
        LDApi.instance.subAppId?.also {
            params["subAppId"] = it
        }
        if (addLanguage) {
            params["languageCode"] = LDDeviceUtils.getCurrentLocal() // 语言代码
        }
        if (addTimeZone) {
            params["timeZone"] = LDDeviceUtils.getTimeZone() // 时区信息
        }
        // mid is set to the device id on every call that goes through this method.
        params["mid"] = LDDeviceUtils.getDeviceId()
        // Returning the map lets addCommonParams pass it straight on; callers that ignore the
        // return value still see the changes, because the map is mutated in place.
        return params
    }
}
