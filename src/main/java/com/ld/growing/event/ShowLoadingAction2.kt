/*
 * Asks the services object to show its loading indicator, ignoring any error thrown while doing
 * so.
 */
package com.ld.growing.event

import com.ld.smile.LDApi

internal object ShowLoadingAction2 : Function0<Unit> {

    override fun invoke() {
        try {
            LDApi.getInstance().servicesAvailable.showLoading()
        } catch (_: Throwable) {
        }
    }
}
