/*
 * Shows the services loading indicator, swallowing any failure it throws.
 */
package com.ld.growing.event

import com.ld.smile.LDApi

object ShowLoading : () -> Unit {
    override fun invoke() = runCatching {
        LDApi.getInstance().servicesAvailable.showLoading()
    }.let { }
}
