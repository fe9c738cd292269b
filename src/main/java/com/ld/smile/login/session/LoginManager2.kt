/*
 * Keeps the signed-in user for the SDK and routes account operations through a LoginModel2
 * repository. Most public methods first check their inputs and, for account actions, the held uid
 * and token, and return early when a check fails; otherwise they pass the request and a callback
 * to the repository. Login and registration callbacks tag the returned user with a login mode,
 * store it through setUser, which also writes it to LDCache under one key, and report to the
 * UserLoginSession trace. Password, email and account-ending actions clear the user through
 * logout3 when the server reports no error. One shared instance is built lazily by getInstance,
 * which restores the cached user first.
 */
package com.ld.smile.login.session

import com.ld.smile.LDSdk
import com.ld.smile.cache.LDCache
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDValidate
import com.ld.smile.login.LDCheckEmailInfo
import com.ld.smile.login.LDLoginFactory
import com.ld.smile.login.LDPcBindUser
import com.ld.smile.login.LDSupportLoginModel
import com.ld.smile.login.LDUploadAuth
import com.ld.smile.login.LDUser
import com.ld.smile.login.LDUserInfo
import com.ld.smile.login.LoginMode
import com.ld.smile.login.SendType
import com.ld.smile.login.model.LoginModel2
import com.ld.smile.login.tracking.UserLoginSession
import com.ld.smile.login.util.LDLoginUtil
import com.ld.smile.login.util.UploadUtils
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDPathUtils
import com.ld.smile.util.runMain
import java.io.File

/**
 * Takes the repository as a constructor argument; getInstance supplies a new LoginModel2, and the
 * companion helpers reach authRepository directly.
 */
class LoginManager2(private val authRepository: LoginModel2) {

    /**
     * The user held in memory; outside code can read it, but inside the class only setUser assigns
     * it, so each change goes through the same cache-write logic.
     */
    var currentUser: LDUser? = null
        private set

    /**
     * Falls back to an empty string rather than null when no user is held, so callers and the
     * validators always receive a non-null String.
     */
    val uid: String
        get() = currentUser?.uid ?: ""

    /**
     * Same fallback as uid, read from the token of currentUser.
     */
    val token: String
        get() = currentUser?.token ?: ""

    /**
     * Parses the stored loginType; with no user, or a user whose loginType is null, it parses
     * LoginMode.NONE.value.
     */
    val loginMode: LoginMode
        get() = LoginMode.parse(currentUser?.loginType ?: LoginMode.NONE.value)

    /**
     * Identical in effect to updateUser: both call setUser with persist set to true, so passing
     * null also removes the cached entry.
     */
    fun setUserAndPersist(user: LDUser?) {
        setUser(user, true)
    }

    fun updateUser(user: LDUser?) {
        setUser(user, true)
    }

    /**
     * Validates the code, then passes it unchanged to getPcBindUser2, which answers through the
     * caller's callback.
     */
    fun bindPcCode(code: String, callback: LDCallback<LDPcBindUser>?) {
        if (!LDValidate.notNullOrEmpty(code, "code", callback)) {
            return
        }
        authRepository.getPcBindUser2(code, callback)
    }

    /**
     * Makes the user saved under CACHE_KEY_USER current without persisting it again, since the
     * value came from the cache; returns false when LDCache has no instance or nothing is stored.
     */
    fun restoreUser(): Boolean {
        val user = LDCache.getInstance()?.load(CACHE_KEY_USER, Long.MAX_VALUE, LDUser::class.java)
        return if (user != null) {
            setUser(user, false)
            true
        } else {
            false
        }
    }

    /**
     * Starts the trace, checks the three inputs against the trace, then asks the repository to log
     * in. A returned user gets phone, country code and USERNAME as loginType before it is stored,
     * because logout3 later picks the logout handler from that loginType.
     */
    fun loginWithPhonePassword(
        phone: String,
        countryCode: String,
        password: String,
        trace: UserLoginSession,
        domain: String?,
        isLiBao: Boolean?
    ) {
        trace.trackStart()
        if (!LDLoginUtil.notNullOrEmpty(phone, "phone", trace)) return
        if (!LDLoginUtil.notNullOrEmpty(countryCode, "countryCode", trace)) return
        if (!LDLoginUtil.notNullOrEmpty(password, "password", trace)) return
        authRepository.loginByPhonePassword(
            phone,
            countryCode,
            password,
            object : LDCallback<LDUser> {
                override fun done(data: LDUser?, e: LDException?) {
                    if (data != null) {
                        data.userPhone = phone
                        data.countryCode = countryCode
                        data.loginType = LoginMode.USERNAME.value
                        updateUser(data)
                    }
                    // The trace gets currentUser only when e is null; if data and e are both null,
                    // currentUser is whatever user was already held.
                    trace.reportResult(if (e == null) currentUser else null, e)
                }
            },
            domain,
            isLiBao
        )
    }

    /**
     * Forwards straight to getLoginCustomizeConfig with no checks and no local state.
     */
    fun getSupportLoginModel(callback: LDCallback<LDSupportLoginModel>?) {
        authRepository.getLoginCustomizeConfig(callback)
    }

    /**
     * Requires a held uid and token and a non-empty code, then calls confirmQrLogin with them; the
     * outcome reaches the caller only through onError.
     */
    fun scanQrCode(code: String, onError: (LDException?) -> Unit) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", onError)) return
        if (!LDValidate.notNullOrEmpty(token, "userToken", onError)) return
        if (!LDValidate.notNullOrEmpty(code, "qrCode", onError)) return
        authRepository.confirmQrLogin(
            uid,
            token,
            code,
            onError
        )
    }

    /**
     * Runs syncSidLogin on the SDK executor, so this method returns before the trace is even
     * started.
     */
    fun loginWithSyncSidAsync(trace: UserLoginSession, domain: String?, isLiBao: Boolean?) {
        LDSdk.getExecutor().execute { syncSidLogin(trace, this, domain, isLiBao) }
    }

    /**
     * Same flow as the other logins, but only authCode is checked, and the stored loginType is the
     * mode passed in, so a later logout3 builds the handler for that same mode.
     */
    fun loginWithThirdParty(
        login: LoginMode,
        authCode: String,
        trace: UserLoginSession,
        unionId: String?,
        appId: String?,
        domain: String?,
        isLiBao: Boolean?
    ) {
        trace.trackStart()
        if (!LDLoginUtil.notNullOrEmpty(authCode, "thirdToken", trace)) return
        authRepository.loginByMode(login, authCode, object : LDCallback<LDUser> {
            override fun done(data: LDUser?, e: LDException?) {
                if (data != null) {
                    data.loginType = login.value
                    updateUser(data)
                }
                trace.reportResult(if (e == null) currentUser else null, e)
            }
        }, unionId, appId, domain, isLiBao)
    }

    /**
     * Checks email and code, then asks the repository to verify the code for the given scenario;
     * no local user state is read or changed.
     */
    fun sendEmailVerifyCode(scenario: SendType, email: String, code: String, onError: (LDException?) -> Unit) {
        if (!LDValidate.notNullOrEmpty(email, "email", onError)) return
        if (!LDValidate.notNullOrEmpty(code, "emailVerifyCode", onError)) return
        authRepository.verifyEmailCode(scenario, email, code, onError)
    }

    /**
     * Same three checks as scanQrCode, but the request goes to scanQrLogin.
     */
    fun confirmQrCode(code: String, onError: (LDException?) -> Unit) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", onError)) return
        if (!LDValidate.notNullOrEmpty(token, "userToken", onError)) return
        if (!LDValidate.notNullOrEmpty(code, "qrCode", onError)) return
        authRepository.scanQrLogin(
            uid,
            token,
            code,
            onError
        )
    }

    /**
     * Logs in with a server-issued token and tags the stored user with SVR_TMP_TOKEN; isCustody is
     * passed through unchanged.
     */
    fun loginWithServerToken(serverToken: String, trace: UserLoginSession, isCustody: Boolean?) {
        trace.trackStart()
        if (!LDLoginUtil.notNullOrEmpty(serverToken, "serverToken", trace)) return
        authRepository.loginByTmpToken(serverToken, object : LDCallback<LDUser> {
            override fun done(data: LDUser?, e: LDException?) {
                if (data != null) {
                    data.loginType = LoginMode.SVR_TMP_TOKEN.value
                    updateUser(data)
                }
                trace.reportResult(if (e == null) currentUser else null, e)
            }
        }, isCustody)
    }

    /**
     * The CHANGE_EMAIL rejection runs after the phone and country code checks, reports through
     * runMain, and sends nothing for that scenario.
     */
    fun sendSmsCode(scenario: SendType, phone: String, countryCode: String, onError: (LDException?) -> Unit) {
        if (!LDValidate.notNullOrEmpty(phone, "phone", onError)) return
        if (!LDValidate.notNullOrEmpty(countryCode, "countryCode", onError)) return
        if (scenario == SendType.CHANGE_EMAIL) {
            runMain { onError(LDException("sendSms method does not support this sendType")) }
            return
        }
        authRepository.sendSms2(
            scenario,
            phone,
            countryCode,
            onError
        )
    }

    /**
     * Only the email is checked; every scenario is forwarded to sendEmail2.
     */
    fun sendEmailCode(scenario: SendType, email: String, onError: (LDException?) -> Unit) {
        if (!LDValidate.notNullOrEmpty(email, "email", onError)) return
        authRepository.sendEmail2(
            scenario,
            email,
            onError
        )
    }

    /**
     * Needs phone, country code, email, username and password; the checks run in that order and
     * stop at the first failure. On success the stored user is tagged like a phone-password login,
     * with USERNAME as loginType.
     */
    fun registerWithPhone(
        phone: String, countryCode: String, email: String, username: String, password: String,
        trace: UserLoginSession, domain: String?, isLiBao: Boolean?
    ) {
        trace.trackStart()
        if (!LDLoginUtil.notNullOrEmpty(phone, "phone", trace)) return
        if (!LDLoginUtil.notNullOrEmpty(countryCode, "countryCode", trace)) return
        if (!LDLoginUtil.notNullOrEmpty(email, "email", trace)) return
        if (!LDLoginUtil.notNullOrEmpty(username, "username", trace)) return
        if (!LDLoginUtil.notNullOrEmpty(password, "password", trace)) return
        authRepository.loginByPhoneEmailUsername(
            phone,
            countryCode,
            email,
            username,
            password,
            object : LDCallback<LDUser> {
                override fun done(data: LDUser?, e: LDException?) {
                    if (data != null) {
                        data.userPhone = phone
                        data.countryCode = countryCode
                        data.loginType = LoginMode.USERNAME.value
                        updateUser(data)
                    }
                    trace.reportResult(if (e == null) currentUser else null, e)
                }
            },
            domain,
            isLiBao
        )
    }

    /**
     * Three steps: confirm the file exists, ask the repository for upload authorization, then hand
     * that authorization, the file and the caller's callback to UploadUtils. A missing file is
     * reported through runMain without any request.
     */
    fun uploadLogFile(file: File, callback: LDCallback<String>) {
        if (!LDPathUtils.isFileExists(file)) {
            runMain { callback.done(null, LDException("logFile does not exist!")) }
            return
        }
        authRepository.genLogUploadAuth2(object : LDCallback<LDUploadAuth> {
            override fun done(upload: LDUploadAuth?, e: LDException?) {
                if (upload != null) {
                    UploadUtils.getInstance().upLoadFile(upload, file, callback)
                } else {
                    // With no authorization, the repository's exception is passed on unchanged to
                    // the caller.
                    callback.done(null, e)
                }
            }
        })
    }

    /**
     * Validates the email and forwards it to checkEmailAccount2 with the caller's callback.
     */
    fun checkEmail(email: String, callback: LDCallback<LDCheckEmailInfo>?) {
        if (!LDValidate.notNullOrEmpty(email, "email", callback)) {
            return
        }
        authRepository.checkEmailAccount2(email, callback)
    }

    /**
     * Re-authenticates the held uid and token through loginAuto and replaces currentUser with a
     * merge of the server data and the local fields.
     */
    fun refreshUser(trace: UserLoginSession, domain: String?, isLiBao: Boolean?) {
        trace.trackStart()
        if (!LDLoginUtil.notNullOrEmpty(uid, "useId", trace)) return
        if (!LDLoginUtil.notNullOrEmpty(token, "userToken", trace)) return
        authRepository.loginAuto(uid, token, object : LDCallback<LDUser> {
            override fun done(data: LDUser?, e: LDException?) {
                if (data != null) {
                    // Login type, user name and phone are only known locally, so keep them from the current user
                    val current = currentUser
                    val updated = LDUser(
                        data.uid,
                        data.token,
                        data.shortToken,
                        current?.loginType,
                        data.headPortraitUrl,
                        data.nickname,
                        data.thirdUserInfos,
                        data.email,
                        data.mustBindEmail,
                        data.newUser,
                        current?.userName,
                        current?.userPhone,
                        current?.countryCode
                    )
                    updateUser(updated)
                }
                trace.reportResult(if (e == null) currentUser else null, e)
            }
        }, domain, isLiBao)
    }

    /**
     * Reads profile details from the server for the held user; the result goes to the callback and
     * is not written into currentUser.
     */
    fun fetchUserInfo(callback: LDCallback<LDUserInfo>?) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", callback)) return
        if (!LDValidate.notNullOrEmpty(token, "token", callback)) return
        authRepository.getUserInfo2(uid, token, callback)
    }

    /**
     * Needs only uid, not the token.
     */
    fun fetchBoundAccounts(callback: LDCallback<List<String>>?) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", callback)) return
        authRepository.getBindTypes2(uid, callback)
    }

    /**
     * Binds an email to the held uid; the token is neither checked nor sent, and currentUser is
     * not updated afterwards.
     */
    fun bindEmail(email: String, code: String, onError: (LDException?) -> Unit, domain: String?, isLiBao: String?) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", onError)) return
        if (!LDValidate.notNullOrEmpty(email, "email", onError)) return
        if (!LDValidate.notNullOrEmpty(code, "emailVerifyCode", onError)) return
        authRepository.bindEmail(email, code, uid, onError, domain, isLiBao)
    }

    /**
     * Binds a third-party account of the given mode to the held uid; only uid and authCode are
     * checked.
     */
    fun bindThirdAccount(mode: LoginMode, authCode: String, onError: (LDException?) -> Unit, domain: String?) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", onError)) return
        if (!LDValidate.notNullOrEmpty(authCode, "auth", onError)) return
        authRepository.bindUser2(mode, uid, authCode, onError, domain)
    }

    /**
     * Five checks, then changeEmail2. On success logout3 clears the user before onError(null)
     * runs, so the caller already sees the signed-out state inside that callback.
     */
    fun changeEmail(oldEmail: String, newEmail: String, code: String, onError: (LDException?) -> Unit, domain: String?) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", onError)) return
        if (!LDValidate.notNullOrEmpty(token, "token", onError)) return
        if (!LDValidate.notNullOrEmpty(oldEmail, "oldEmail", onError)) return
        if (!LDValidate.notNullOrEmpty(newEmail, "newEmail", onError)) return
        if (!LDValidate.notNullOrEmpty(code, "newEmailVerifyCode", onError)) return
        authRepository.changeEmail2(
            uid,
            token,
            oldEmail,
            newEmail,
            code,
            { err ->
                if (err == null) logout3(this)
                onError(err)
            },
            domain
        )
    }

    /**
     * Either value may be null; on success updateLocalUserInfo keeps the current value for each
     * null one, so updateUserInfo("u", null) changes only the avatar locally, and then
     * onError(null) runs.
     */
    fun updateUserInfo(avatarUrl: String?, nickname: String?, onError: (LDException?) -> Unit) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", onError)) return
        if (!LDValidate.notNullOrEmpty(token, "token", onError)) return
        authRepository.updateUserInfo(
            avatarUrl,
            nickname,
            uid,
            token
        ) { err ->
            if (err == null) updateLocalUserInfo(this, avatarUrl, nickname)
            onError(err)
        }
    }

    /**
     * Forwards the code to pcLogin2; the returned user goes to the caller's callback and is not
     * stored in currentUser.
     */
    fun loginByCode(code: String, callback: LDCallback<LDUser>?) {
        if (!LDValidate.notNullOrEmpty(code, "code", callback)) return
        authRepository.pcLogin2(code, callback)
    }

    /**
     * Logs in by email and secret and tags the stored user with EMAIL; unionId and appId are
     * passed through unchecked.
     */
    fun loginWithEmail(email: String, secret: String, trace: UserLoginSession, unionId: String?, appId: String?, isLiBao: Boolean?) {
        trace.trackStart()
        if (!LDLoginUtil.notNullOrEmpty(email, "email", trace)) return
        if (!LDLoginUtil.notNullOrEmpty(secret, "auth", trace)) return
        authRepository.loginByEmail(email, secret, object : LDCallback<LDUser> {
            override fun done(data: LDUser?, e: LDException?) {
                if (data != null) {
                    data.loginType = LoginMode.EMAIL.value
                    updateUser(data)
                }
                trace.reportResult(if (e == null) currentUser else null, e)
            }
        }, unionId, appId, isLiBao)
    }

    /**
     * Logs in by phone verification code, storing phone and country code on the user with PHONE as
     * loginType.
     */
    fun loginWithPhoneCode(
        phone: String, countryCode: String, code: String, trace: UserLoginSession,
        deviceId: String?, unionId: String?, isLiBao: Boolean?
    ) {
        trace.trackStart()
        if (!LDLoginUtil.notNullOrEmpty(phone, "phone", trace)) return
        if (!LDLoginUtil.notNullOrEmpty(countryCode, "countryCode", trace)) return
        if (!LDLoginUtil.notNullOrEmpty(code, "verifyCode", trace)) return
        authRepository.loginByPhone(phone, countryCode, code, object : LDCallback<LDUser> {
            override fun done(data: LDUser?, e: LDException?) {
                if (data != null) {
                    data.userPhone = phone
                    data.countryCode = countryCode
                    data.loginType = LoginMode.PHONE.value
                    updateUser(data)
                }
                trace.reportResult(if (e == null) currentUser else null, e)
            }
        }, deviceId, unionId, isLiBao)
    }

    /**
     * The username from the arguments is stored on the user because the server reply is not relied
     * on for it, and refreshUser later keeps userName only from the local copy.
     */
    fun registerWithUsername(username: String, email: String, password: String, trace: UserLoginSession, domain: String?, isLiBao: Boolean?) {
        trace.trackStart()
        if (!LDLoginUtil.notNullOrEmpty(username, "username", trace)) return
        if (!LDLoginUtil.notNullOrEmpty(email, "email", trace)) return
        if (!LDLoginUtil.notNullOrEmpty(password, "password", trace)) return
        authRepository.loginByUsernameEmail(username, email, password, object : LDCallback<LDUser> {
            override fun done(data: LDUser?, e: LDException?) {
                if (data != null) {
                    data.loginType = LoginMode.USERNAME.value
                    data.userName = username
                    updateUser(data)
                }
                trace.reportResult(if (e == null) currentUser else null, e)
            }
        }, domain, isLiBao)
    }

    /**
     * All four inputs must be non-empty and both passwords equal by areObjectsEqual before any
     * request; success signs the user out through logout3 before onError(null).
     */
    fun resetPasswordByEmail(email: String, code: String, password: String, passwordAgain: String, onError: (LDException?) -> Unit) {
        if (!LDValidate.notNullOrEmpty(email, "email", onError)) return
        if (!LDValidate.notNullOrEmpty(code, "emailVerifyCode", onError)) return
        if (!LDValidate.notNullOrEmpty(password, "password", onError)) return
        if (!LDValidate.notNullOrEmpty(passwordAgain, "passwordAgain", onError)) return
        if (!LDValidate.areObjectsEqual(password, passwordAgain, onError)) return
        authRepository.resetPwdByEmail(
            email, code, password
        ) { err ->
            if (err == null) logout3(this)
            onError(err)
        }
    }

    /**
     * Phone form of resetPasswordByEmail: same kind of checks plus country code, and the same
     * logout on success.
     */
    fun resetPasswordByPhone(
        phone: String, countryCode: String, code: String, password: String,
        passwordAgain: String, onError: (LDException?) -> Unit
    ) {
        if (!LDValidate.notNullOrEmpty(phone, "phone", onError)) return
        if (!LDValidate.notNullOrEmpty(countryCode, "countryCode", onError)) return
        if (!LDValidate.notNullOrEmpty(code, "verifyCode", onError)) return
        if (!LDValidate.notNullOrEmpty(password, "password", onError)) return
        if (!LDValidate.notNullOrEmpty(passwordAgain, "passwordAgain", onError)) return
        if (!LDValidate.areObjectsEqual(password, passwordAgain, onError)) return
        authRepository.resetPwdByPhone(
            phone,
            countryCode,
            code,
            password
        ) { err ->
            if (err == null) logout3(this)
            onError(err)
        }
    }

    /**
     * Needs a held uid and token, and the new password must equal its repeat. On success logout3
     * runs before onError(null).
     */
    fun changePassword(oldPassword: String, newPassword: String, newPasswordAgain: String, onError: (LDException?) -> Unit) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", onError)) return
        if (!LDValidate.notNullOrEmpty(token, "userToken", onError)) return
        if (!LDValidate.notNullOrEmpty(oldPassword, "oldPwd", onError)) return
        if (!LDValidate.notNullOrEmpty(newPassword, "newPwd", onError)) return
        if (!LDValidate.notNullOrEmpty(newPasswordAgain, "newPwdAgain", onError)) return
        if (!LDValidate.areObjectsEqual(newPassword, newPasswordAgain, onError)) return
        authRepository.changePwd2(
            uid,
            token,
            oldPassword,
            newPassword
        ) { err ->
            if (err == null) logout3(this)
            onError(err)
        }
    }

    /**
     * Same checks as the other QR methods, then the request goes to refuseQrLogin.
     */
    fun loginByQrCode(code: String, onError: (LDException?) -> Unit) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", onError)) return
        if (!LDValidate.notNullOrEmpty(token, "userToken", onError)) return
        if (!LDValidate.notNullOrEmpty(code, "qrCode", onError)) return
        authRepository.refuseQrLogin(
            uid,
            token,
            code,
            onError
        )
    }

    /**
     * Calls logout2 for the held uid and token; only when the server returns no error are the
     * local user and its cache entry cleared.
     */
    fun deactivateAccount(onError: (LDException?) -> Unit) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", onError)) return
        if (!LDValidate.notNullOrEmpty(token, "userToken", onError)) return
        authRepository.logout2(uid, token) { err ->
            if (err == null) logout3(this)
            onError(err)
        }
    }

    /**
     * Like deactivateAccount but through cancelOut with a domain; the local user is cleared only
     * on success.
     */
    fun unbindAccount(onError: (LDException?) -> Unit, domain: String?) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", onError)) return
        if (!LDValidate.notNullOrEmpty(token, "userToken", onError)) return
        authRepository.cancelOut(uid, token, { err ->
            if (err == null) logout3(this)
            onError(err)
        }, domain)
    }

    /**
     * Chain of four steps: check the file, get upload authorization for the held uid and token,
     * upload the file, then set the returned URL as avatar through updateUserInfo. A failing step
     * ends the chain with (null, error).
     */
    fun uploadAvatar(file: File, callback: LDCallback<String>) {
        if (!LDPathUtils.isFileExists(file)) {
            runMain { callback.done(null, LDException("profile does not exist!")) }
            return
        }
        // Takes the text after the last dot: "me.photo.jpg" gives lastIndexOf 8 and substring(9) =
        // "jpg"; with no dot lastIndexOf gives -1, so substring(0) returns the whole name.
        val ext = try {
            val name = file.name
            name.substring(file.name.lastIndexOf(".") + 1)
        } catch (ignored: Throwable) {
            "png"
        }
        // Logs the path and extension at error level on each call that gets past the file check.
        LDLog.e("uploadAvatar: " + file.absolutePath + " , " + ext)
        // Upload the image, then set its URL as the user's profile picture
        val avatarCallback: LDCallback<LDUploadAuth> = object : LDCallback<LDUploadAuth> {
            override fun done(upload: LDUploadAuth?, e: LDException?) {
                if (upload != null) {
                    UploadUtils.getInstance().upLoadFile(
                        upload,
                        file,
                        object : LDCallback<String> {
                            override fun done(url: String?, e: LDException?) {
                                if (e == null) {
                                    // updateUserInfo repeats its own uid and token checks and, on
                                    // success, updates the avatar in currentUser before the caller
                                    // receives the URL.
                                    updateUserInfo(
                                        url,
                                        null
                                    ) { err ->
                                        if (err == null) callback.done(url, null) else callback.done(null, err)
                                    }
                                } else {
                                    callback.done(null, e)
                                }
                            }
                        })
                } else {
                    callback.done(null, e)
                }
            }
        }
        // These checks come after avatarCallback is built because that callback is itself handed
        // to the validator; when a check fails, no request is sent.
        if (!LDValidate.notNullOrEmpty(uid, "userId", avatarCallback)) return
        if (!LDValidate.notNullOrEmpty(token, "userToken", avatarCallback)) return
        authRepository.genProfileImgUploadAuth2(
            uid,
            token,
            ext,
            avatarCallback
        )
    }

    /**
     * Sends the held uid to querySid2; the answer goes straight to the caller as a String.
     */
    fun fetchUserById(callback: LDCallback<String>?) {
        if (!LDValidate.notNullOrEmpty(uid, "userId", callback)) return
        authRepository.querySid2(uid, callback)
    }

    /**
     * Single write path for currentUser. With persist true a non-null user is saved under
     * CACHE_KEY_USER and null clears that key; with persist false only memory changes. The cache
     * is untouched when LDCache.getInstance() returns null.
     */
    private fun setUser(user: LDUser?, persist: Boolean) {
        currentUser = user
        if (persist) {
            if (user != null) {
                LDCache.getInstance()?.save(CACHE_KEY_USER, user)
            } else {
                LDCache.getInstance()?.clear(CACHE_KEY_USER)
            }
        }
    }

    companion object {
        /**
         * Shared by restoreUser and setUser, so the user saved here is the one the next
         * getInstance restores.
         */
        private const val CACHE_KEY_USER = "KEY_LD_USER_INFO"

        /**
         * Volatile so that a reference written inside the synchronized getInstance is visible to
         * other threads.
         */
        @Volatile
        private var instance: LoginManager2? = null

        private fun setInstance(loginManager: LoginManager2) {
            instance = loginManager
        }

        /**
         * Synchronized so concurrent first calls build only one manager. The new manager restores
         * its cached user before it is published, so no caller gets the instance without that
         * user; the instance is never replaced afterwards.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): LoginManager2 {
            if (instance == null) {
                LoginManager2(LoginModel2()).also { loginManager ->
                    loginManager.restoreUser()
                    setInstance(loginManager)
                }
            }
            return instance!!
        }

        /**
         * Reads the login type before clearing the user; reversing the steps would make parse
         * receive NONE.value and build the NONE handler. The user is then cleared both in memory
         * and in the cache.
         */
        private fun logout3(manager: LoginManager2) {
            val type = manager.currentUser?.loginType ?: LoginMode.NONE.value
            val mode = LoginMode.parse(type)
            LDLoginFactory.build(mode).logout()
            manager.setUser(null, true)
        }

        /**
         * Does nothing when no user is held. Otherwise copies every field of the current user,
         * replacing avatar and nickname only where the new value is non-null, and persists the
         * copy.
         */
        private fun updateLocalUserInfo(manager: LoginManager2, avatarUrl: String?, nickname: String?) {
            if (manager.currentUser != null) {
                LDLog.e("updateLocalUserByUpdate：before-> headPortraitUrl = $avatarUrl，nickname = $nickname")
                val current = manager.currentUser!!
                val updated = LDUser(
                    current.uid,
                    current.token,
                    current.shortToken,
                    current.loginType,
                    avatarUrl ?: current.headPortraitUrl,
                    nickname ?: current.nickname,
                    current.thirdUserInfos,
                    current.email,
                    current.mustBindEmail,
                    current.newUser,
                    current.userName,
                    current.userPhone,
                    current.countryCode
                )
                manager.setUser(updated, true)
                LDLog.e("updateLocalUserByUpdate：after-> currentUser = ${manager.currentUser}")
            }
        }

        /**
         * Runs on the executor thread and reads LDSdk.syncSid once; the sid!! below is reached
         * only after notNullOrEmpty has returned true for it.
         */
        private fun syncSidLogin(trace: UserLoginSession, manager: LoginManager2, domain: String?, isLiBao: Boolean?) {
            trace.trackStart()
            val sid = LDSdk.syncSid
            if (!LDLoginUtil.notNullOrEmpty(sid, "sid", trace)) return
            manager.authRepository.loginBySid(sid!!, object : LDCallback<LDUser> {
                override fun done(data: LDUser?, e: LDException?) {
                    if (data != null) {
                        // SID is stored as loginType so a later logout3 builds the handler for
                        // that mode.
                        data.loginType = LoginMode.SID.value
                        manager.updateUser(data)
                    }
                    trace.reportResult(if (e == null) manager.currentUser else null, e)
                }
            }, domain, isLiBao)
        }
    }
}
