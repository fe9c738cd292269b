/*
 * Hides the loading indicator through LDApi's available services and ignores any throwable raised
 * while doing so.
 */
package com.ld.growing.event

import com.ld.smile.LDApi
import kotlinx.coroutines.CoroutineScope

internal class DismissLoadingAction(
    private val scope: CoroutineScope
) : Function0<Unit> {

    override fun invoke() {
        try {
            LDApi.instance.servicesAvailable.dismissLoading()
        } catch (t: Throwable) {
        }
    }
}
