package com.ld.growing.event

import com.ld.smile.LDApi

internal object DismissLoadingAction : Function0<Unit> {

    override fun invoke() {
        // Failures are swallowed so dismissing never throws into the caller.
        try {
            LDApi.getInstance().servicesAvailable.dismissLoading()
        } catch (_: Throwable) {
        }
    }
}
