/*
 * Decides when to leave the splash screen for MainActivity. When a language name is already stored
 * under KEY_SEL_LANGUAGE_NAME, initData goes straight on; otherwise it asks the view model for the
 * client area and waits for languageName. A non-empty name is applied as the locale, and an empty
 * one proceeds. Leaving always goes through navigateToMain, which first hands any launch URI to
 * AppConfig.
 */
package com.pellevan.cloudphonenet

import appconfig.AppConfig
import service.ServiceLocator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.LanguageUtils
import com.pellevan.cloudphonenet.viewmodel.SplashViewModel
import com.ld.common.arch.base.android.BaseActivity
import com.ld.common.utils.IntentLauncher
import com.ld.common.utils.LogUtils
import settings.AppSettings
import java.util.Locale

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<SplashViewModel>() {

    companion object {
        const val TAG = "SplashActivity"
    }

    override fun shouldSkipEdgeToEdge(): Boolean = true

    override fun getLayoutId() = R.layout.activity_splash

    override fun getBackgroundColorRes(): Int {
        return com.ld.home.R.color.white
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    fun navigateToMain() {
        LogUtils.debug(getActivityName(), "intent?.data: ${intent?.data}")
        if (intent?.data != null) {
            // Stored before MainActivity is started, so the launch URI stays reachable through the
            // shared AppConfig service.
            ServiceLocator[AppConfig::class.java].setTargetUri(intent.data)
        }
        IntentLauncher.startActivitySafely(this, Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    override fun initListener() {
        // A null name from the view model becomes an empty string, which proceeds instead of
        // applying a locale.
        mViewModel.languageName.observe(this) { languageName: String? -> setLanguageOrProceed(languageName.orEmpty()) }
    }

    override fun initData() {
        if (!TextUtils.isEmpty(AppSettings.getInstance().getString("KEY_SEL_LANGUAGE_NAME"))) {
            navigateToMain()
        } else {
            mViewModel.getClientArea()
        }
    }

    override fun onDestroy() {
        LogUtils.info(getActivityName(), "onDestroy")
        super.onDestroy()
    }

    private fun setLanguageOrProceed(languageName: String) {
        if (!TextUtils.isEmpty(languageName)) {
            // "tw" maps to zh-TW; any other code, such as "en", is used as given in Locale("en").
            val locale = if (languageName == "tw") Locale.TRADITIONAL_CHINESE else Locale(languageName)
            LanguageUtils.applyLanguage(locale,false)
        } else {
            navigateToMain()
        }
    }

    /**
     * A new intent reaching this instance skips the language check and goes straight on.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.info(getActivityName(), "onNewIntent")
        navigateToMain()
    }
}
