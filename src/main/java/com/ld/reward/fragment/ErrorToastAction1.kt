/*
 * A no-argument callback that fetches the error tip from the region service located at call time
 * and shows it as a toast.
 */
package com.ld.reward.fragment

import app.view2.ToastUtils2
import service.RegionService
import service.ServiceLocator

private class ErrorToastAction1 : () -> Unit {
    override fun invoke() {
        val message = ServiceLocator.instance.get(RegionService::class.java).errorTip()
        ToastUtils2.show(
            com.blankj.utilcode.util.a_2.P(),
            message
        )
    }
}
