/*
 * Runs the login screen. Email, email-code, third-party-token and social logins each yield a user
 * that goes through login(). login() trades the user's uid and token for a space session, saves
 * both to UserSession and publishes the pair on loginResult. One-off outcomes (loading state,
 * email-code and password-update results) go out on loginEventFlow; it has no replay, so only
 * collectors active at emit time receive them. Social logins need loginConfig set first, and
 * setInstallReferrer separately reads the Play install referrer, whose connection onCleared ends.
 */
package com.ld.login.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.blankj.utilcode.util.ReflectUtils
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.dalmeren.bean.CheckClaimRewardInfo
import com.ld.common.ext.launchInViewModel
import com.ld.common.ext.launchMainInViewModel
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.DataReporter
import com.ld.common.utils.LogUtils
import com.ld.login.api.LoginBean
import com.ld.login.api.SpaceLoginBean
import com.ld.login.info.LoginModelEnum
import com.ld.login.info.LoginResult
import com.ld.login.model.LoginModel
import com.ld.login.viewmodel.LoginEvent.LoadingEvent
import com.ld.login.viewmodel.LoginEvent.SendEmailResultEvent
import com.ld.login.viewmodel.LoginEvent.UpdatePwdResultEvent
import com.ld.network.entity.ApiResponse
import com.ld.smile.LDApi
import com.ld.smile.login.LDLogin
import com.ld.smile.login.LDLoginFactory
import com.ld.smile.login.LDUser
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import com.ld.smile.login.SendType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import service.OrderRefreshAction
import service.ServiceLocator
import constants.CacheKeys
import session.UserSession
import settings.AppSettings

class LoginViewModel : BaseViewModel<LoginModel>() {
    /**
     * Each attempt through login() sets this once. Failure gives LoginResult(null, null) and
     * success gives the user with the space data.
     */
    private val loginResults = MutableLiveData<LoginResult>()

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val loginEvents = MutableSharedFlow<LoginEvent>()
    val loginEventFlow = loginEvents.asSharedFlow()
    private var referrerClient: InstallReferrerClient? = null
    var loginModelEnum: LoginModelEnum? = null

    /**
     * Holds the handle returned by the most recent Facebook, Google or Line login. It keeps its
     * old value when loginConfig is null or the SDK call throws.
     */
    var ldLogin: LDLogin? = null
    var loginConfig: LoginConfig? = null
    private var loginFlag = false


    fun emailLogin(email: String, pwd: String) {
        launchMainInViewModel {
            val user = model?.loginByEmailPwd(email = email, pwd = pwd)
            login(user)
        }
    }

    fun loginRegisterByEmailCode(email: String, code: String, pwd: String) {
        launchMainInViewModel {
            val user = model?.loginRegisterByEmailCode(email = email, code = code, pwd = pwd)
            login(user)
        }
    }

    /**
     * The return inside runCatching leaves this method, so a missing loginConfig makes it a silent
     * no-op. SDK exceptions are logged and not rethrown.
     */
    fun loginFacebook(containUid: Boolean = false) {
        loginFlag = containUid
        runCatching {
            val config = loginConfig ?: return
            ldLogin = LDUser.loginFaceBook(config)
        }.onFailure {
            LogUtils.info("facebook login onFailure $it")
        }
    }

    fun loginGoogle(containUid: Boolean = false) {
        loginFlag = containUid
        runCatching {
            // This flag is set on the shared config before the null check, so it stays set for
            // later logins that use the same config.
            loginConfig?.useOldGoogleLogin = true
            val config = loginConfig ?: return
            ldLogin = LDUser.loginGoogle(config)
        }.onFailure {
            LogUtils.info("google login onFailure $it")
        }
    }

    fun loginLine(containUid: Boolean = false) {
        loginFlag = containUid
        runCatching {
            val config = loginConfig ?: return
            ldLogin = LDUser.loginLine(config)
        }.onFailure {
            LogUtils.info("line login onFailure $it")
        }
    }

    /**
     * Null uid or token is sent as an empty string. The result is null when no model is attached.
     */
    private suspend fun requestSpaceLogin(uid: String?, token: String?): ApiResponse<SpaceLoginBean>? =
        model?.spaceLogin(uid ?: "", token ?: "")

    /**
     * Both failure paths publish an empty result and LoadingEvent(false). Only a successful space
     * login reaches the session save and LoadingEvent(true).
     */
    private suspend fun login(user: LDUser?) {
        if (user == null) {
            loginResults.value = LoginResult(null, null)
            loginEvents.emit(LoadingEvent(false))
            return
        }

        val spaceLoginData = requestSpaceLogin(user.uid, user.token)
        // Comparing with true also treats a null response (no model) as failure.
        if (spaceLoginData?.isSuccess() != true){
            loginResults.value = LoginResult(null, null)
            loginEvents.emit(LoadingEvent(false))
            return
        }

        // The session is saved before loginResults changes, so it is written by the time observers
        // get the success result.
        UserSession.saveLogin(
            LoginBean(
                uid = user?.uid ?: "",
                token = user?.token ?: "",
                loginType = user?.loginType ?: "",
                shortToken = user?.shortToken ?: "",
                spaceToken = spaceLoginData?.data?.spaceToken?:"",
                spaceUid = spaceLoginData?.data?.userId?:"",
            )
        )
        // Assigned with value rather than postValue, which LiveData allows only on the main
        // thread.
        loginResults.value = LoginResult(user, spaceLoginData.data)

        DataReporter.reportFirstLaunch(user?.uid?:"")

        val orderService = ServiceLocator.get(OrderRefreshAction::class.java)
        // With the order service disabled, the reward check is skipped and loading ends straight
        // away.
        if (!orderService.isEnabled()) {
            loginEvents.emit(LoadingEvent(true))
            return
        }

        // The reward check is awaited before LoadingEvent(true), so the loading state lasts
        // through it. Its possibly null result is then handled in a new coroutine on the main
        // dispatcher.
        val result = checkClaimReward()
        loginEvents.emit(LoadingEvent(true))
        launchInViewModel(context = Dispatchers.Main) {
            checkClaimRewardResult(result)
        }

    }

    /**
     * Null when there is no model or the response carries no data.
     */
    private suspend fun checkClaimReward(): CheckClaimRewardInfo? {
        return model?.checkClaimReward()?.data
    }

    override val pageName: String
        get() = "login_page"

    val loginResult: LiveData<LoginResult> get() = loginResults

    fun requestLogin(type: LoginMode, token: String) {
        launchMainInViewModel {
            val user = model?.loginByThirdParty(type, token)
            login(user)
        }
    }

    fun sendEmail(sendType: SendType, email: String) {
        launchMainInViewModel {
            // A missing model is reported as a failed send.
            val result = model?.sendEmailCode(sendType, email) ?: false
            loginEvents.emit(SendEmailResultEvent(result))
        }
    }

    /**
     * Each click is tracked with a single extra parameter, view_id.
     */
    fun trackViewClick(viewId: String) {
        val otherParams = mutableMapOf<String, Any>()
        otherParams["view_id"] = viewId
        trackClick(otherParams)
    }

    fun updatePwdByEmail(email: String, emailCode: String, newPwd: String, newPwdAgain: String) {
        launchMainInViewModel {
            val result = model?.updatePwdByEmail(
                email = email,
                emailCode = emailCode,
                newPwd = newPwd,
                newPwdAgain = newPwdAgain
            ) ?: false
            loginEvents.emit(UpdatePwdResultEvent(result))
        }
    }


    /**
     * Closes the referrer connection opened by setInstallReferrer, if one was made.
     */
    override fun onCleared() {
        super.onCleared()
        referrerClient?.endConnection()
        referrerListener = null
    }

    /**
     * The application context keeps the client from holding the caller's activity. The connection
     * is started on the IO dispatcher, and the outcome arrives in referrerListener.
     */
    fun setInstallReferrer(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            referrerClient = InstallReferrerClient.newBuilder(context.applicationContext).build()
            referrerClient?.startConnection(referrerListener)
        }
    }

    /**
     * Unlike the other social logins, the handle built here is not kept in ldLogin. Failures are
     * only logged.
     */
    fun loginByType(type: LoginMode, config: LoginConfig) {
        kotlin.runCatching {
            LDLoginFactory.build(type).login(config)
        }.onFailure {
            LogUtils.info("login onFailure $it")
        }
    }


    private var referrerListener: InstallReferrerStateListener? =
        object : InstallReferrerStateListener {

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Only OK is handled, so every other response code leaves the channel settings
                // untouched.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // Connection established.
                        if (referrerClient?.isReady == false) {
                            return
                        }
                        kotlin.runCatching {
                            val response: ReferrerDetails = referrerClient?.installReferrer ?: return

                            val referrerUrl: String? = response.installReferrer
                            LogUtils.info(getClassName(), "ref: $referrerUrl")
                            // The same sub-channel value is written to LDApi.config by reflection,
                            // saved in AppSettings and set in ChannelHelper. This happens only
                            // when sub-channels are allowed and the referrer has gclid=, for
                            // example "utm_source=x&gclid=abc", while "utm_source=x" changes
                            // nothing. runCatching swallows any exception here, including
                            // reflection failures, without logging.
                            if (ChannelHelper.canUseSubChannel()) {
                                if (!referrerUrl.isNullOrBlank() && referrerUrl.contains("gclid=")) {
                                    ReflectUtils.reflect(LDApi.config).field("subChannelId", "10103")
                                    AppSettings.getInstance().put(CacheKeys.SUB_CHANNEL_ID, "10103")
                                    ChannelHelper.setSubChannelId("10103")
                                }
                            }
                        }
                    }
                }
            }

            // Nothing reconnects on disconnect, so the referrer is read at most once per
            // successful connection.
            override fun onInstallReferrerServiceDisconnected() {
            }
        }

}
