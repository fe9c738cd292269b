/*
 * Builds request parameters for login, registration, verification-code and account-management
 * calls, and sends each one as an asynchronous Retrofit call on the service from
 * getLoginApiService. Every public method follows the same path: put its own fields into a mutable
 * string map, pass it through assembleCommonMap (login calls go through assembleLoginMap first),
 * turn it into a body with toRequestBody, then enqueue. Calls that return data hand the result of
 * handleResponse to a nullable LDCallback, or null data plus the error from handleFailError when
 * the transport fails. Calls that return nothing report a single nullable LDException to an
 * onCompletion lambda. The only shared state is the configuration and device values read from
 * LDApi.instance and LDDeviceUtils at the moment each request is built.
 */
package com.ld.smile.login.model

import com.ld.smile.LDApi
import com.ld.smile.bean.LDResult
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDNative
import com.ld.smile.login.LDUploadAuth
import com.ld.smile.login.LDUser
import com.ld.smile.login.LDUserInfo
import com.ld.smile.login.LoginMode
import com.ld.smile.login.SendType
import com.ld.smile.net.LDApiModel
import com.ld.smile.util.LDDeviceUtils
import com.ld.smile.util.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state of its own, so one instance can build and send any number of requests, even at
 * the same time.
 */
internal class LDLoginModel : LDApiModel<LDLoginService>() {

    override fun getApiClass(): Class<LDLoginService> = LDLoginService::class.java

    /**
     * 补充公共参数
     */
    private fun assembleCommonMap(
        map: MutableMap<String, String>,
        withLanguage: Boolean = false,
        withTimeZone: Boolean = false
    ): Map<String, String> {
        // Writes into the caller's map and returns that same map, so these shared keys replace any
        // caller value under the same name. For example, a caller entry "appId" to "x" is
        // overwritten here.
        map["appId"] = LDApi.instance.getAppId()
        // subAppId is added only when one is configured. When it is null the key is left out
        // entirely rather than sent empty.
        LDApi.instance.getSubAppId()?.let {
            map["subAppId"] = it
        }
        // Both flags default to false. Only sendSms and sendEmail set both, assembleLoginMap sets
        // only the time zone, and every other caller sends neither field.
        if (withLanguage) {
            map["languageCode"] = LDDeviceUtils.getCurrentLocal()
        }
        if (withTimeZone) {
            map["timeZone"] = LDDeviceUtils.getTimeZone()
        }
        // mid is always set last, whatever the flags are, so every request built here carries the
        // device id.
        map["mid"] = LDDeviceUtils.getDeviceId()
        return map
    }

    /**
     * 补充用户登录/注册的公共参数
     */
    private fun assembleLoginMap(
        map: MutableMap<String, String>,
        isCoolingOffPeriod: Boolean? = false
    ): Map<String, String> {
        // toString on the nullable Boolean sends "true" or "false", and sends the literal text
        // "null" when a caller passes null explicitly.
        map["isCoolingOffPeriod"] = isCoolingOffPeriod.toString() // 注册冷却期
        map["mainChannelId"] = LDApi.instance.getChannelId()
        map["subChannelId"] = LDApi.instance.getSubChannelId()
        map["phoneBrand"] = LDDeviceUtils.getBrand()
        map["phoneModel"] = LDDeviceUtils.getModel()
        // Login fields are added first and the common fields after them, so a login request
        // carries both sets, including the time zone but not the language code.
        return assembleCommonMap(
            map,
            withTimeZone = true
        )
    }

    /**
     * 加密用户密码
     */
    private fun encryptPwd(pwd: String): String {
        // The setting is read on every call, so changing it in LDApi takes effect on the next
        // request without rebuilding this model.
        val purePwd = LDApi.instance.usePurePwd()
        val sb = StringBuilder()
        if (purePwd) {
            sb.append(pwd)
        } else {
            // Unless plain passwords are configured, the password is wrapped in double quotes
            // before encryption. For example, abc becomes "abc", five characters, and that quoted
            // text is what gets encrypted.
            sb.append("\"").append(pwd).append("\"")
        }
        // The encrypted text is lowercased after LDNative returns it, so whatever casing the
        // native result has, the value sent is lowercase.
        return LDNative.encrypt(sb.toString()).lowercase()
    }

    /**
     * 发送短信验证码
     */
    fun sendSms(
        sendType: SendType,
        phone: String,
        countryCode: String,
        onCompletion: (error: LDException?) -> Unit = {}
    ) {
        // sendType.value goes out under the key sendType, which decides the purpose the server
        // records for this code.
        val map = mutableMapOf(
            "phone" to phone,
            "countryCode" to countryCode,
            "sendType" to sendType.value
        )
        // SMS and email code requests are the only ones that send both the language code and the
        // time zone.
        val newMap = assembleCommonMap(
            map,
            withLanguage = true,
            withTimeZone = true
        )
        // The callback fires once per request. A reply that arrives is checked by
        // handleResponseError, and a transport failure goes to handleFailError; either way the
        // lambda gets null or an LDException.
        getLoginApiService().sendSms(toRequestBody(newMap)).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                onCompletion.invoke(handleResponseError(call, response))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                onCompletion.invoke(handleFailError(call, t))
            }
        })
    }

    /**
     * 发送邮箱验证码
     */
    fun sendEmail(
        sendType: SendType,
        email: String,
        onCompletion: (error: LDException?) -> Unit = {}
    ) {
        // Same flow as sendSms, but the email address is the only target field and no country code
        // is sent.
        val map = mutableMapOf(
            "email" to email,
            "sendType" to sendType.value
        )
        val newMap = assembleCommonMap(
            map,
            withLanguage = true,
            withTimeZone = true
        )
        getLoginApiService().sendEmail(toRequestBody(newMap)).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                onCompletion.invoke(handleResponseError(call, response))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                onCompletion.invoke(handleFailError(call, t))
            }
        })
    }

    /**
     * 账号登录：SID、邮箱、手机、第三方
     */
    fun loginRegisterBySID(
        sid: String,
        callback: LDCallback<LDUser>?,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {
        // SID login sends the sid under its own key. Like every login method, it goes to the same
        // userLogin endpoint and is told apart only by loginMode.
        val map = mutableMapOf(
            "loginMode" to LoginMode.SID.value,
            "sid" to sid
        )
        // A null code leaves the key out of the map. The same optional-field pattern is used
        // throughout this class.
        code?.let {
            map["code"] = it
        }
        val newMap = assembleLoginMap(
            map,
            isCoolingOffPeriod
        )
        // When callback is null, the request is still sent but its result is discarded.
        getLoginApiService().userLogin(toRequestBody(newMap))
            .enqueue(object : Callback<LDResult<LDUser>> {
                override fun onResponse(
                    call: Call<LDResult<LDUser>>,
                    response: Response<LDResult<LDUser>>
                ) {
                    // Whatever handleResponse returns is passed straight to onResult, so any
                    // success or error mapping for a reply that arrives happens there.
                    callback?.onResult(
                        handleResponse(
                            call,
                            response
                        )
                    )
                }

                override fun onFailure(call: Call<LDResult<LDUser>>, t: Throwable) {
                    // On a transport failure there is no user, so onResult always gets null data
                    // together with the error.
                    callback?.onResult(
                        null,
                        handleFailError(call, t)
                    )
                }
            })
    }

    fun loginRegisterByPhoneCode(
        phone: String,
        countryCode: String,
        auth: String,
        callback: LDCallback<LDUser>?,
        pwd: String? = null,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {
        // In phone login, auth carries the caller's value as given. The optional password goes
        // separately under pwd and is encrypted.
        val map = mutableMapOf(
            "loginMode" to LoginMode.PHONE.value,
            "phone" to phone,
            "countryCode" to countryCode,
            "auth" to auth
        )
        // pwd is encrypted only when supplied. Without it the request carries just the auth value
        // plus any code.
        pwd?.let {
            map["pwd"] = encryptPwd(it)
        }
        code?.let {
            map["code"] = it
        }
        val newMap = assembleLoginMap(
            map,
            isCoolingOffPeriod
        )
        getLoginApiService().userLogin(toRequestBody(newMap))
            .enqueue(object : Callback<LDResult<LDUser>> {
                override fun onResponse(
                    call: Call<LDResult<LDUser>>,
                    response: Response<LDResult<LDUser>>
                ) {
                    callback?.onResult(
                        handleResponse(
                            call,
                            response
                        )
                    )
                }

                override fun onFailure(call: Call<LDResult<LDUser>>, t: Throwable) {
                    callback?.onResult(
                        null,
                        handleFailError(call, t)
                    )
                }
            })
    }

    fun loginRegisterByEmailCode(
        email: String,
        auth: String,
        callback: LDCallback<LDUser>?,
        pwd: String? = null,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {
        // Mirrors loginRegisterByPhoneCode, with email in place of phone and countryCode.
        val map = mutableMapOf(
            "loginMode" to LoginMode.EMAIL.value,
            "email" to email,
            "auth" to auth
        )
        pwd?.let {
            map["pwd"] = encryptPwd(it)
        }
        code?.let {
            map["code"] = it
        }
        val newMap = assembleLoginMap(
            map,
            isCoolingOffPeriod
        )
        getLoginApiService().userLogin(toRequestBody(newMap))
            .enqueue(object : Callback<LDResult<LDUser>> {
                override fun onResponse(
                    call: Call<LDResult<LDUser>>,
                    response: Response<LDResult<LDUser>>
                ) {
                    callback?.onResult(
                        handleResponse(
                            call,
                            response
                        )
                    )
                }

                override fun onFailure(call: Call<LDResult<LDUser>>, t: Throwable) {
                    callback?.onResult(
                        null,
                        handleFailError(call, t)
                    )
                }
            })
    }

    fun loginRegisterByThird(
        method: LoginMode,
        accessToken: String,
        callback: LDCallback<LDUser>?,
        userId: String? = null,
        token: String? = null,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {
        // The caller picks the loginMode, and the access token is sent under auth without any
        // change.
        val map = mutableMapOf(
            "loginMode" to method.value,
            "auth" to accessToken
        )
        code?.let {
            map["code"] = it
        }
        // userId and token are sent only when non-null, so providers that need neither send a map
        // without those keys.
        userId?.let {
            map["userId"] = it
        }
        token?.let {
            map["token"] = it
        }
        val newMap = assembleLoginMap(
            map,
            isCoolingOffPeriod
        )
        getLoginApiService().userLogin(toRequestBody(newMap))
            .enqueue(object : Callback<LDResult<LDUser>> {
                override fun onResponse(
                    call: Call<LDResult<LDUser>>,
                    response: Response<LDResult<LDUser>>
                ) {
                    callback?.onResult(
                        handleResponse(
                            call,
                            response
                        )
                    )
                }

                override fun onFailure(call: Call<LDResult<LDUser>>, t: Throwable) {
                    callback?.onResult(
                        null,
                        handleFailError(call, t)
                    )
                }
            })
    }

    /**
     * 免登录，用userID和上次登录的token登录
     */
    fun loginByAuto(
        userId: String,
        userToken: String,
        callback: LDCallback<LDUser>?,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {
        // Automatic login sends the stored userId with the previous token under auth. No password
        // is involved.
        val map = mutableMapOf(
            "loginMode" to LoginMode.AUTO.value,
            "userId" to userId,
            "auth" to userToken
        )
        code?.let {
            map["code"] = it
        }
        val newMap = assembleLoginMap(
            map,
            isCoolingOffPeriod
        )
        getLoginApiService().userLogin(toRequestBody(newMap))
            .enqueue(object : Callback<LDResult<LDUser>> {
                override fun onResponse(
                    call: Call<LDResult<LDUser>>,
                    response: Response<LDResult<LDUser>>
                ) {
                    callback?.onResult(
                        handleResponse(
                            call,
                            response
                        )
                    )
                }

                override fun onFailure(call: Call<LDResult<LDUser>>, t: Throwable) {
                    callback?.onResult(
                        null,
                        handleFailError(call, t)
                    )
                }
            })
    }

    fun loginByEmailPwd(
        username: String,
        email: String,
        password: String,
        callback: LDCallback<LDUser>?,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {
        // The password is encrypted and sent under auth, not pwd, under the USERNAME login mode.
        val map = mutableMapOf(
            "loginMode" to LoginMode.USERNAME.value,
            "email" to email,
            "username" to username,
            "auth" to encryptPwd(password)
        )
        code?.let {
            map["code"] = it
        }
        val newMap = assembleLoginMap(
            map,
            isCoolingOffPeriod
        )
        getLoginApiService().userLogin(toRequestBody(newMap))
            .enqueue(object : Callback<LDResult<LDUser>> {
                override fun onResponse(
                    call: Call<LDResult<LDUser>>,
                    response: Response<LDResult<LDUser>>
                ) {
                    callback?.onResult(
                        handleResponse(
                            call,
                            response
                        )
                    )
                }

                override fun onFailure(call: Call<LDResult<LDUser>>, t: Throwable) {
                    callback?.onResult(
                        null,
                        handleFailError(call, t)
                    )
                }
            })
    }

    fun loginByPhonePwd(
        phone: String,
        countryCode: String,
        password: String,
        callback: LDCallback<LDUser>?,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {
        // Also uses LoginMode.USERNAME, so the server can tell this apart from loginByEmailPwd
        // only by which of phone or email is present.
        val map = mutableMapOf(
            "loginMode" to LoginMode.USERNAME.value,
            "phone" to phone,
            "countryCode" to countryCode,
            "auth" to encryptPwd(password)
        )
        code?.let {
            map["code"] = it
        }
        val newMap = assembleLoginMap(
            map,
            isCoolingOffPeriod
        )
        getLoginApiService().userLogin(toRequestBody(newMap))
            .enqueue(object : Callback<LDResult<LDUser>> {
                override fun onResponse(
                    call: Call<LDResult<LDUser>>,
                    response: Response<LDResult<LDUser>>
                ) {
                    callback?.onResult(
                        handleResponse(
                            call,
                            response
                        )
                    )
                }

                override fun onFailure(call: Call<LDResult<LDUser>>, t: Throwable) {
                    callback?.onResult(
                        null,
                        handleFailError(call, t)
                    )
                }
            })
    }

    /**
     * 用户名登录
     */
    fun loginByUserName(
        phone: String,
        countryCode: String,
        email: String,
        username: String,
        password: String,
        callback: LDCallback<LDUser>?,
        code: String? = null,
        isCoolingOffPeriod: Boolean? = false
    ) {
        // All four identity fields are always sent, even when some are empty strings, along with
        // the encrypted password under auth.
        val map = mutableMapOf(
            "loginMode" to LoginMode.USERNAME.value,
            "phone" to phone,
            "countryCode" to countryCode,
            "email" to email,
            "username" to username,
            "auth" to encryptPwd(password)
        )
        code?.let {
            map["code"] = it
        }
        val newMap = assembleLoginMap(
            map,
            isCoolingOffPeriod
        )
        getLoginApiService().userLogin(toRequestBody(newMap))
            .enqueue(object : Callback<LDResult<LDUser>> {
                override fun onResponse(
                    call: Call<LDResult<LDUser>>,
                    response: Response<LDResult<LDUser>>
                ) {
                    callback?.onResult(
                        handleResponse(
                            call,
                            response
                        )
                    )
                }

                override fun onFailure(call: Call<LDResult<LDUser>>, t: Throwable) {
                    callback?.onResult(
                        null,
                        handleFailError(call, t)
                    )
                }
            })
    }

    /**
     * 退出登录
     */
    fun logout(uid: String, token: String, onCompletion: (error: LDException?) -> Unit = {}) {
        // Logout identifies the account by uid and token and sends only the common fields, with no
        // language, time zone or login fields.
        val map = mutableMapOf(
            "token" to token,
            "uid" to uid
        )
        getLoginApiService().logout(toRequestBody(assembleCommonMap(map))).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                onCompletion.invoke(handleResponseError(call, response))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                onCompletion.invoke(handleFailError(call, t))
            }
        })
    }

    /**
     * 验证邮箱验证码
     */
    fun verifyEmailVerifyCode(email: String, emailVerifyCode: String, onCompletion: (error: LDException?) -> Unit = {}) {
        // sendType is fixed to SECURITY here, so this check matches codes requested for that
        // purpose only.
        val map = mutableMapOf(
            "email" to email,
            "code" to emailVerifyCode,
            "sendType" to SendType.SECURITY.value
        )
        val newMap = assembleCommonMap(
            map
        )
        getLoginApiService().verifyEmailVerifyCode(toRequestBody(newMap)).enqueue(object: Callback<Any>{
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                onCompletion.invoke(handleResponseError(call, response))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                onCompletion.invoke(handleFailError(call, t))
            }
        })
    }

    /**
     * 通过邮箱验证码更新用户密码
     */
    fun updatePwdByEmail(email: String, emailVerifyCode: String, password: String, onCompletion: (error: LDException?) -> Unit = {}) {
        // The verification code goes under auth and the new password, encrypted, under pwd. Both
        // calls to updateUser follow this layout.
        val map = mutableMapOf(
            "email" to email,
            "auth" to emailVerifyCode,
            "pwd" to encryptPwd(password)
        )

        getLoginApiService().updateUser(toRequestBody(assembleCommonMap(map))).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                onCompletion.invoke(handleResponseError(call, response))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                onCompletion.invoke(handleFailError(call, t))
            }
        })
    }

    /**
     * 通过手机验证码更新用户密码
     */
    fun updatePwdByPhone(phone: String, countryCode: String, verifyCode: String, password: String, onCompletion: (error: LDException?) -> Unit = {}) {
        // Same as updatePwdByEmail, but the account is found by phone and countryCode instead of
        // email.
        val map = mutableMapOf(
            "phone" to phone,
            "countryCode" to countryCode,
            "auth" to verifyCode,
            "pwd" to encryptPwd(password)
        )

        getLoginApiService().updateUser(toRequestBody(assembleCommonMap(map))).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                onCompletion.invoke(handleResponseError(call, response))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                onCompletion.invoke(handleFailError(call, t))
            }
        })
    }

    /**
     * 更换邮箱
     */
    fun changeEmail(userId: String, token: String, oldEmail: String, newEmail: String, newEmailVerifyCode: String, onCompletion: (error: LDException?) -> Unit = {}, oldEmailVerifyCode: String?) {
        // onCompletion has a default but comes before oldEmailVerifyCode, which has none. Callers
        // must therefore pass the lambda positionally or name oldEmailVerifyCode.
        val map = mutableMapOf(
            "uid" to userId,
            "token" to token,
            "oldEmail" to oldEmail,
            "newEmail" to newEmail,
            "newEmailVerifyCode" to newEmailVerifyCode
        )
        // When oldEmailVerifyCode is null the key is left out, and the request carries only the
        // new-email code.
        oldEmailVerifyCode?.let {
            map["oldEmailVerifyCode"] = it
        }

        getLoginApiService().changeEmail(toRequestBody(assembleCommonMap(map))).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                onCompletion.invoke(handleResponseError(call, response))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                onCompletion.invoke(handleFailError(call, t))
            }
        })
    }

    /**
     * 绑定用户（手机、邮箱、第三方）
     */
    fun bindUserForThird(mode: LoginMode, userId: String, auth: String, onCompletion: (error: LDException?) -> Unit = {}, code: String? = null) {
        // code is the last parameter, so a trailing lambda would bind to it and not compile.
        // onCompletion has to be passed inside the parentheses.
        val map = mutableMapOf(
            "auth" to auth,
            "userId" to userId,
            "loginMode" to mode.value)
        code?.let {
            map["code"] = it
        }
        val newMap = assembleCommonMap(map)
        getLoginApiService().bindUser(toRequestBody(newMap)).enqueue(object: Callback<Any>{
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                onCompletion.invoke(handleResponseError(call, response))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                onCompletion.invoke(handleFailError(call, t))
            }
        })
    }

    /**
     * Binding an email sends its code under auth with LoginMode.EMAIL. An optional password is
     * encrypted the same way as at login.
     */
    fun bindUserForEmail(email: String, emailVerifyCode: String, userId: String, onCompletion: (error: LDException?) -> Unit = {}, pwd: String? = null, code: String? = null) {
        val map = mutableMapOf(
            "email" to email,
            "auth" to emailVerifyCode,
            "userId" to userId,
            "loginMode" to LoginMode.EMAIL.value)
        pwd?.let {
            map["pwd"] = encryptPwd(it)
        }
        code?.let {
            map["code"] = it
        }
        val newMap = assembleCommonMap(map)
        getLoginApiService().bindUser(toRequestBody(newMap)).enqueue(object: Callback<Any>{
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                onCompletion.invoke(handleResponseError(call, response))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                onCompletion.invoke(handleFailError(call, t))
            }
        })
    }

    /**
     * 获取已绑定的账户列表
     */
    fun getBindTypes(userId: String,callback: LDCallback<List<String>>?) {
        // Here the account key is userId, unlike logout and getUserInfo, which send uid.
        val map = mutableMapOf(
            "userId" to userId
        )
        getLoginApiService().getBindTypes(toRequestBody(assembleCommonMap(map))).enqueue(object: Callback<LDResult<List<String>>> {
            override fun onResponse(call: Call<LDResult<List<String>>>, response: Response<LDResult<List<String>>>) {
                // The list arrives in the LDResult payload. Its contents are passed on untouched
                // through handleResponse.
                callback?.onResult(handleResponse(call, response))
            }

            override fun onFailure(call: Call<LDResult<List<String>>>, t: Throwable) {
                callback?.onResult(null, handleFailError(call, t))
            }
        })
    }

    fun cancelOut(uid: String, token: String, onCompletion: (error: LDException?) -> Unit = {}, code: String? = null) {
        // Account cancellation uses the same uid and token pair as logout, plus an optional code.
        val map = mutableMapOf(
            "token" to token,
            "uid" to uid
        )
        code?.let {
            map["code"] = it
        }
        val newMap = assembleCommonMap(map)
        getLoginApiService().cancelOut(toRequestBody(newMap)).enqueue(object: Callback<Any>{
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                onCompletion.invoke(handleResponseError(call, response))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                onCompletion.invoke(handleFailError(call, t))
            }
        })
    }
    /**
     * 获取用户信息
     */
    fun getUserInfo(userId: String, token: String, callback: LDCallback<LDUserInfo>?) {
        // Sends only the session pair and common fields, and the LDUserInfo result goes to
        // callback through handleResponse.
        val map = mutableMapOf(
            "uid" to userId,
            "token" to token
        )
        getLoginApiService().getUserInfo(toRequestBody(assembleCommonMap(map))).enqueue(object: Callback<LDResult<LDUserInfo>> {
            override fun onResponse(call: Call<LDResult<LDUserInfo>>, response: Response<LDResult<LDUserInfo>>) {
                callback?.onResult(handleResponse(call, response))
            }

            override fun onFailure(call: Call<LDResult<LDUserInfo>>, t: Throwable) {
                callback?.onResult(null, handleFailError(call, t))
            }
        })
    }

    /**
     * Each profile field is sent only when non-null. When both are null, the request carries just
     * the session pair and common fields.
     */
    fun updateUserBasicInfo(headPortraitUrl: String?, nickname: String?, userId: String, token: String, onCompletion: (error: LDException?) -> Unit = {}) {
        val map = mutableMapOf(
            "uid" to userId,
            "token" to token
        )
        headPortraitUrl?.let {
            map["headPortraitUrl"] = it
        }
        nickname?.let {
            map["nickname"] = it
        }
        val newMap = assembleCommonMap(map)
        getLoginApiService().updateUserBasicInfo(toRequestBody(newMap)).enqueue(object: Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                onCompletion.invoke(handleResponseError(call, response))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                onCompletion.invoke(handleFailError(call, t))
            }
        })
    }

    /**
     * 生成日志上传授权码
     */
    fun genLogUploadAuth(userId: String, token: String, callback: LDCallback<LDUploadAuth>?) {
        // Returns an LDUploadAuth payload for log uploads, keyed to the uid and token session.
        val map = mutableMapOf(
            "uid" to userId,
            "token" to token
        )
        getLoginApiService().genLogUploadAuth(toRequestBody(assembleCommonMap(map))).enqueue(object : Callback<LDResult<LDUploadAuth>> {
            override fun onResponse(call: Call<LDResult<LDUploadAuth>>, response: Response<LDResult<LDUploadAuth>>) {
                callback?.onResult(handleResponse(call, response))
            }

            override fun onFailure(call: Call<LDResult<LDUploadAuth>>, t: Throwable) {
                callback?.onResult(null, handleFailError(call, t))
            }
        })
    }

    /**
     * 生成头像上传授权码
     */
    fun genProfileImgUploadAuth(userId: String, token: String, imgType: String, callback: LDCallback<LDUploadAuth>?) {
        // imgType is sent exactly as given, with no check here. Otherwise this matches
        // genLogUploadAuth except for the endpoint.
        val map = mutableMapOf(
            "uid" to userId,
            "token" to token,
            "imgType" to imgType
        )
        getLoginApiService().genProfileImgUploadAuth(toRequestBody(assembleCommonMap(map))).enqueue(object : Callback<LDResult<LDUploadAuth>> {
            override fun onResponse(call: Call<LDResult<LDUploadAuth>>, response: Response<LDResult<LDUploadAuth>>) {
                callback?.onResult(handleResponse(call, response))
            }

            override fun onFailure(call: Call<LDResult<LDUploadAuth>>, t: Throwable) {
                callback?.onResult(null, handleFailError(call, t))
            }
        })
    }

}
