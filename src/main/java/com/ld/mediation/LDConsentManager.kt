/*
 * Wraps the Google User Messaging Platform consent flow in a process-wide singleton. gatherConsent
 * picks a live activity, builds the request parameters and asks UMP to refresh consent info. On
 * success it loads the consent form and shows it if needed; on failure it reports the error. Both
 * UMP results are turned into an LDError, or into null on success, and handed to the caller's
 * LDCallback1. canRequestAds and the privacy-options methods read the same ConsentInformation
 * object.
 */
package com.ld.mediation

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.ld.smile.internal.LDCallback1
import com.ld.smile.util.AppLifecycleImpl
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil

class LDConsentManager private constructor(context: Context) {

    companion object {
        @Volatile
        private var instance: LDConsentManager? = null

        /**
         * 获取单例实例
         *
         * @param context Context
         * @return LDConsentManager
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LDConsentManager {
            // getInstance is synchronized, so only one instance is built. The context from the
            // first call is kept, and contexts passed in later calls are ignored.
            if (instance == null) {
                instance = LDConsentManager(context)
            }
            return instance!!
        }
    }

    val context: Context
    private val consentInformation: ConsentInformation

    init {
        this.context = context
        // ConsentInformation is taken from the application context, so it does not hold on to an
        // activity.
        consentInformation = UserMessagingPlatform.getConsentInformation(context.applicationContext)
    }

    private fun loadConsentForm(activity: Activity, onFinish: LDCallback1<LDError?>?) {
        UserMessagingPlatform
            .loadAndShowConsentFormIfRequired(activity) { formError: FormError? ->
                handleFormResult(onFinish, formError)
            }
    }

    fun gatherConsent(
        activity: Activity, deviceHashedId: String?,
        onFinish: LDCallback1<LDError?>?,
    ) {
        val topActivity = LDUtil.getTopActivity()
        // The top activity from LDUtil is preferred. The activity passed in is used only when
        // LDUtil returns none.
        val tmp = topActivity ?: activity
        if (!AppLifecycleImpl.isActivityAlive(tmp)) {
            // The no-activity error with code 10011 is posted to the UI thread, so onFinish runs
            // there and not synchronously inside this call.
            AppLifecycleImpl.runOnUiThread(Runnable { notifyNoActivity(onFinish) })
            return
        }
        val builder = ConsentDebugSettings.Builder(tmp.application)
        // Geography is forced to the EEA for that test device only when a hashed device id is
        // given. Otherwise the builder adds no debug overrides.
        if (deviceHashedId != null) {
            builder.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(deviceHashedId)
        }
        val debugSettings = builder.build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .setTagForUnderAgeOfConsent(false)
            .build()
        // UMP calls either the success lambda, which goes on to the form, or the failure lambda.
        // onFinish gets one result on either path.
        consentInformation.requestConsentInfoUpdate(
            tmp,
            params,
            { loadConsentForm(tmp, onFinish) }
        ) { formError: FormError? ->
            handleConsentInfoResult(
                onFinish,
                formError
            )
        }
    }

    private fun notifyNoActivity(onFinish: LDCallback1<LDError?>?) {
        if (onFinish != null) {
            val error: LDError = LDErrorImpl(10011, "activity is null")
            onFinish.done(error)
        }
    }

    private fun handleConsentInfoResult(
        onFinish: LDCallback1<LDError?>?,
        formError: FormError?,
    ) {
        if (formError != null) {
            LDLog.e("LDConsentManager-> requestConsentInfoUpdate error：$formError")
        }
        if (onFinish != null) {
            // The code and message of formError are copied into LDErrorImpl. A null formError
            // becomes a null error, which means success.
            val error = if (formError == null) null else LDErrorImpl(formError.errorCode, formError.message)
            onFinish.done(error)
        }
    }

    private fun handleFormResult(onFinish: LDCallback1<LDError?>?, formError: FormError?) {
        if (formError != null) {
            LDLog.e("LDConsentManager-> loadAndShowConsentFormIfRequired error：$formError")
        }
        if (onFinish != null) {
            val error = if (formError == null) null else LDErrorImpl(formError.errorCode, formError.message)
            onFinish.done(error)
        }
    }

    fun isPrivacyOptionsRequired(): Boolean {
        return consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener)
    }

    /**
     * This value is read from UMP on every access, so it reflects the latest consent update and is
     * not cached.
     */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

}
