package com.ld.login.model

import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.dalmeren.BenefitService
import com.ld.common.dalmeren.bean.CheckClaimRewardInfo
import com.ld.login.api.SpaceLoginBean
import com.ld.login.api.SpaceLoginService
import com.ld.network.entity.ApiResponse
import com.ld.smile.internal.LDCallback
import com.ld.smile.login.LDUser
import com.ld.smile.login.LoginMode
import com.ld.smile.login.SendType
import app.view2.ToastUtils2
import env.AppEnv
import kotlinx.coroutines.suspendCancellableCoroutine
import service.ServiceCreator
import kotlin.coroutines.resume

/**
 * The login screens' repository: the account SDK's logins (each answering the signed-in user, or
 * null when it fails), its email codes and password reset, then the exchange of the SDK's uid and
 * token for the space host's session, and the new-user reward check.
 */
class LoginModel : AndroidBaseRepository() {

    private val spaceService: SpaceLoginService by lazy {
        ServiceCreator.instance(AppEnv.instance.current().spaceUrl).create(SpaceLoginService::class.java)
    }

    private val benefitService: BenefitService by lazy {
        ServiceCreator.instance(AppEnv.instance.current().dalmeRenBaseUrl()).create(BenefitService::class.java)
    }

    /**
     * The SDK's user from one login call; on failure null, after showing why.
     */
    private suspend fun userOf(login: (LDCallback<LDUser>) -> Unit): LDUser? =
        suspendCancellableCoroutine { continuation ->
            val done = { user: LDUser?, error: Throwable? ->
                error?.let { ToastUtils2.show(it.message) }
                if (continuation.isActive) continuation.resume(if (error == null) user else null)
            }
            runCatching { login(LDCallback { user, error -> done(user, error) }) }.onFailure { done(null, it) }
        }

    /** True when the SDK call ended without an error. */
    private suspend fun succeeded(call: ((Throwable?) -> Unit) -> Unit): Boolean =
        suspendCancellableCoroutine { continuation ->
            val done = { error: Throwable? -> if (continuation.isActive) continuation.resume(error == null) }
            runCatching { call(done) }.onFailure(done)
        }

    /** Password login; the SDK takes the account name, the email and the password in that order. */
    suspend fun loginByEmailPwd(email: String, pwd: String): LDUser? =
        userOf { LDUser.loginByEmailPwd(email, email, pwd, it) }

    /** Registers the address on its first code login, setting its password. */
    suspend fun loginRegisterByEmailCode(email: String, code: String, pwd: String): LDUser? =
        userOf { LDUser.loginRegisterByEmailCode(email, code, it, pwd) }

    suspend fun loginByThirdParty(type: LoginMode, token: String): LDUser? =
        userOf { LDUser.loginRegisterByThird(type, token, it) }

    suspend fun sendEmailCode(sendType: SendType, email: String): Boolean =
        succeeded { done -> LDUser.sendEmail(sendType, email) { done(it) } }

    suspend fun updatePwdByEmail(email: String, emailCode: String, newPwd: String, newPwdAgain: String): Boolean =
        succeeded { done -> LDUser.updatePwdByEmail(email, emailCode, newPwd, newPwdAgain) { done(it) } }

    /** Exchanges the SDK login for the space host's session (its user id and token). */
    suspend fun spaceLogin(uid: String, token: String): ApiResponse<SpaceLoginBean> =
        executeHttp { spaceService.spaceLogin(mapOf("userId" to uid, "token" to token)) }

    suspend fun checkClaimReward(): ApiResponse<CheckClaimRewardInfo> =
        executeHttp { benefitService.checkClaimReward() }
}
