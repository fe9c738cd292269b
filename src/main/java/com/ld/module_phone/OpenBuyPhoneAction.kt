/*
 * Posts true to EVENT_FLOAT_VISIBLE, the opposite of LoadingAdsAction's false post, then calls
 * launcherBuyPhone.
 */
package com.ld.module_phone

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.arouter.ActivityARouterHelper

object OpenBuyPhoneAction : () -> Unit {
    override fun invoke() {
        LiveEventBus.get<Boolean>("EVENT_FLOAT_VISIBLE").post(true)
        ActivityARouterHelper.launcherBuyPhone()
    }
}
