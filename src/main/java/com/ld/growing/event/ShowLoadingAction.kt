/*
 * Shows the loading indicator through LDApi's services and ignores any throwable it raises.
 */
package com.ld.growing.event

import com.ld.smile.LDApi

internal object ShowLoadingAction : Function0<Unit> {

    override fun invoke() {
        try {
            LDApi.instance.servicesAvailable.showLoading()
        } catch (t: Throwable) {
        }
    }
}
