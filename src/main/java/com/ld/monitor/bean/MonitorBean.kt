/*
 * Holds the fetched monitor config: whether Sentry is enabled and its optional settings.
 */
package com.ld.monitor.bean

data class MonitorBean(
    val enableSentry: Boolean,
    val sentryConfig: SentryConfig?,
) {

    override fun toString(): String {
        return "MonitorBean(enableSentry=$enableSentry, sentryConfig=$sentryConfig)"
    }
}
