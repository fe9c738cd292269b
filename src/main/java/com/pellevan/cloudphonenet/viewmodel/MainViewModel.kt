/*
 * Builds the main screen's tab fragments, watches network changes, and runs the login steps that
 * feed the session and chat client. initFragments must run before fragments is read.
 * registerNetwork and unregisterNetwork share the networkCallback field, which unregisterNetwork
 * clears. autoLogin passes the SDK auto-login result into a coroutine that calls
 * LoginModel.spaceLogin and writes a LoginBean to UserSession only when that call succeeds.
 * loginIm and logoutIm read that session state to decide whether to call IMManager.
 */
package com.pellevan.cloudphonenet.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.fragment.app.Fragment
import config.UrlConfig
import com.pellevan.cloudphonenet.model.MainModel
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.launchMainInViewModel
import com.ld.common.utils.WebHelper
import com.ld.home.HomeFragment3
import com.ld.login.api.LoginBean
import com.ld.login.model.LoginModel
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.tool.NewToolsMainFragment
import io.rong.imkit.IMManager
import session.UserSession
import app.network.NetworkStateCallback

class MainViewModel : BaseViewModel<MainModel>() {
    /**
     * Kept so that unregisterNetwork can pass the same instance it registered; it is null when no
     * callback is held.
     */
    var networkCallback: NetworkStateCallback? = null
    /**
     * Reading this before initFragments has run throws UninitializedPropertyAccessException.
     */
    lateinit var fragments: ArrayList<Fragment>

    fun initFragments(): ArrayList<Fragment> {
        // Tab order is fixed: tools at index 0 and home at index 1, with the web page at index 2
        // when it is added, so the list holds two or three entries.
        fragments = arrayListOf(
            NewToolsMainFragment(),
            HomeFragment3(),
        )
        // The web page tab is only added when the helper allows it
        if (WebHelper.isWebViewAvailable()) {
            // The !! throws a NullPointerException if the helper returns no fragment.
            fragments.add(
                ActivityARouterHelper.getPageWebFragment(UrlConfig.getPageWebUrl(), false)!!
            )
        }
        return fragments
    }

    fun registerNetwork(context: Context) {
        networkCallback = NetworkStateCallback()
        val request = NetworkRequest.Builder().build()
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Registers the instance stored in the field, not a local one, so it can be found again
        // later.
        connectivityManager.registerNetworkCallback(request, networkCallback!!)
    }

    // After the SDK auto-login succeeds, exchanges its credentials for a space token and stores the session
    fun autoLogin() {
        LDUser.loginByAuto(
            LDCallback<LDUser> { user: LDUser?, error: LDException? ->
                if (error == null && user != null) {
                    launchMainInViewModel {
                        val loginModel = LoginModel()
                        // A missing uid or token is sent as an empty string rather than skipping
                        // the call.
                        val result = loginModel.spaceLogin(
                            user.uid ?: "",
                            user.token ?: ""
                        )
                        // On failure nothing is saved and nothing is reported back to the caller.
                        if (result.isSuccess()) {
                            UserSession.saveLogin(
                                LoginBean(
                                    uid = user.uid ?: "",
                                    token = user.token ?: "",
                                    loginType = user.loginType ?: "",
                                    shortToken = user.shortToken ?: "",
                                    spaceToken = result.data?.spaceToken ?: "",
                                    spaceUid = result.data?.userId ?: "",
                                )
                            )
                        }
                    }


                }
            },
            null,
            false
        )
    }

    fun loginIm() {
        // Without a saved session there are no credentials to pass, so IM login is skipped.
        if (UserSession.isLoggedIn().not()) return
        IMManager.login(UserSession.userId ?: "", UserSession.token ?: "")
    }

    fun logoutIm() {
        // Returns while the session still reports logged in, so IMManager.logout runs only once
        // the session reports logged out.
        if (UserSession.isLoggedIn()) return
        IMManager.logout()
    }

    fun reportInstallApp() {
        launchMainInViewModel {
            model.reportInstallApp()
        }
    }


    fun unregisterNetwork(context: Context) {
        networkCallback?.let {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Only reached when a callback is held, so an unregister without a matching register
            // makes no system call.
            connectivityManager.unregisterNetworkCallback(it)
        }
        // Clearing the field makes a second call a no-op.
        networkCallback = null
    }
}
