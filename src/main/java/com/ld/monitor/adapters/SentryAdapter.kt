/*
 * Adapts the monitor's calls to the Sentry SDK. initialize only checks that a DSN is present and
 * reports the result through its callback. startMonitor then builds Sentry's options from the
 * StartConfig and starts Sentry. The capture, user and breadcrumb methods call Sentry's static API
 * directly.
 */
package com.ld.monitor.adapters

import android.content.Context
import com.ld.monitor.adapter.LDMonitorAdapterBase
import com.ld.monitor.adapter.config.StartConfig
import env.AppEnv
import io.sentry.Attachment
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User
import java.net.URI

/**
 * The Sentry adapter (LDMonitorNetwork.SENTRY), loaded by class name: starts Sentry with the
 * platform's config and forwards the monitor's calls to it.
 */
class SentryAdapter : LDMonitorAdapterBase() {
    override val adapterVersion: String = "8.25.0.0"

    override fun initialize(config: StartConfig, context: Context, callback: (Boolean, String?) -> Unit) {
        val dsn = config.dsn
        // A null or blank DSN is the only failing case.
        if (dsn.isNullOrBlank()) callback(false, ": no dsn") else callback(true, null)
    }

    override fun startMonitor(config: StartConfig) {
        SentryAndroid.init(config.context) { options ->
            // A run pointed at one server (AppEnv) sends the reports there, with the DSN's key and project.
            options.dsn = config.dsn?.let { dsn -> URI(AppEnv.instance.baseUrlFor(dsn)).let { to -> URI(dsn).run { URI(to.scheme, userInfo, to.host, to.port, path, null, null).toString() } } }
            options.environment = config.environment
            options.dist = config.channelName
            options.isDebug = config.isDebugMode
            // NDK crash reporting stays off whatever the config says.
            options.isEnableNdk = false
            // Each field overrides Sentry's default only when it is non-null.
            config.sentryConfig?.let { sentry ->
                sentry.sampleRate?.let { options.sampleRate = it }
                sentry.tracesSampleRate?.let { options.tracesSampleRate = it }
                sentry.isSendDefaultPii?.let { options.isSendDefaultPii = it }
                sentry.isAttachStacktrace?.let { options.isAttachStacktrace = it }
                sentry.isAttachThreads?.let { options.isAttachThreads = it }
                sentry.maxBreadcrumbs?.let { options.maxBreadcrumbs = it }
                sentry.isEnableAutoSessionTracking?.let { options.isEnableAutoSessionTracking = it }
                sentry.isAnrEnabled?.let { options.isAnrEnabled = it }
            }
            // The hook is installed only when a callback exists, so extraParams reach events only
            // then. Both callback methods run for every event. On a key clash the callback's value
            // wins: for example, {a=1, b=2} + {b=3} sets a=1 and b=3.
            config.beforeSendCallback?.let { callback ->
                options.beforeSend = SentryOptions.BeforeSendCallback { event, hint ->
                    callback.onAttachments().forEach { hint.addAttachment(Attachment(it.path, it.name)) }
                    (config.extraParams.orEmpty() + callback.onExtraMap()).forEach { (key, value) -> event.setExtra(key, value) }
                    // Returning the event lets Sentry send it.
                    event
                }
            }
        }
        logi("SentryAdapter-> started: ${Sentry.isEnabled()}")
    }

    override fun captureException(throwable: Throwable) {
        Sentry.captureException(throwable)
    }

    override fun captureMessage(message: String) {
        Sentry.captureMessage(message)
    }

    override fun bindUser(userId: String) {
        Sentry.setUser(User().apply { id = userId })
    }

    override fun unBindUser() {
        Sentry.setUser(null)
    }

    override fun addBreadcrumb(message: String, category: String?) {
        Sentry.addBreadcrumb(Breadcrumb(message).apply { this.category = category })
    }
}
